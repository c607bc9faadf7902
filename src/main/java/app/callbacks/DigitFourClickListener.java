/*
 * Types the digit 4 into the shared entry field, then hands over to onDigitPressed.
 */
package app.callbacks;

import android.view.View;

import com.lorreza.MainDificil;

/**
 * Key 4 of the keypad: appends its digit to the entry.
 */
public class DigitFourClickListener implements View.OnClickListener {

    private final MainDificil activity;

    public DigitFourClickListener(MainDificil activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textletranumero.append("4");
        // Called after the append, so the entry already holds the new digit when it runs.
        activity.onDigitPressed();
    }
}
