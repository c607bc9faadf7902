/*
 * Robolectric tests of MainActivity, which shows the names form, the level grid or a level
 * depending on its extras. One test plays level one end to end. One covers the grid with default
 * names, phase paging and already played levels. One covers offline taps. The helpers run the main
 * looper after every tap, so posted work has happened before each check, and they read texts and
 * card colours.
 */
package com.lorreza;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Expected card backgrounds for a matched pick and a missed one.
     */
    private static final int GREEN = Color.parseColor("#97df4c");
    private static final int RED = Color.parseColor("#ee3f46");
    /**
     * Answer cards in screen order; q % 4 cycles through them.
     */
    private static final int[] CARDS = {R.id.car1, R.id.car2, R.id.car3, R.id.car4};

    @Test
    public void twoPlayersPlayLevelOneAndMoveOnFromTheResults() {
        MainActivity names = launch(new Intent().putExtra("key", 1));
        ((EditText) names.findViewById(R.id.caja_1)).setText("Ana");
        ((EditText) names.findViewById(R.id.caja_2)).setText("Luis");
        tap(names, R.id.car_oknames);
        tap(names, R.id.car_lvl1);
        Intent levelOne = shadowOf(names).getNextStartedActivity();
        // The grid passes the level, both names and pintado, which after level one reads "01".
        assertEquals(1, levelOne.getIntExtra("nivel", 0));
        assertEquals("Ana", levelOne.getStringExtra("nombre1"));
        assertEquals("Luis", levelOne.getStringExtra("nombre2"));
        assertEquals("01", levelOne.getStringExtra("pintado"));

        MainActivity game = launch(levelOne);
        assertEquals("Ana", text(game, R.id.txt_turnode));
        tap(game, R.id.car_okcondiciones);
        // The first player answers all ten questions, so question q gets card q % 4, for example q
        // = 5 gets car2.
        for (int q = 0; q < 10; q++) {
            tap(game, CARDS[q % 4]);
        }
        // One second of looper time lets the turn pass to the second player.
        idleFor(1000);
        assertEquals(View.VISIBLE, game.findViewById(R.id.linear_indicaciones).getVisibility());
        assertEquals("Luis", text(game, R.id.txt_turnode));

        tap(game, R.id.car_okcondiciones);
        assertEquals("Luis", text(game, R.id.txt_nombre));
        for (int q = 0; q < 10; q++) {
            boolean right = q % 2 == 0;
            // Even questions repeat the first player's card; odd ones take the next card. For
            // example, q = 1 picks car3 instead of car2.
            int pick = right ? CARDS[q % 4] : CARDS[(q + 1) % 4];
            tap(game, pick);
            assertEquals(right ? GREEN : RED, cardColor(game, pick));
            // The first player's card turns green in both cases, so a miss shows one red card and
            // one green card.
            assertEquals(GREEN, cardColor(game, CARDS[q % 4]));
            // Each answer must wait one second before the next question appears.
            idleFor(1000);
        }

        Dialog results = ShadowDialog.getLatestDialog();
        // The five even questions match and the five odd ones miss.
        assertEquals("5", ((TextView) results.findViewById(R.id.txt_numbien)).getText().toString());
        assertEquals("5", ((TextView) results.findViewById(R.id.txt_nummal)).getText().toString());
        // One row per question.
        assertEquals(10, ((ViewGroup) results.findViewById(R.id.listRecyclerView)).getChildCount());
        // The results panel is checked only after a further 1.5 s, once its delayed display has
        // run.
        idleFor(1500);
        assertEquals(View.VISIBLE, results.findViewById(R.id.linear_resultados).getVisibility());

        tap(results, R.id.car_reset);
        Intent replay = shadowOf(game).getNextStartedActivity();
        assertEquals(1, replay.getIntExtra("nivel", 0));
        // Replay keeps the level and sets verificar to "invertir".
        assertEquals("invertir", replay.getStringExtra("verificar"));

        tap(results, R.id.car_next);
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("nivel", 0));
        // Next goes to level 2, and pintado grows from "01" to "012".
        assertEquals("012", next.getStringExtra("pintado"));

        tap(results, R.id.car_list);
        // The list button closes the dialog and shows the level grid on this same screen.
        assertEquals(View.VISIBLE, game.findViewById(R.id.linear_niveles).getVisibility());
        assertFalse(results.isShowing());
    }

    @Test
    public void gridFillsEmptyNamesStepsPhasesAndMarksPlayedLevels() {
        // key 0 with pintado "03" opens the names form with level 3 among the played levels.
        MainActivity grid = launch(new Intent().putExtra("key", 0).putExtra("pintado", "03"));
        // A level listed in pintado gets this label colour.
        assertEquals(Color.parseColor("#300084"), ((TextView) grid.findViewById(R.id.t_lvl3)).getCurrentTextColor());

        tap(grid, R.id.car_oknames);
        // Empty name fields fall back to the default names, which the level launch also carries.
        assertEquals("Jugador 1", text(grid, R.id.txt_turnode));

        int[] phases = {R.id.linear_nivelesfase1, R.id.linear_nivelesfase2, R.id.linear_nivelesfase3};
        int[] steps = {R.id.img_siguientefaselvls, R.id.img_siguientefaselvls, R.id.img_anteriorfaselvls, R.id.img_anteriorfaselvls};
        // shown[i] is the phase expected after step i. Next, next, back and back give 1, 2, 1 and
        // 0, and exactly one phase is visible each time.
        int[] shown = {1, 2, 1, 0};
        for (int i = 0; i < steps.length; i++) {
            tap(grid, steps[i]);
            for (int p = 0; p < phases.length; p++) {
                assertEquals(p == shown[i] ? View.VISIBLE : View.GONE, grid.findViewById(phases[p]).getVisibility());
            }
        }

        tap(grid, R.id.car_lvl3);
        Intent levelThree = shadowOf(grid).getNextStartedActivity();
        assertEquals("Jugador 1", levelThree.getStringExtra("nombre1"));
        assertEquals("Jugador 2", levelThree.getStringExtra("nombre2"));
        // Playing a level already in pintado leaves it unchanged at "03".
        assertEquals("03", levelThree.getStringExtra("pintado"));
    }

    @Test
    public void offlineTapShowsToastOnlyAndChangesNothing() {
        MainActivity names = launch(new Intent().putExtra("key", 0));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen see the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        tap(names, R.id.car_oknames);
        tap(names, R.id.car_oknames);
        // Two quick offline taps give only one toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, names.findViewById(R.id.linear_nombres).getVisibility());
        assertEquals(View.GONE, names.findViewById(R.id.linear_niveles).getVisibility());
        // After two seconds the next offline tap toasts again.
        idleFor(2000);
        tap(names, R.id.car_oknames);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, names.findViewById(R.id.linear_nombres).getVisibility());
        // None of the offline taps started a screen.
        assertNull(shadowOf(names).getNextStartedActivity());
    }

    private static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle runs only work that is already due; idleFor moves the clock on so that delayed
        // posts run too.
        shadowOf(getMainLooper()).idle();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int cardColor(Activity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }
}
