// Stand-in for the Baidu location SDK (com.baidu.location): replaces LocationClientOption, the
// settings of a location request.
package com.baidu.location;

public class LocationClientOption {
    private boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
