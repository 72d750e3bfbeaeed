/*
 * Runs the game on one full-screen canvas. Currentscreen decides whether the start menu, the quiz
 * or the result is painted, and which object receives key and pointer events. A thread started by
 * the constructor requests a banner ad. adsReceived swaps that ad in for a blank 240x30
 * placeholder that is drawn at both the top and the bottom.
 */
package Templet;

import com.velmebex.adlib.AdsObserver;
import com.velmebex.adlib.GetAds;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class MenuCanvas extends Canvas implements AdsObserver, Runnable {

    public static final int MScreen = 0;
    public static final int QScreen = 1;
    public static final int RScreen = 2;
    public MIDlet AppMidlet;
    /**
     * The placeholder is a blank mutable image, white as MIDP creates it, so rows have a 30-pixel
     * banner height to lay out against until an ad arrives.
     */
    public Image addImg = Image.createImage(Constants.CANVAS_WIDTH, 30);
    public Image addImg1 = addImg;
    public String addURL1 = "";
    public int AdsHeightDisplacement = 0;
    public int Currentscreen = MScreen;
    /**
     * Field initializers run before the constructor body, so both sub-screens exist before the ad
     * thread starts.
     */
    QuizScreen quizScreen = new QuizScreen(this);
    ResultScreen resultScreen = new ResultScreen(this);
    Font MenuFont = Font.getDefaultFont();
    /**
     * Top of the Start Quiz text, which is 160 on the 320-pixel canvas.
     */
    int StartY = Constants.CANVAS_HEIGHT / 2;

    public MenuCanvas(MIDlet AppMidlet) {
        this.AppMidlet = AppMidlet;
        setFullScreenMode(true);
        new Thread(this).start();
    }

    public void run() {
        new GetAds(AppMidlet, "FanQuiz", Constants.CANVAS_WIDTH, Constants.CANVAS_HEIGHT, this).getAdsBannerInThread();
    }

    public void adsReceived(Vector ads) {
        // Element 0 is the banner image and element 1 is its click URL; the URL stays empty until
        // an ad arrives.
        addImg = (Image) ads.elementAt(0);
        addImg1 = addImg;
        addURL1 = (String) ads.elementAt(1);
        repaint();
    }

    public void adsReceivedError(int errCode) {
    }

    protected void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, Constants.CANVAS_WIDTH, Constants.CANVAS_HEIGHT);
        g.drawImage(addImg, 0, -AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
        // With AdsHeightDisplacement at 0 the bottom banner ends at the screen edge, so a 32-pixel
        // ad is drawn at y 288; a larger value moves both banners off screen by that many pixels.
        g.drawImage(addImg1, 0, Constants.CANVAS_HEIGHT - addImg1.getHeight() + AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
        if (Currentscreen == MScreen) {
            g.setColor(0, 0, 0);
            g.setFont(MenuFont);
            g.drawString("Start Quiz", Constants.CANVAS_WIDTH / 2, StartY, Graphics.HCENTER | Graphics.TOP);
        } else if (Currentscreen == QScreen) {
            quizScreen.draw(g);
        } else {
            resultScreen.draw(g);
        }
    }

    void StartQuiz() {
        quizScreen.QuestionNo = 0;
        Currentscreen = QScreen;
    }

    protected void keyPressed(int keyCode) {
        if (Currentscreen == MScreen) {
            // On the menu only fire starts the quiz, and every other key is ignored.
            if (keyCode == -5) {
                StartQuiz();
            }
        } else if (Currentscreen == QScreen) {
            quizScreen.keyPressed(keyCode);
        } else {
            resultScreen.keyPressed(keyCode);
        }
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        // Presses go only to the result screen, because the menu and the quiz act on release.
        if (Currentscreen == RScreen) {
            resultScreen.pointerPressed(x, y);
        }
    }

    protected void pointerReleased(int x, int y) {
        if (Currentscreen == MScreen) {
            // The hit band is the Start Quiz row at any x, from StartY down one font height.
            if (y >= StartY && y < StartY + MenuFont.getHeight()) {
                StartQuiz();
            }
        } else if (Currentscreen == QScreen) {
            quizScreen.pointerReleased(x, y);
        } else {
            resultScreen.pointerReleased(x, y);
        }
        repaint();
    }

    protected void pointerDragged(int x, int y) {
        if (Currentscreen == RScreen) {
            resultScreen.pointerDragged(x, y);
        }
    }
}
