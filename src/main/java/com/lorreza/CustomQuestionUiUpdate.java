package com.lorreza;

public class CustomQuestionUiUpdate implements Runnable {

    public final CustomQuestionAnimator animator;

    public CustomQuestionUiUpdate(CustomQuestionAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {

        // pendingCount is an int, so rounding keeps it unchanged: 42 shows "42%".
        String sum = String.valueOf (Math.round(animator.question.pendingCount) + "%");

        animator.percentText.setText(sum);
        animator.progressBar.setProgress(animator.question.pendingCount);

    }
}
