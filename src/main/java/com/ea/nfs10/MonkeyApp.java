package com.ea.nfs10;

import unnamed.GameCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MonkeyApp extends MIDlet {

    /**
     * Static so that other classes and the tests reach the display without holding the MIDlet.
     */
    public static Display display;

    private GameCanvas canvas;

    protected void startApp() {
        display = Display.getDisplay(this);
        // The first start creates the canvas and queues its first frame; a later one only shows it.
        if (canvas == null) {
            canvas = new GameCanvas(this);
            display.setCurrent(canvas);
            // callSerially runs the frame task on the event thread, after the pending paint and
            // key events.
            display.callSerially(canvas.frameTask);
        } else {
            display.setCurrent(canvas);
        }
    }

    protected void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }
}
