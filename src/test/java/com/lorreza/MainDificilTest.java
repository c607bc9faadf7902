/*
 * Robolectric tests for MainDificil: a level shows a number with as many digits as the level,
 * swaps it for the keypad after about 3.2 s, and then checks the typed entry on verificar or on a
 * timeout. About 0.8 s after the check, a right entry moves to the next level and a wrong one
 * shows an offer dialog. Every helper reads the shared screen field, so a test must set it first,
 * through start() or by building the activity itself. pass() moves the main looper's clock on, so
 * the activity's delayed posts run in order.
 */
package com.lorreza;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainDificilTest {

    /**
     * Indexed by digit, so KEYS[d] is the button for d; type() depends on this order.
     */
    private static final int[] KEYS = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
            R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};

    private Activity screen;

    @Test
    public void levelOneTypedRightLeadsToLevelTwo() {
        // Starts GamesActivity with key 0 and clicks car_dificil, so MainDificil receives the
        // intent GamesActivity builds rather than the hand-made one start() uses.
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GamesActivity.class).putExtra("key", 0)).setup().get();
        games.findViewById(R.id.car_dificil).performClick();
        screen = Robolectric.buildActivity(MainDificil.class, shadowOf(games).getNextStartedActivity()).setup().get();

        assertEquals("Nivel 1", text(R.id.nivel));
        String shown = text(R.id.txt_random);
        assertEquals(1, shown.length());
        assertEquals(View.VISIBLE, visibility(R.id.linear_random));
        assertEquals(View.GONE, visibility(R.id.linear_calculadora));

        // After 3200 ms the number must be hidden and the keypad shown; asserting before this
        // point would still find linear_random visible.
        pass(3200);
        assertEquals(View.GONE, visibility(R.id.linear_random));
        assertEquals(View.VISIBLE, visibility(R.id.linear_calculadora));

        type(shown);
        assertEquals(shown, text(R.id.texto));
        // One digit fills a level 1 entry, so every key is locked, verificar is enabled and the
        // card turns yellow.
        assertKeysEnabled(false);
        assertTrue(screen.findViewById(R.id.verificar).isEnabled());
        assertEquals(Color.parseColor("#FFEC46"), cardColour());

        tap(R.id.verificar);
        assertEquals(Color.parseColor("#00FF00"), ((TextView) screen.findViewById(R.id.texto)).getCurrentTextColor());
        // The result shows at once in green; the level change waits for this 800 ms step, and then
        // the entry is cleared and the keys are unlocked.
        pass(800);
        assertEquals("Nivel 2", text(R.id.nivel));
        assertEquals(2, text(R.id.txt_random).length());
        assertEquals("", text(R.id.texto));
        assertEquals(View.VISIBLE, visibility(R.id.linear_random));
        assertEquals(View.GONE, visibility(R.id.linear_calculadora));
        assertKeysEnabled(true);
    }

    @Test
    public void deleteThenWrongEntryDeclinedShowsResultAndHomeGoesToGames() {
        start();
        String shown = text(R.id.txt_random);
        String wrong = wrongDigit(shown);
        pass(3200);
        // btn_borrar starts disabled, because the entry is still empty.
        assertFalse(screen.findViewById(R.id.btn_borrar).isEnabled());

        type(wrong);
        // Deleting the only digit restores the empty state: keys enabled, verificar disabled, card
        // back to grey.
        tap(R.id.btn_borrar);
        assertEquals("", text(R.id.texto));
        assertKeysEnabled(true);
        assertFalse(screen.findViewById(R.id.verificar).isEnabled());
        assertEquals(Color.parseColor("#D3D3D3"), cardColour());
        assertFalse(screen.findViewById(R.id.btn_borrar).isEnabled());

        type(wrong);
        tap(R.id.verificar);
        assertEquals(Color.RED, ((TextView) screen.findViewById(R.id.texto)).getCurrentTextColor());
        pass(800);
        // The offer dialog comes first; declining it opens the result dialog, which then becomes
        // the latest dialog.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.btn_cancelarrecom).performClick();
        assertFalse(offer.isShowing());

        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals(wrong, ((TextView) result.findViewById(R.id.numero_malo)).getText().toString());
        assertEquals(shown, ((TextView) result.findViewById(R.id.numero_bueno)).getText().toString());
        result.findViewById(R.id.btn_home).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(GamesActivity.class.getName(), home.getComponent().getClassName());
        // With a start key of 0, btn_home opens GamesActivity with key 2 and finishes this
        // activity.
        assertEquals(2, home.getIntExtra("key", -1));
        assertFalse(result.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backRightAfterVerifyDoesNotCheckTwice() {
        start();
        String shown = text(R.id.txt_random);
        pass(3200);
        type(shown);
        tap(R.id.verificar);
        // Back pressed within the 800 ms after verificar must not trigger a second check: the
        // level ends at Nivel 2, not further.
        screen.onBackPressed();
        pass(800);
        assertEquals("Nivel 2", text(R.id.nivel));
        assertEquals(2, text(R.id.txt_random).length());
    }

    @Test
    public void timeoutSubmitsEntryAndRewardReplaysSameLevel() {
        start();
        String wrong = wrongDigit(text(R.id.txt_random));
        pass(3200);
        type(wrong);

        // The keypad was shown at 3200 ms; at 15100 ms later there is still no dialog, and 100 ms
        // more submits the entry as though verificar were tapped.
        pass(15100);
        assertNull(ShadowDialog.getLatestDialog());
        pass(100);
        assertEquals(Color.RED, ((TextView) screen.findViewById(R.id.texto)).getCurrentTextColor());
        pass(800);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());

        offer.findViewById(R.id.btn_recompensa).performClick();
        // pass(0) runs the reward callback that the RewardedVideoAd stub posts, which replays
        // level 1 from the start.
        pass(0);
        assertFalse(offer.isShowing());
        assertEquals("Nivel 1", text(R.id.nivel));
        assertEquals(1, text(R.id.txt_random).length());
        assertEquals("", text(R.id.texto));
        assertEquals(View.VISIBLE, visibility(R.id.linear_random));
        assertEquals(View.GONE, visibility(R.id.linear_calculadora));
        assertKeysEnabled(true);
    }

    private void start() {
        screen = Robolectric.buildActivity(MainDificil.class,
                new Intent(RuntimeEnvironment.getApplication(), MainDificil.class).putExtra("key", 0)).setup().get();
    }

    /**
     * For one digit d this gives (d + 1) % 10, which never equals d; for example "9" gives "0".
     * Multi-digit input does not keep this guarantee.
     */
    private static String wrongDigit(String shown) {
        return String.valueOf((Integer.parseInt(shown) + 1) % 10);
    }

    /**
     * Only digit characters are valid, because c - '0' indexes KEYS.
     */
    private void type(String digits) {
        for (char c : digits.toCharArray()) {
            tap(KEYS[c - '0']);
        }
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * idleFor runs every task on the main looper that falls due within millis; pass(0) runs only
     * tasks already due.
     */
    private void pass(int millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return screen.findViewById(id).getVisibility();
    }

    /**
     * The cast works because the CardView stub stores its colour as a ColorDrawable background.
     */
    private int cardColour() {
        return ((ColorDrawable) screen.findViewById(R.id.car_verificar).getBackground()).getColor();
    }

    private void assertKeysEnabled(boolean enabled) {
        for (int key : KEYS) {
            assertEquals(enabled, screen.findViewById(key).isEnabled());
        }
    }
}
