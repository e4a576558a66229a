// Stand-in for the SoundTouch Android wrapper (com.brilatra.soundtouchandroid): playback progress
// of a track (fraction 0..1 and position in ms), its end, and errors as text.
package com.brilatra.soundtouchandroid;

public interface OnProgressChangedListener {
    void onProgressChanged(int track, double currentPercentage, long position);

    void onTrackEnd(int track);

    void onExceptionThrown(String string);
}
