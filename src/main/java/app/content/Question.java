/*
 * Carries question data in public fields. The constructor used decides its shape: the four-answer
 * one leaves percent at 0, and the yes/no one leaves all four answers null.
 */
package app.content;

/**
 * A quiz question: its text with four answers, or, for the yes/no questions, its text with the
 * share of players who answered yes.
 */
public class Question {
    public String text, answer1, answer2, answer3, answer4;
    public int percent;

    public Question(String text, String answer1, String answer2, String answer3, String answer4) {
        this.text = text;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.answer4 = answer4;
    }

    public Question(String text, int percent) {
        this.text = text;
        this.percent = percent;
    }
}
