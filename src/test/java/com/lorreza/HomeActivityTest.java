/*
 * Robolectric tests of the home screen, each building it with setup and driving it by tapping its
 * cards. They check which screen each card starts and with which "key" counter. At key 2 the play
 * tap must wait for the interstitial and restart the counter. They also check the extras of the
 * custom-questions launch and the share and rate intents. Offline, no tap may start anything, and
 * the toast may show at most once every two seconds.
 */
package com.lorreza;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Expected text of the share intent, and also the data of the rate intent.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.lorreza";

    private HomeActivity home(Intent intent) {
        // A null intent stands for a launch with no extras.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private Intent tap(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        // The click runs synchronously. The result is the intent it started, or null when it
        // started none.
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * The -1 default makes a missing "key" extra fail the check instead of passing as 0.
     */
    private static void assertStarts(Class<?> screen, int key, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(key, started.getIntExtra("key", -1));
    }

    @Test
    public void playFromLaunchStartsMainActivityWithKeyOne() {
        // With no extras, both play and games must pass key 1, and the first tap must not change
        // what the second one passes.
        HomeActivity home = home(null);
        assertStarts(MainActivity.class, 1, tap(home, R.id.car_play));
        assertStarts(GamesActivity.class, 1, tap(home, R.id.car_games));
    }

    @Test
    public void playAtKeyTwoWaitsForTheInterstitialAndRestartsTheCounter() {
        HomeActivity home = home(new Intent().putExtra("key", 2));
        // At key 2 the tap starts nothing at once. The launch comes only when the main looper runs
        // its queued work.
        assertNull(tap(home, R.id.car_play));
        shadowOf(Looper.getMainLooper()).idle();
        // The delayed launch carries 0 and the next tap carries 1, so the counter restarts after
        // the interstitial.
        assertStarts(MainActivity.class, 0, shadowOf(home).getNextStartedActivity());
        assertStarts(MainActivity.class, 1, tap(home, R.id.car_play));
    }

    @Test
    public void customQuestionsStartsWithPasandoAndOneEntryLists() {
        Intent started = tap(home(null), R.id.car_customquestions);
        assertStarts(MainCustomQuestion.class, 1, started);
        assertEquals("true", started.getStringExtra("pasando"));
        for (String list : new String[] {"a_pregunta", "a_rp1", "a_rp2", "a_rp3", "a_rp4"}) {
            // Each list must hold exactly one empty string, not be empty or missing. The list name
            // is used as the assertion message.
            assertEquals(list, new ArrayList<>(Collections.singletonList("")), started.getStringArrayListExtra(list));
        }
    }

    @Test
    public void shareAndRateCarryTheStoreLink() {
        HomeActivity home = home(null);
        Intent chooser = tap(home, R.id.car_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE_LINK, share.getStringExtra(Intent.EXTRA_TEXT));

        Intent rate = tap(home, R.id.car_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(STORE_LINK), rate.getData());
    }

    @Test
    public void offlineTapsStartNothingAndToastAtMostOncePerTwoSeconds() {
        HomeActivity home = home(null);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the screen.
        shadowOf(cm).setActiveNetworkInfo(null);

        assertNull(tap(home, R.id.car_play));
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(tap(home, R.id.car_customquestions));
        // A second offline tap within the same moment starts nothing and adds no toast.
        assertEquals(1, ShadowToast.shownToastCount());

        // Moving the looper clock on by 2000 ms lets the next offline tap toast again, whichever
        // card is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(tap(home, R.id.car_games));
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
