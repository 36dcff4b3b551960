/*
 * Stand-in for the handset maker's graphics helper, which no registry serves: it wraps a MIDP
 * Graphics as a DirectGraphics.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectUtils {

    public static DirectGraphics getDirectGraphics(final Graphics g) {
        return new DirectGraphics() {
            public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor) {
                int color = g.getColor();
                g.setColor(argbColor & 0xFFFFFF);
                g.fillTriangle(x1, y1, x2, y2, x3, y3);
                g.setColor(color);
            }
        };
    }
}
