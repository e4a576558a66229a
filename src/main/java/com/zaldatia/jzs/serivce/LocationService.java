/*
 * Keeps one location client for the app context and passes its start, stop and listener calls
 * straight to it. Listeners can be added or removed at any time and receive results only while the
 * client runs. Changing the option stops a running client, so start() has to follow
 * setLocationOption() before results flow again. The default option is built once, asks for the
 * address, and is handed out as a shared instance.
 */
package com.zaldatia.jzs.serivce;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Wraps one location client: listeners get each location result between start() and stop().
 */
public class LocationService {
    private final LocationClient client;
    private LocationClientOption defaultOption;

    public LocationService(Context context) {
        // Only the application context reaches the client, so it holds no reference to the
        // caller's activity.
        client = new LocationClient(context.getApplicationContext());
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void setLocationOption(LocationClientOption option) {
        // The client is stopped before the option is swapped and is not restarted here, so callers
        // must call start() again.
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
    }

    /** Asks for the address too, since callers read the district. */
    public LocationClientOption getDefaultLocationClientOption() {
        // Built on the first call and cached, so every caller gets the same instance and changes
        // to it are shared.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setIsNeedAddress(true);
        }
        return defaultOption;
    }

    public void start() {
        // A second start() while running does nothing, so the client is never started twice.
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        client.stop();
    }
}
