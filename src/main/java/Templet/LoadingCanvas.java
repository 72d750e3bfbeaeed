/*
 * Shows a full-screen "Loading..." page while a background thread loads the background image into
 * a shared static field. It then replaces itself on the display with a new MenuCanvas.
 */
package Templet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class LoadingCanvas extends Canvas implements Runnable {

    public static Image back;
    MIDlet AppMidlet;

    public LoadingCanvas(MIDlet AppMidlet) {
        this.AppMidlet = AppMidlet;
        setFullScreenMode(true);
        // Loading runs on its own thread so this canvas can paint its message in the meantime.
        new Thread(this).start();
    }

    public void run() {
        try {
            back = Image.createImage("/back.png");
        } catch (Exception e) {
            // A missing or unreadable image is only printed and back stays null; the menu opens
            // either way.
            System.out.println("back.png: " + e);
        }
        Display.getDisplay(AppMidlet).setCurrent(new MenuCanvas(AppMidlet));
    }

    protected void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0, 0, 0);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
    }
}
