/*
 * Holds one answer text in a public mutable field.
 */
package app.content;

/**
 * A player's answer to one question.
 */
public class Answer {
    public String text;

    public Answer(String text) {
        this.text = text;
    }
}
