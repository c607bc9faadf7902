/*
 * Turns the accept button of the rewarded-video dialog into a replay of the current level. It
 * installs a listener on the activity's rewarded ad and then shows the ad. Once the reward is
 * granted, that listener puts the screen back to the start of the level held in activity.level.
 * The lvl prefix passed in is joined with that number for the level label.
 */
package app.callbacks;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.lorreza.MainDificil;

/**
 * Accepts the rewarded video: closes the offer and shows the video. Its reward is a second
 * chance at the same level.
 */
public class RewardClickListener implements View.OnClickListener {

    private final MainDificil activity;
    private final Dialog dialog;
    /**
     * Label prefix, kept for the reward callback, which runs later.
     */
    private final String lvl;

    public RewardClickListener(MainDificil activity, Dialog dialog, String lvl) {
        this.activity = activity;
        this.dialog = dialog;
        this.lvl = lvl;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The listener is set before show, so the reward of this very video reaches it; each
        // accept replaces any earlier listener.
        activity.mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded() {
                // Resets as nextLevel does, but level stays: the same level starts again.
                activity.bienmal = 0;
                // Back to the view shown before the keypad, with the keypad hidden again.
                activity.Lrand.setVisibility(View.VISIBLE);
                activity.Lcalculadora.setVisibility(View.GONE);
                activity.numberdigitada = 0;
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
                // Must be reset before startProgress, or the new thread skips its loop.
                activity.total = 0;
                activity.startProgress();
                // The answer counter is reset to 0 so that a new answer phase fills its bar from
                // the start. The bar is hidden until AnswerPhaseRunnable shows it again.
                activity.total2 = 0;
                activity.pb2.setVisibility(View.GONE);
                // The prefix is followed directly by the number, with nothing added in between:
                // level 3 gives lvl followed by "3".
                activity.nivel.setText(lvl + String.valueOf(activity.level));
                activity.generateNumber();
                // The entry starts empty and black for the new number.
                activity.textletranumero.setText("");
                activity.textletranumero.setTextColor(Color.parseColor("#000000"));
            }
        });
        activity.mRewardedVideoAd.show();
    }
}
