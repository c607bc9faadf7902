/*
 * Static helpers with no state. One starts a load on the given interstitial with a default
 * request; the other tests an EditText for empty text.
 */
package app.core.ads.util;

import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Small helpers shared by every screen: loading interstitials and reading input.
 */
public class AdUtils {

    // Requests a new interstitial for the ad
    public static void loadAd(InterstitialAd ad) {
        ad.loadAd(new AdRequest.Builder().build());
    }

    public static boolean isEmpty(EditText editText) {
        // Only zero length counts as empty; text made of spaces is not empty here.
        return editText.getText().toString().isEmpty();
    }
}
