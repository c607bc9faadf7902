/*
 * Robolectric tests of MainCustomQuestion, where players type their own questions with four
 * answers each and then play them. The main test walks through entry, names, both turns, the
 * results dialog, a swapped replay and a new game. The other tests check that repeated answers are
 * refused and how the back key behaves offline and then online. fromHome builds the extras the
 * home screen sends: key 1, pasando "true" and five lists that each hold one empty string.
 */
package com.lorreza;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainCustomQuestionTest {

    private static Intent fromHome() {
        Intent intent = new Intent();
        intent.putExtra("key", 1);
        intent.putExtra("pasando", "true");
        // Each list starts with one empty string; the replay lists below show the typed entries
        // after it.
        for (String list : new String[]{"a_pregunta", "a_rp1", "a_rp2", "a_rp3", "a_rp4"}) {
            intent.putStringArrayListExtra(list, new ArrayList<>(Collections.singletonList("")));
        }
        return intent;
    }

    private static MainCustomQuestion start(Intent intent) {
        return Robolectric.buildActivity(MainCustomQuestion.class, intent).setup().get();
    }

    private static void tap(View view, int id) {
        view.findViewById(id).performClick();
        // Every tap moves the clock on 1.1 s, so delays up to that long run before the next check.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Types a question and then its four answers, checking that add stays off until the last one
     * is filled in.
     */
    private static void addQuestion(MainCustomQuestion activity, String question, String... answers) {
        type(activity, R.id.edit_question, question);
        int[] fields = {R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4};
        for (int i = 0; i < 4; i++) {
            // Checked before each field is typed, so any earlier field alone must leave add
            // disabled.
            assertFalse(activity.findViewById(R.id.car_add).isEnabled());
            type(activity, fields[i], answers[i]);
        }
        assertTrue(activity.findViewById(R.id.car_add).isEnabled());
        // findViewById searches the subtree of the view it is called on, so the decor view reaches
        // every control on screen.
        tap(activity.getWindow().getDecorView(), R.id.car_add);
    }

    @Test
    public void twoPlayersPlayTheTypedQuestionsThenReplayAndStartANewGame() throws Exception {
        MainCustomQuestion activity = start(fromHome());
        View screen = activity.getWindow().getDecorView();
        assertTrue(shown(activity, R.id.linear_ingresarpreguntas));
        // Play stays off until at least one question has been added.
        assertFalse(activity.findViewById(R.id.car_play).isEnabled());

        addQuestion(activity, "Color?", "Rojo", "Azul", "Verde", "Negro");
        addQuestion(activity, "Fruta?", "Pera", "Uva", "Kiwi", "Higo");
        // The counter shows how many questions were added, and the question field is cleared for
        // the next one.
        assertEquals("2", text(screen, R.id.txt_numpreguntas));
        assertEquals("", text(screen, R.id.edit_question));
        assertFalse(activity.findViewById(R.id.car_add).isEnabled());

        tap(screen, R.id.car_play);
        assertTrue(shown(activity, R.id.linear_nombres));
        type(activity, R.id.caja_1, "Ana");
        type(activity, R.id.caja_2, "Beto");
        tap(screen, R.id.car_oknames);
        assertTrue(shown(activity, R.id.linear_indicaciones));
        assertEquals("Ana", text(screen, R.id.txt_turnode));

        tap(screen, R.id.car_okcondiciones);
        assertTrue(shown(activity, R.id.linear_preguntas));
        assertEquals("Ana", text(screen, R.id.txt_nombre));
        // The counter reads answered out of total, 0/2 before any pick.
        assertEquals("0/2", text(screen, R.id.txt_contador));
        assertEquals("Color?", text(screen, R.id.pregunta));
        // A single tap answers the question and moves to the next.
        tap(screen, R.id.car1);
        assertEquals("Fruta?", text(screen, R.id.pregunta));
        // The first player's answers are card 1 and then card 2.
        tap(screen, R.id.car2);

        assertTrue(shown(activity, R.id.linear_indicaciones));
        assertEquals("Beto", text(screen, R.id.txt_turnode));
        tap(screen, R.id.car_okcondiciones);
        assertEquals("Beto", text(screen, R.id.txt_nombre));
        assertEquals("Color?", text(screen, R.id.pregunta));
        // The second player matches question one with card 1 and misses question two with card 3
        // against card 2, which gives one right and one wrong.
        tap(screen, R.id.car1);
        assertEquals("Fruta?", text(screen, R.id.pregunta));
        tap(screen, R.id.car3);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // join waits for the background progress thread to end. Then two seconds of looper time
        // let its posted updates and the delayed panel run.
        activity.progressThread.join();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        View results = dialog.findViewById(R.id.linear_resultados);
        assertEquals(View.VISIBLE, results.getVisibility());
        // The results panel names the second player.
        assertEquals("Beto", text(results, R.id.txt_nombre));
        assertEquals("1", text(results, R.id.txt_numbien));
        assertEquals("1", text(results, R.id.txt_nummal));
        ViewGroup rows = dialog.findViewById(R.id.listRecyclerView);
        assertEquals(2, rows.getChildCount());
        assertEquals("Fruta?", text(rows.getChildAt(1), R.id.txt_pregunta));
        assertEquals("Uva", text(rows.getChildAt(1), R.id.txt_respuesta1));
        // Row two shows the first player's answer and the missed pick of the second player, which
        // is answer 3 of that question.
        assertEquals("Kiwi", text(rows.getChildAt(1), R.id.txt_respuesta2));

        tap(results, R.id.car_reset);
        Intent replay = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainCustomQuestion.class.getName(), replay.getComponent().getClassName());
        assertEquals("invertir", replay.getStringExtra("verificar"));
        // The replay carries every typed question and answer after the leading empty entry, in the
        // order they were added.
        assertEquals(Arrays.asList("", "Color?", "Fruta?"), replay.getStringArrayListExtra("a_pregunta"));
        assertEquals(Arrays.asList("", "Negro", "Higo"), replay.getStringArrayListExtra("a_rp4"));

        // The replay opens straight on the turn notice, with the second player now going first.
        MainCustomQuestion swapped = start(replay);
        View swappedScreen = swapped.getWindow().getDecorView();
        assertTrue(shown(swapped, R.id.linear_indicaciones));
        assertEquals("Beto", text(swappedScreen, R.id.txt_turnode));
        tap(swappedScreen, R.id.car_okcondiciones);
        assertEquals("Beto", text(swappedScreen, R.id.txt_nombre));
        assertEquals("Color?", text(swappedScreen, R.id.pregunta));
        // Answer 3 of question one comes from the carried a_rp3 list.
        assertEquals("Verde", text(swappedScreen, R.id.rep3));

        // The results dialog is still usable after the replay intent was read.
        tap(results, R.id.car_next);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainCustomQuestion.class.getName(), next.getComponent().getClassName());
        assertEquals("true", next.getStringExtra("pasando"));
        for (String list : new String[]{"a_pregunta", "a_rp1", "a_rp2", "a_rp3", "a_rp4"}) {
            // A new game resets all five lists to a single empty string, matching what fromHome
            // sends.
            assertEquals(Collections.singletonList(""), next.getStringArrayListExtra(list));
        }
        MainCustomQuestion fresh = start(next);
        assertTrue(shown(fresh, R.id.linear_ingresarpreguntas));
        // The fresh game starts back on question entry with play off.
        assertFalse(fresh.findViewById(R.id.car_play).isEnabled());
    }

    @Test
    public void answersThatRepeatAreRefused() {
        MainCustomQuestion activity = start(fromHome());
        // The third answer repeats the first, so add must be refused.
        addQuestion(activity, "Color?", "Rojo", "Azul", "Rojo", "Negro");

        assertEquals(activity.getString(R.string.respuestas_diferentes), ShadowToast.getTextOfLatestToast());
        // Nothing was added: the counter stays empty and the typed question remains.
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.txt_numpreguntas));
        assertEquals("Color?", text(activity.getWindow().getDecorView(), R.id.edit_question));
        assertFalse(activity.findViewById(R.id.car_play).isEnabled());
    }

    @Test
    public void backGoesHomeOnceCarryingTheCounterAndStaysPutOffline() {
        MainCustomQuestion activity = start(fromHome());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the device can be put back online later in the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
        // Offline, back only toasts and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Online, back starts home with the counter one above the 1 it was given.
        assertEquals(2, home.getIntExtra("key", -1));
        // Only the online back press started a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
