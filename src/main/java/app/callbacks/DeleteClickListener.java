/*
 * Undoes one keypad entry on the shared MainDificil screen. It keeps the text field, the digit
 * count numberdigitada and the enabled state of the keys in step, so that the count always equals
 * the number of typed characters.
 */
package app.callbacks;

import android.graphics.Color;
import android.view.View;

import com.lorreza.MainDificil;

/**
 * The delete key: takes the last typed digit back, the reverse of onDigitPressed.
 */
public class DeleteClickListener implements View.OnClickListener {

    private final MainDificil activity;

    public DeleteClickListener(MainDificil activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CharSequence entry = activity.textletranumero.getText();
        // With an empty entry nothing changes, so the count cannot drop below zero from here and
        // the keys keep their state.
        if (entry.length() == 0) {
            return;
        }
        // Drops exactly the last character; the count is lowered by one to match. For example,
        // "472" with a count of 3 becomes "47" with a count of 2.
        activity.textletranumero.setText(entry.subSequence(0, entry.length() - 1));
        activity.numberdigitada = activity.numberdigitada - 1;

        // The entry is short again: the ten keys take digits and verify waits, grey.
        activity.b0.setEnabled(true);
        activity.b1.setEnabled(true);
        activity.b2.setEnabled(true);
        activity.b3.setEnabled(true);
        activity.b4.setEnabled(true);
        activity.b5.setEnabled(true);
        activity.b6.setEnabled(true);
        activity.b7.setEnabled(true);
        activity.b8.setEnabled(true);
        activity.b9.setEnabled(true);
        activity.verificarcard.setEnabled(false);
        activity.cardverificar.setCardBackgroundColor(Color.parseColor("#D3D3D3"));

        // Nothing left to delete.
        if (activity.numberdigitada == 0) {
            // The key is only turned off here; it is enabled again elsewhere when a digit is
            // typed.
            activity.deleteButton.setEnabled(false);
        }
    }
}
