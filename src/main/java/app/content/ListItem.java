/*
 * Plain holder for one row of results, read field by field by ResultsAdapter. number is the value
 * shown beside the question.
 */
package app.content;

/**
 * One row of the results list: a question with both players' answers. A second answer of "vacio"
 * means the second player matched the first.
 */
public class ListItem {
    public String question, firstAnswer, secondAnswer;
    public int number;

    public ListItem(String question, String firstAnswer, String secondAnswer, int number) {
        this.question = question;
        this.firstAnswer = firstAnswer;
        this.secondAnswer = secondAnswer;
        this.number = number;
    }
}
