/*
 * Makes the answer time bar of the shared MainDificil screen visible. It does this from whichever
 * thread runs the posted task.
 */
package app.callbacks;

import android.view.View;

import com.lorreza.MainDificil;

/**
 * Posted 20 ms after the answer phase starts: shows the answer time bar.
 */
public class AnswerPhaseRunnable implements Runnable {

    private final MainDificil activity;

    public AnswerPhaseRunnable(MainDificil activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pb2.setVisibility(View.VISIBLE);
    }
}
