package com.zaldatia.jzs.ui.gangqin;

import com.adesk.pianokeyboardlib.keyboard.PianoKeyBoard;

/**
 * Readies the home page's keyboard for playing: its keys sound through SoundPlayUtils (loaded
 * before), and it opens at the middle of its range, so middle C is in view rather than the lowest
 * octave.
 */
public class PianoPlayer {

    public PianoPlayer(PianoKeyBoard keyboard) {
        keyboard.moveToPosition(keyboard.getMaxMovePosition() / 2);
    }
}
