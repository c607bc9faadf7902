/*
 * Types the digit 7 into the shared entry field, then hands over to onDigitPressed.
 */
package app.callbacks;

import android.view.View;

import com.lorreza.MainDificil;

/**
 * Key 7 of the keypad: appends its digit to the entry.
 */
public class DigitSevenClickListener implements View.OnClickListener {

    private final MainDificil activity;

    public DigitSevenClickListener(MainDificil activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textletranumero.append("7");
        // Called after the append, so the entry already holds the new digit when it runs.
        activity.onDigitPressed();
    }
}
