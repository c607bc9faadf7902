/*
 * Handles the decline button of the rewarded-video dialog it is given, taking the game straight to
 * its results with no second try.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.lorreza.MainDificil;

/**
 * Declines the rewarded video: closes the offer and shows the result dialog.
 */
public class CancelRewardClickListener implements View.OnClickListener {

    private final MainDificil activity;
    private final Dialog dialog;

    public CancelRewardClickListener(MainDificil activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the offer is closed before showResultDialog opens the next dialog.
        dialog.dismiss();
        activity.showResultDialog();
    }
}
