// Stand-in for the SoundTouch Android wrapper (com.brilatra.soundtouchandroid): player life-cycle
// callbacks. onChange carries a state code of the app's own choosing (the player never sends it).
package com.brilatra.soundtouchandroid;

public interface MediaCallBack {
    void onPrepare();

    void onPrepared(long duration);

    void onPlay();

    void onPause();

    void onStop();

    void onChange(int state);

    void onComplete();

    void onError();
}
