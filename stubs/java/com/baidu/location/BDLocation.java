// Stand-in for the Baidu location SDK (com.baidu.location): replaces BDLocation, one location
// result.
package com.baidu.location;

public class BDLocation {
    /** The type of a failed network location. */
    public static final int TypeServerError = 167;

    private int locType;
    private String district;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getDistrict() {
        return district;
    }
}
