/*
 * Counts the shared pendingCount of a MainCustomQuestion up to targetPercent off the UI thread.
 * Every 20 ms it posts a CustomQuestionUiUpdate through the question's handler, so the text and
 * bar show each step.
 */
package com.lorreza;

import android.widget.ProgressBar;
import android.widget.TextView;

public class CustomQuestionAnimator implements Runnable {
    public final int targetPercent;
    public final MainCustomQuestion question;
    public final TextView percentText;
    public final ProgressBar progressBar;

    public CustomQuestionAnimator(MainCustomQuestion question, int percent, TextView percentText, ProgressBar progressBar) {
        this.question = question;
        this.targetPercent = percent;
        this.percentText = percentText;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {

        while (question.pendingCount <= this.targetPercent) {
            question.handler.post(new CustomQuestionUiUpdate(this));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The loop leaves pendingCount at targetPercent + 1. An interrupt is only logged, and
            // the count still advances.
            question.pendingCount++;
        }
    }
}
