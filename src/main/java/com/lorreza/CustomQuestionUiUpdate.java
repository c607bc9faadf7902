package com.lorreza;

public class CustomQuestionUiUpdate implements Runnable {

    public final CustomQuestionAnimator animator;
    // The count this update was posted for: the loop goes on counting before the UI thread runs it.
    public final int count;

    public CustomQuestionUiUpdate(CustomQuestionAnimator animator) {
        this.animator = animator;
        this.count = animator.question.pendingCount;
    }

    @Override
    public void run() {

        String sum = count + "%";

        animator.percentText.setText(sum);
        animator.progressBar.setProgress(count);

    }
}
