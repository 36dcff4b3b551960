/*
 * Stand-in for the handset maker's tone player, which no registry serves. It keeps whether a
 * tone was started and not yet stopped; it makes no sound.
 */
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_TONE = 1;

    private boolean playing;

    public Sound(byte[] data, int type) {
        if (type != FORMAT_TONE || data.length == 0) {
            throw new IllegalArgumentException("not a tone");
        }
    }

    public void play(int loop) {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    /** Whether play was called since the last stop. */
    public boolean isPlaying() {
        return playing;
    }
}
