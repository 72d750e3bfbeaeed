package Templet;

import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** The MIDlet, started once per test JVM in MicroEmulator's headless host; keys and taps go through the host. */
class App {

    static MenuCanvas menu;

    static synchronized MenuCanvas menu() throws Exception {
        if (menu == null) {
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320", "Templet.QuizMidlet"});
            for (int i = 0; i < 100 && !(current() instanceof MenuCanvas); i++) {
                Thread.sleep(100);
            }
            menu = (MenuCanvas) current();
        }
        return menu;
    }

    static Object current() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    static DisplayAccess host() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void key(int keyCode) throws Exception {
        host().keyPressed(keyCode);
        host().keyReleased(keyCode);
        handled();
    }

    static void tap(int x, int y) throws Exception {
        host().pointerPressed(x, y);
        host().pointerReleased(x, y);
        handled();
    }

    /** Waits until the host has handed on every event sent before. */
    static void handled() throws Exception {
        final Object done = new Object();
        synchronized (done) {
            Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(() -> {
                synchronized (done) {
                    done.notify();
                }
            });
            done.wait(5000);
        }
    }

    /** What the menu canvas paints: "text@x,y" for each string and "image WxH@x,y" for each image. */
    static Vector screen() throws Exception {
        final Vector drawn = new Vector();
        menu().paint(new Graphics() {
            public void drawString(String s, int x, int y, int anchor) {
                drawn.addElement(s + "@" + x + "," + y);
            }

            public void drawImage(Image img, int x, int y, int anchor) {
                drawn.addElement("image " + img.getWidth() + "x" + img.getHeight() + "@" + x + "," + y);
            }

            public void setColor(int rgb) {
            }

            public void setFont(Font font) {
            }

            public void fillRect(int x, int y, int w, int h) {
            }
        });
        return drawn;
    }

    static int y(String drawn) {
        return Integer.parseInt(drawn.substring(drawn.lastIndexOf(',') + 1));
    }
}
