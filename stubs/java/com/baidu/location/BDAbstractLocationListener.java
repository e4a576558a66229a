// Stand-in for the Baidu location SDK (com.baidu.location): replaces BDAbstractLocationListener,
// told each location result.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
