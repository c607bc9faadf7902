package com.lorreza;

public class MainScoreUiUpdate implements Runnable {

    public final MainScoreAnimator animator;

    public MainScoreUiUpdate(MainScoreAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {

        // Integer division by 10 before rounding, e.g. clickCount 57 shows "5/10".
        String score = String.valueOf (Math.round(animator.activity.clickCount/10)) + "/" + "10";
        animator.scoreText.setText(score);
        // The bar gets the raw count, not the tenths shown in the text.
        animator.progressBar.setProgress(animator.activity.clickCount);

    }
}
