/*
 * Entry point: startApp shows a LoadingCanvas, which later hands the display to the menu; pause
 * and destroy do nothing.
 */
package Templet;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class QuizMidlet extends MIDlet {

    protected void startApp() {
        Display.getDisplay(this).setCurrent(new LoadingCanvas(this));
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
