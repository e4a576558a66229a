/*
 * Owns one MusicController for the service's lifetime and hands it to clients that bind, through
 * MyBinder; when the service is destroyed, the controller and its player are destroyed with it.
 */
package com.zaldatia.jzs.audio;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Keeps the accompaniment player alive while the screen binds to it.
 */
public class MusicPlayerService extends Service {
    private final MusicController musicController = new MusicController();
    private final MyBinder binder = new MyBinder();

    public class MyBinder extends Binder {
        /**
         * Returns the same controller to every binder call.
         */
        public MusicController getMusicController() {
            return musicController;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Frees the MediaPlayer before the service ends; the controller cannot play afterwards.
        musicController.destroy();
        super.onDestroy();
    }
}
