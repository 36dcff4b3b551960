/*
 * Stand-in for the handset maker's extended graphics, which no registry serves; only the member
 * the game calls.
 */
package com.nokia.mid.ui;

public interface DirectGraphics {

    /** Fills the triangle in the given 0xAARRGGBB colour. */
    void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor);
}
