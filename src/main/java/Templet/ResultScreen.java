/*
 * Draws the quiz result screen: a verdict line, the current and best scores out of 15 with their
 * percentages, then the back button and the ad divider strips. The owning MenuCanvas calls draw
 * and forwards key and pointer events to it. The right soft key or a tap on the back button sets
 * QuizScreen.CurrentScore to 0 and switches GC.Currentscreen to GC.MScreen. The fire key or a tap
 * on either ad band opens GC.addURL1.
 */
package Templet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ResultScreen {

    /**
     * Owning canvas; it supplies the ad images and their URL, the MIDlet, and the current-screen
     * switch.
     */
    public MenuCanvas GC;
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;
    /**
     * Both percentages are recomputed on every draw from QuizScreen's static scores.
     */
    int CurrentScorePercent;
    int HighestScorePercent;


    public ResultScreen(MenuCanvas GC) {
        this.GC = GC;
    }

    Font ResultFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    void draw(Graphics g) {
        // Integer math over 15 questions truncates: 12 correct gives 1200/15 = 80, 8 gives 53 and
        // 7 gives 46.
        HighestScorePercent = QuizScreen.highscore * 100 / 15;
        CurrentScorePercent = QuizScreen.CurrentScore * 100 / 15;
        g.setColor(0, 0, 0);
        g.setFont(ResultFont);
        // The verdict comes from the truncated percent: only 15/15 reaches 100, 80 lands in the
        // over-75 branch, 53 in the over-50 branch and 46 in the last branch.
        if (CurrentScorePercent == 100) {
            g.drawString("Awesome! You are a true fan", screenW / 2, GC.addImg.getHeight() + 10, Graphics.HCENTER | Graphics.TOP);
        } else if (CurrentScorePercent > 75) {
            g.drawString("You do love Ranbir!", screenW / 2, GC.addImg.getHeight() + 10, Graphics.HCENTER | Graphics.TOP);
        } else if (CurrentScorePercent > 50) {
            g.drawString("Watch some more movies", screenW / 2, GC.addImg.getHeight() + 10, Graphics.HCENTER | Graphics.TOP);
        } else if (CurrentScorePercent < 50) {
            g.drawString("You don't know much about him", screenW / 2, GC.addImg.getHeight() + 10, Graphics.HCENTER | Graphics.TOP);
        }
        // The verdict sits 10 pixels below the top ad image, and each later line steps down one
        // font height plus 5 pixels.
        g.drawString("You score:" + QuizScreen.CurrentScore + "/15(" + CurrentScorePercent + "%)", screenW / 2, GC.addImg.getHeight() + 10 + ResultFont.getHeight() + 5, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Highest score:" + QuizScreen.highscore + "/15(" + HighestScorePercent + "%)", screenW / 2, GC.addImg.getHeight() + 10 + 2 * (ResultFont.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);

        drawBack(g);
        drawAdd(g);
    }

    private void drawAdd(Graphics g) {
        try {

            // Each strip is 2 pixels tall and is drawn only for an ad image that is loaded; the
            // top strip starts AdsHeightDisplacement above the top ad's lower edge, and the bottom
            // strip ends AdsHeightDisplacement below the bottom ad's upper edge.
            if (GC.addImg != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, GC.addImg.getHeight() - GC.AdsHeightDisplacement, screenW, 2);
            }
            if (GC.addImg1 != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenH - GC.addImg1.getHeight() + GC.AdsHeightDisplacement - 2, screenW, 2);
            }
        } catch (Exception e) {
        }
    }

    void drawBack(Graphics g) {
        // The TOP|LEFT anchor, with the image size subtracted from the screen size, pins the back
        // button to the bottom-right corner.
        g.drawImage(LoadingCanvas.back, screenW - LoadingCanvas.back.getWidth(), screenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    void loadImage() {
    }

    // device key codes: -1 up, -2 down, -5 fire, -6 left soft key, -7 right soft key
    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case -1:
                HandleUp();
                break;
            case -2:
                HandleDown();
                break;
            case -5:
                HandelOKKey();
                break;
            case -6:
                HandleLeft();
                break;
            case -7:
                HandleRight();
                break;
            default:
        }
    }

    private void HandleUp() {
    }

    private void HandleDown() {
    }

    /**
     * Opens the ad link through the MIDlet; a failure is only logged.
     */
    private void HandelOKKey() {
        try {
            GC.AppMidlet.platformRequest(GC.addURL1);
        } catch (Exception ee) {
            System.out.println("Add");
        }
    }

    private void HandleLeft() {
    }

    /**
     * Only the current score is cleared, so highscore survives the return to the menu.
     */
    private void HandleRight() {
        QuizScreen.CurrentScore = 0;
        GC.Currentscreen = GC.MScreen;
    }

    void calculateSelectionitem(int x, int y) {
        // Only logs which ad band a press fell in; the action itself happens on release.
        if ((y < GC.addImg.getHeight()))
        {
            System.out.println("Top ADS");
        } else if (y >= screenH - GC.addImg1.getHeight()) {
            System.out.println("Bottum ADS");
        }
    }

    protected void pointerPressed(int x, int y) {
        calculateSelectionitem(x, y);
    }

    protected void pointerReleased(int x, int y) {
        // The first clause covers the full width between the bottom ad's top and the back button's
        // top; the second covers the bottom ad band left of the back button. Either one is handled
        // as the fire key.
        if ((x > 0 && x < screenW) && ((y > screenH - GC.addImg1.getHeight()) && y < (screenH - LoadingCanvas.back.getHeight())) || ((x > 0 && x < screenW - LoadingCanvas.back.getWidth()) && ((y > screenH - GC.addImg1.getHeight()) && y < screenH))) {
            keyPressed(-5);
        } else if ((x > 0 && x < screenW) && ((y > 0 && y < GC.addImg.getHeight()))) {
            keyPressed(-5);
        } else if (x > screenW - LoadingCanvas.back.getWidth() && y > screenH - LoadingCanvas.back.getHeight()) {
            QuizScreen.CurrentScore = 0;
            GC.Currentscreen = GC.MScreen;
        }

    }

    protected void pointerDragged(int x, int y) {
    }
}
