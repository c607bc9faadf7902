/*
 * Ends the answer phase on timeout by calling checkAnswer at most once, through the shared
 * puedeverificar flag.
 */
package app.callbacks;

import com.lorreza.MainDificil;

/**
 * Posted 15200 ms after the answer phase starts: time is up, so the entry is submitted as it
 * stands, with the same guard as onBackPressed.
 */
public class AnswerTimeoutRunnable implements Runnable {

    private final MainDificil activity;

    public AnswerTimeoutRunnable(MainDificil activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.puedeverificar) {
            // Cleared before checkAnswer, so any other path that tests this flag cannot submit the
            // same entry a second time.
            activity.puedeverificar = false;
            activity.checkAnswer();
        }
    }
}
