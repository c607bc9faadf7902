package com.lorreza;

import android.widget.ProgressBar;
import android.widget.TextView;

public class MainScoreAnimator implements Runnable {
    public final int targetScore;
    public final MainActivity activity;
    public final TextView scoreText;
    public final ProgressBar progressBar;

    public MainScoreAnimator(MainActivity activity, int score, TextView scoreText, ProgressBar progressBar) {
        this.activity = activity;
        this.targetScore = score;
        this.scoreText = scoreText;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {

        // Runs off the UI thread and steps pendingCount from its current value through targetScore
        // inclusive, one post every 20 ms. From 0 to 80 that is 81 posts, about 1.6 s.
        while (activity.pendingCount <= this.targetScore) {
            activity.uiHandler.post(new MainScoreUiUpdate(this));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The loop ends with pendingCount at targetScore + 1. An interrupt is only logged, and
            // counting continues.
            activity.pendingCount++;
        }
    }
}
