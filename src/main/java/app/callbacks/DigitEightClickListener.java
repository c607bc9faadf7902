/*
 * Types the digit 8 into the shared entry field, then hands over to onDigitPressed.
 */
package app.callbacks;

import android.view.View;

import com.lorreza.MainDificil;

/**
 * Key 8 of the keypad: appends its digit to the entry.
 */
public class DigitEightClickListener implements View.OnClickListener {

    private final MainDificil activity;

    public DigitEightClickListener(MainDificil activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textletranumero.append("8");
        // Called after the append, so the entry already holds the new digit when it runs.
        activity.onDigitPressed();
    }
}
