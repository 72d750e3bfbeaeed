/*
 * Runs the 15-question quiz inside MenuCanvas. It draws a counter, the question and three options
 * in rows below the top banner, and moves a marker with up and down. An answer comes from fire or
 * from a tap on an option row. After the fifteenth answer it raises the high score if beaten and
 * switches MenuCanvas to the result screen. The scores are static, so they outlive this object,
 * and StartQuiz resets only the question number.
 */
package Templet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class QuizScreen {

    public static int CurrentScore;
    public static int highscore;
    public MenuCanvas GC;
    int screenW = Constants.CANVAS_WIDTH;
    /**
     * Index of the shown question, 0 to 14 while the quiz is current; Answer switches screens on
     * reaching 15, so draw never indexes past the arrays.
     */
    int QuestionNo;
    int Selected;
    Font QuizFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    // each question, then its three options
    String[][] Questions = {
        {"His first film?", "Rockstar", "Saawariya", "Barfi!"},
        {"His father?", "Randhir Kapoor", "Shashi Kapoor", "Rishi Kapoor"},
        {"His mother?", "Neetu Singh", "Babita", "Dimple Kapadia"},
        {"His grandfather?", "Dev Anand", "Raj Kapoor", "Dilip Kumar"},
        {"The year he was born?", "1980", "1985", "1982"},
        {"The city he was born in?", "Mumbai", "Delhi", "Kolkata"},
        {"He plays the singer Jordan in?", "Wake Up Sid", "Rockstar", "Raajneeti"},
        {"He plays a deaf and mute man in?", "Rockstar", "Raajneeti", "Barfi!"},
        {"Director of Wake Up Sid?", "Ayan Mukerji", "Imtiaz Ali", "Anurag Basu"},
        {"Director of Rockstar?", "Karan Johar", "Imtiaz Ali", "Prakash Jha"},
        {"Director of Raajneeti?", "Anurag Basu", "Ayan Mukerji", "Prakash Jha"},
        {"Director of Saawariya?", "Sanjay Leela Bhansali", "Imtiaz Ali", "Karan Johar"},
        {"Co-star in Ajab Prem Ki Ghazab Kahani?", "Deepika Padukone", "Katrina Kaif", "Priyanka Chopra"},
        {"Co-star in Anjaana Anjaani?", "Katrina Kaif", "Sonam Kapoor", "Priyanka Chopra"},
        {"Co-star in Yeh Jawaani Hai Deewani?", "Deepika Padukone", "Katrina Kaif", "Ileana D'Cruz"}
    };
    // the index of the right option of each question
    int[] Answers = {1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0};

    public QuizScreen(MenuCanvas GC) {
        this.GC = GC;
    }

    int itemY(int item) {
        // Rows start 10 pixels under the live top banner and are one font height plus 5 apart;
        // with the 30-pixel placeholder and a 12-pixel font, option 0 (row 2) starts at
        // 30+10+2*17=74, and a taller ad pushes every row down.
        return GC.addImg.getHeight() + 10 + item * (QuizFont.getHeight() + 5);
    }

    void draw(Graphics g) {
        g.setColor(0, 0, 0);
        g.setFont(QuizFont);
        g.drawString("Question " + (QuestionNo + 1) + "/15", screenW / 2, itemY(0), Graphics.HCENTER | Graphics.TOP);
        g.drawString(Questions[QuestionNo][0], screenW / 2, itemY(1), Graphics.HCENTER | Graphics.TOP);
        for (int i = 0; i < 3; i++) {
            g.drawString((i == Selected ? "> " : "  ") + Questions[QuestionNo][i + 1], 10, itemY(i + 2), Graphics.LEFT | Graphics.TOP);
        }
    }

    // device key codes: -1 up, -2 down, -5 fire
    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case -1:
                // Adding 2 mod 3 steps up with wraparound, so 0 becomes 2 and 2 becomes 1.
                Selected = (Selected + 2) % 3;
                break;
            case -2:
                Selected = (Selected + 1) % 3;
                break;
            case -5:
                Answer(Selected);
                break;
            default:
        }
    }

    void Answer(int option) {
        if (option == Answers[QuestionNo]) {
            CurrentScore++;
        }
        QuestionNo++;
        Selected = 0;
        // 15 matches the number of rows in Questions and Answers and the /15 in the counter text.
        if (QuestionNo == 15) {
            if (CurrentScore > highscore) {
                highscore = CurrentScore;
            }
            GC.Currentscreen = GC.RScreen;
        }
    }

    protected void pointerReleased(int x, int y) {
        for (int i = 0; i < 3; i++) {
            // Each option row runs from its own top to the next row's top, so at most one row
            // matches even though Answer advances the question inside the loop; taps on the
            // counter or question rows do nothing.
            if (y >= itemY(i + 2) && y < itemY(i + 3)) {
                Answer(i);
            }
        }
    }
}
