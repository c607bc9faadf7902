package app.core.ads.util;

import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * Small helpers shared by every screen: loading interstitials, counting taps and reading input.
 */
public class AdUtils {

    // Requests a new interstitial for the ad
    public static void loadAd(InterstitialAd ad) {
        ad.loadAd(new AdRequest.Builder().build());
    }

    public static Integer add(Integer value, int amount) {
        return value + amount;
    }

    // The element n places from the end: -1 is the last
    public static Object getFromEnd(List<?> list, int n) {
        return list.get(list.size() + n);
    }

    public static StringBuilder stringBuilderOf(String s) {
        return new StringBuilder(s);
    }

    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().isEmpty();
    }
}
