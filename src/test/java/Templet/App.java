/*
 * Harness shared by the test classes. menu() boots the MIDlet once under MicroEmulator's headless
 * host. The helpers inject keys and taps through the host's display access, wait until those
 * events are handled, and collect the URL-open messages the emulator reports. They also capture as
 * text what the menu canvas paints. All state is static, so every test sees the same MIDlet,
 * server and message list.
 */
package Templet;

import adserver.AdServer;
import com.sun.net.httpserver.HttpServer;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/** The MIDlet, started once in MicroEmulator's headless host, the ad stand-in behind the proxy setting. */
class App {

    static MenuCanvas menu;
    static HttpServer server;
    static final Vector messages = new Vector();

    static synchronized MenuCanvas menu() throws Exception {
        if (menu == null) {
            // Port 0 lets the system pick a free port, which proxy reads back from the bound
            // address.
            proxy(server = AdServer.start(0, false));
            Message.addListener((level, title, text, e) -> messages.addElement(text));
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320", "Templet.QuizMidlet"});
            // The loading canvas comes first, so this waits up to 10 seconds for the menu to
            // become current.
            for (int i = 0; i < 100 && !(current() instanceof MenuCanvas); i++) {
                Thread.sleep(100);
            }
            menu = (MenuCanvas) current();
        }
        return menu;
    }

    static void proxy(HttpServer to) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + to.getAddress().getPort());
    }

    static Object current() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    static DisplayAccess host() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void key(int keyCode) throws Exception {
        host().keyPressed(keyCode);
        handled();
    }

    static void tap(int x, int y) throws Exception {
        host().pointerPressed(x, y);
        host().pointerReleased(x, y);
        handled();
    }

    /** Waits until the host has handed on the events sent before. */
    static synchronized void handled() throws Exception {
        // The caller holds App's monitor while queueing and wait releases it, so the notify, which
        // needs the same monitor, cannot run before the wait starts. callSerially runs the notify
        // after the events already posted; after 5 seconds the wait gives up silently.
        Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(() -> {
            synchronized (App.class) {
                App.class.notify();
            }
        });
        App.class.wait(5000);
    }

    static boolean opened(String url) throws Exception {
        // Waits up to 5 seconds for any message, then removes only the exact open request for url,
        // so a second check needs a new request.
        for (int i = 0; i < 50 && messages.isEmpty(); i++) {
            Thread.sleep(100);
        }
        return messages.removeElement("MIDlet requests that the device handle the following URL: " + url);
    }

    /** What the menu canvas paints: "text@x,y", "image WxH@x,y". */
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

    static int y(Object drawn) {
        // Takes the number after the last comma, so the y of "Start Quiz@120,160" is 160.
        return Integer.parseInt(drawn.toString().substring(drawn.toString().lastIndexOf(',') + 1));
    }
}
