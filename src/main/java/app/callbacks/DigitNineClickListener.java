/*
 * Types the digit 9 into the shared entry field, then hands over to onDigitPressed.
 */
package app.callbacks;

import android.view.View;

import com.lorreza.MainDificil;

/**
 * Key 9 of the keypad: appends its digit to the entry.
 */
public class DigitNineClickListener implements View.OnClickListener {

    private final MainDificil activity;

    public DigitNineClickListener(MainDificil activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textletranumero.append("9");
        // Called after the append, so the entry already holds the new digit when it runs.
        activity.onDigitPressed();
    }
}
