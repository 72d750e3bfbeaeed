/*
 * Drives the whole quiz through the shared App harness, using both fire keys and taps, and reads
 * positions and text from the recorded paint calls. play answers the first `right` questions
 * correctly and the rest wrongly. The tests check scoring, the high score, the result texts for
 * each score band and the return to the menu.
 */
package Templet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import org.junit.Before;
import org.junit.Test;

public class QuizTest {

    @Before
    public void fromTheMenu() throws Exception {
        // The MIDlet and the static scores persist across tests, so each test starts at the menu
        // with both scores set to zero.
        App.menu().Currentscreen = MenuCanvas.MScreen;
        QuizScreen.CurrentScore = 0;
        QuizScreen.highscore = 0;
    }

    /** Plays a quiz, the first `right` answers right; gives what the result draws. */
    static Vector play(int right, boolean taps) throws Exception {
        if (taps) {
            // Element 2 of the menu paint is the Start Quiz text; a tap 2 pixels below its top
            // lands inside the hit band.
            App.tap(120, App.y(App.screen().elementAt(2)) + 2);
        } else {
            App.key(-5);
        }
        for (int q = 0; q < 15; q++) {
            Vector quiz = App.screen();
            assertTrue(quiz.elementAt(2).toString().startsWith("Question " + (q + 1) + "/15@"));
            // Answers equals (q+1)%3 for every question, so that option is right and (q+2)%3 is
            // always wrong; for example, q 0 picks option 1 when right and option 2 when wrong.
            int option = q < right ? (q + 1) % 3 : (q + 2) % 3;
            // Answer resets Selected to 0, so `option` presses of down reach the chosen row.
            for (int i = 0; i < option && !taps; i++) {
                App.key(-2);
            }
            if (taps) {
                // The quiz paint lists two banners, then the counter, the question and the
                // options, so option k is element 4+k.
                App.tap(50, App.y(quiz.elementAt(4 + option)) + 2);
            } else {
                App.key(-5);
            }
        }
        return App.screen();
    }

    @Test
    public void startShowsTheMenuFullScreenBetweenTheBanners() throws Exception {
        MenuCanvas menu = App.menu();
        assertEquals(320, menu.getHeight());
        Vector screen = App.screen();
        assertTrue(screen.elementAt(0).toString().startsWith("image 240x"));
        assertTrue(screen.elementAt(1).toString().endsWith("@0," + (320 - menu.addImg1.getHeight())));
        assertTrue(screen.elementAt(2).toString().startsWith("Start Quiz@"));
    }

    @Test
    public void aQuizScoresItsRightAnswersAndKeepsTheHighScore() throws Exception {
        play(12, false);
        assertEquals(12, QuizScreen.CurrentScore);
        App.key(-7);
        play(4, true);
        assertEquals(4, QuizScreen.CurrentScore);
        assertEquals(12, QuizScreen.highscore);
    }

    @Test
    public void theResultShowsTheVerdictOfEachBand() throws Exception {
        String[] verdicts = {"Awesome! You are a true fan", "You do love Ranbir!", "Watch some more movies", "You don't know much about him"};
        int[] scores = {15, 12, 9, 7};
        // The 46 for 7 out of 15 shows that the percentage is truncated, not rounded.
        String[] percents = {"100", "80", "60", "46"};
        for (int i = 0; i < 4; i++) {
            Vector result = play(scores[i], false);
            assertTrue(result.elementAt(2).toString().startsWith(verdicts[i] + "@"));
            assertTrue(result.elementAt(3).toString().startsWith("You score:" + scores[i] + "/15(" + percents[i] + "%)@"));
            assertTrue(result.elementAt(4).toString().startsWith("Highest score:15/15(100%)@"));
            assertEquals("image 40x20@200,300", result.elementAt(5));
            App.key(-7);
        }
    }

    @Test
    public void backFromTheResultResetsTheScoreAndShowsTheMenu() throws Exception {
        play(3, false);
        App.tap(230, 315);
        assertEquals(MenuCanvas.MScreen, App.menu().Currentscreen);
        assertEquals(0, QuizScreen.CurrentScore);
        assertTrue(play(0, true).elementAt(3).toString().startsWith("You score:0/15(0%)@"));
    }
}
