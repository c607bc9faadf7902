/*
 * Handles taps on the next card. When an active, connected network is reported, it moves the
 * owning activity to the following question, wrapping from the last index back to 0, and hides the
 * revealed answer; otherwise it only shows the custom toast. It reads and writes the activity's
 * public fields directly, so attemptCount and questionIndex are shared with the activity's own
 * handlers. Once attemptCount reaches 2 and an interstitial is loaded, the step is handed to
 * NextAdListener and runs only when the ad closes.
 */
package com.lorreza;

import android.content.Context;
import android.net.ConnectivityManager;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.Toast;

public class NextClickListener implements View.OnClickListener {
    public final PreguntasActivity owner;
    /**
     * The list length handed over by the activity's onCreate. An index that reaches it wraps to 0,
     * e.g. 149 with 150 questions becomes 0.
     */
    public final int size;

    public NextClickListener(PreguntasActivity activity, int nSize) {
        owner = activity;
        size = nSize;
    }

    @Override
    public void onClick(View v) {
        // Fetched on every tap so that a network lost since the last tap is noticed. A null result
        // means no active network and leads to the toast branch.
        owner.connectivityManager = (ConnectivityManager) owner.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        owner.networkInfo = owner.connectivityManager.getActiveNetworkInfo();

        owner.layoutInflater = owner.getLayoutInflater();
        // Inflated before the check so the custom toast view is ready for the offline branch.
        owner.toastView = owner.layoutInflater.inflate(R.layout.toast, owner.findViewById(R.id.toast));

        if (owner.networkInfo != null && owner.networkInfo.isConnected() && owner.networkInfo.isAvailable()) {
            if (owner.attemptCount >= 2) {
                if (owner.interstitialAd.isLoaded()) {
                    owner.interstitialAd.show();
                    // Deferred step: until the ad closes, attemptCount and the shown question stay
                    // as they were.
                    owner.interstitialAd.setAdListener(new NextAdListener(this));
                } else {
                    // No ad is ready, so the gate is passed without one: the counter restarts at 0
                    // and the step runs at once.
                    owner.attemptCount = 0;
                    owner.questionSwitcher.showNext();
                    if (++owner.questionIndex == size)
                        owner.questionIndex = 0;
                    owner.questionSwitcher.setText(owner.questions.get(owner.questionIndex).text);
                    owner.percentYesText.setVisibility(View.GONE);
                    owner.percentNoText.setVisibility(View.GONE);
                    owner.yesButton.setVisibility(View.VISIBLE);
                    owner.noButton.setVisibility(View.VISIBLE);
                    owner.yesBar.setVisibility(View.GONE);
                    owner.noBar.setVisibility(View.GONE);
                    TransitionManager.beginDelayedTransition(owner.transitionContainer);
                }
            } else {
                // Below the gate each step adds 1. Starting from 0, the third tap is the first to
                // reach the ad branch.
                owner.attemptCount++;
                owner.questionSwitcher.showNext();
                if (++owner.questionIndex == size)
                    owner.questionIndex = 0;
                owner.questionSwitcher.setText(owner.questions.get(owner.questionIndex).text);
                owner.percentYesText.setVisibility(View.GONE);
                owner.percentNoText.setVisibility(View.GONE);
                owner.yesButton.setVisibility(View.VISIBLE);
                owner.noButton.setVisibility(View.VISIBLE);
                owner.yesBar.setVisibility(View.GONE);
                owner.noBar.setVisibility(View.GONE);
                TransitionManager.beginDelayedTransition(owner.transitionContainer);
            }

        } else {
            Toast toast = new Toast(owner.getBaseContext());
            toast.setView(owner.toastView);
            toast.show();
        }
    }
}
