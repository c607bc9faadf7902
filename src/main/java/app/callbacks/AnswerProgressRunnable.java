/*
 * Drives the answer progress bar from a background loop that reads and advances the activity's
 * shared counter total2. Each bar update is handed to the UI thread through the handler h3, so the
 * loop itself never touches the view.
 */
package app.callbacks;

import com.lorreza.MainDificil;

/**
 * Runs on thread t2 during the answer phase: fills pb2 from total2 to 100 over the 15 s answer
 * time. It stops once total2 passes 100, which checkAnswer forces by setting it to 100.
 */
public class AnswerProgressRunnable implements Runnable {

    private final MainDificil activity;

    public AnswerProgressRunnable(MainDificil activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 101 steps of 150 ms each fill the bar in roughly 15 s, just before the 15200 ms timeout.
        while (activity.total2 <= 100) {
            //send the progress to the UI Thread
            activity.h3.post(new Runnable() {
                @Override
                public void run() {
                    // total2 is read when the post runs, not when it was queued, so the bar can
                    // show a later increment or a forced 100 instead of this step's value.
                    activity.pb2.setProgress(activity.total2);
                }
            });
            try {
                Thread.sleep(150);

            } catch (InterruptedException e) {
                // An interrupt only cuts this sleep short; the loop goes on until the counter
                // passes 100.
                e.printStackTrace();
            }
            // Incremented after the sleep, so the first value shown is the one total2 held when
            // the loop started, 0 after a reset.
            activity.total2++;
        }
    }
}
