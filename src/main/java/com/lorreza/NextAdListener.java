package com.lorreza;

import android.transition.TransitionManager;
import android.view.View;

import app.core.ads.util.AdUtils;

import com.google.android.gms.ads.AdListener;

/**
 * Deferred form of the "next question" step. It runs as the callback NextClickListener passes to
 * setAdListener(), and applies the same wrap and view reset as the immediate path.
 */
public class NextAdListener extends AdListener {
    public final NextClickListener clickListener;

    public NextAdListener(NextClickListener l) { clickListener = l; }

    @Override
    public void onAdClosed() {
        AdUtils.loadAd(clickListener.owner.interstitialAd);

        // The reset happens only here, so until this callback runs the counter keeps its pre-tap
        // value.
        clickListener.owner.attemptCount = 0;
        clickListener.owner.questionSwitcher.showNext();
        // Wraps to 0 when stepping past the end. With size 150, index 149 goes to 0. It compares
        // against the size captured in onCreate, not questions.size().
        if (++clickListener.owner.questionIndex == clickListener.size)
            clickListener.owner.questionIndex = 0;
        clickListener.owner.questionSwitcher.setText(clickListener.owner.questions.get(clickListener.owner.questionIndex).text);
        clickListener.owner.percentYesText.setVisibility(View.GONE);
        clickListener.owner.percentNoText.setVisibility(View.GONE);
        clickListener.owner.yesButton.setVisibility(View.VISIBLE);
        clickListener.owner.noButton.setVisibility(View.VISIBLE);
        clickListener.owner.yesBar.setVisibility(View.GONE);
        clickListener.owner.noBar.setVisibility(View.GONE);
        TransitionManager.beginDelayedTransition(clickListener.owner.transitionContainer);
    }
}
