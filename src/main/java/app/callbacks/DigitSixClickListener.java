/*
 * Types the digit 6 into the shared entry field, then hands over to onDigitPressed.
 */
package app.callbacks;

import android.view.View;

import com.lorreza.MainDificil;

/**
 * Key 6 of the keypad: appends its digit to the entry.
 */
public class DigitSixClickListener implements View.OnClickListener {

    private final MainDificil activity;

    public DigitSixClickListener(MainDificil activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textletranumero.append("6");
        // Called after the append, so the entry already holds the new digit when it runs.
        activity.onDigitPressed();
    }
}
