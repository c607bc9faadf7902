package com.lorreza;

public class MainScoreUiUpdate implements Runnable {

    public final MainScoreAnimator animator;
    // The count this update was posted for: the loop goes on counting before the UI thread runs it.
    public final int count;

    public MainScoreUiUpdate(MainScoreAnimator animator) {
        this.animator = animator;
        this.count = animator.activity.pendingCount;
    }

    @Override
    public void run() {

        // Rounded to the nearest tenth, e.g. a count of 57 shows "6/10".
        String score = String.valueOf (Math.round(count/10f)) + "/" + "10";
        animator.scoreText.setText(score);
        // The bar gets the raw count, not the tenths shown in the text.
        animator.progressBar.setProgress(count);

    }
}
