/*
 * Robolectric tests for PreguntasActivity, opened through the car_preguntas card of a
 * GamesActivity started with a given key. They read the activity's questions and questionIndex
 * fields directly, and they compare the TextSwitcher's current view with the question at that
 * index. tap() idles the main looper after each click, so posted work such as the interstitial
 * stub's onAdClosed runs before the next assertion. The last test skips that idle on purpose, to
 * show that the step waits for the ad.
 */
package com.lorreza;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import app.content.Question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PreguntasActivityTest.RealViewAnimator.class)
public class PreguntasActivityTest {

    /** Robolectric's own ViewAnimator shadow keeps its own displayed index, which TextSwitcher.setText ignores; run the real one. */
    @Implements(ViewAnimator.class)
    public static class RealViewAnimator extends ShadowViewGroup {
    }

    /**
     * The key extra set here reaches PreguntasActivity only through the intent GamesActivity
     * starts.
     */
    private PreguntasActivity open(int key) {
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class, new Intent().putExtra("key", key)).setup().get();
        games.findViewById(R.id.car_preguntas).performClick();
        return Robolectric.buildActivity(PreguntasActivity.class, shadowOf(games).getNextStartedActivity()).setup().get();
    }

    private static void tap(PreguntasActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Question onScreen(PreguntasActivity activity) {
        // Asserts that the question at questionIndex is the one on screen, and returns it so
        // callers can compare texts.
        Question question = activity.questions.get(activity.questionIndex);
        TextSwitcher switcher = activity.findViewById(R.id.text_switcher);
        assertEquals(question.text, ((TextView) switcher.getCurrentView()).getText().toString());
        return question;
    }

    private static String text(PreguntasActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(PreguntasActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void yesRevealsTheSharesAndNextAndPreviousStep() {
        PreguntasActivity activity = open(0);
        Question first = onScreen(activity);

        tap(activity, R.id.siono);
        // The two shares always add up to 100; for example, percent 30 shows "30%" and "70%".
        assertEquals(first.percent + "%", text(activity, R.id.dato));
        assertEquals((100 - first.percent) + "%", text(activity, R.id.datono));
        assertEquals(View.VISIBLE, visibility(activity, R.id.dato));
        assertEquals(View.VISIBLE, visibility(activity, R.id.prueba));
        assertEquals(View.VISIBLE, visibility(activity, R.id.prueba2));
        // Answering hides both answer buttons until bt_next or bt_previous shows a question again.
        assertEquals(View.GONE, visibility(activity, R.id.siono));
        assertEquals(View.GONE, visibility(activity, R.id.siono2));

        tap(activity, R.id.bt_next);
        assertNotEquals(first.text, onScreen(activity).text);
        assertEquals(View.VISIBLE, visibility(activity, R.id.siono));
        assertEquals(View.VISIBLE, visibility(activity, R.id.siono2));
        assertEquals(View.GONE, visibility(activity, R.id.dato));
        assertEquals(View.GONE, visibility(activity, R.id.prueba));

        tap(activity, R.id.bt_previous);
        assertEquals(first.text, onScreen(activity).text);
    }

    @Test
    public void previousFromTheFirstShowsTheLastAndNextWrapsBack() {
        PreguntasActivity activity = open(0);
        Question first = onScreen(activity);
        tap(activity, R.id.bt_previous);
        // Stepping back from index 0 wraps to 149, the last of 150 questions, and stepping forward
        // from 149 wraps to 0.
        assertEquals(149, activity.questionIndex);
        assertEquals(activity.questions.get(149).text, onScreen(activity).text);
        tap(activity, R.id.bt_next);
        assertEquals(first.text, onScreen(activity).text);
    }

    @Test
    public void backStartsGamesWithTheCounterPlusOne() {
        PreguntasActivity activity = open(1);
        // Back passes key + 1 to GamesActivity, here 1 becomes 2.
        activity.onBackPressed();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GamesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("key", -1));
    }

    @Test
    public void nextAtCounterTwoStepsOnlyAfterTheInterstitialClosesAndResetsTheCounter() {
        PreguntasActivity activity = open(2);
        Question first = onScreen(activity);
        // This click has no idle, so it must leave the question unchanged: at key 2 the step waits
        // for the onAdClosed call that the InterstitialAd stub posts.
        activity.findViewById(R.id.bt_next).performClick();
        assertEquals(first.text, onScreen(activity).text);

        // Running the posted close performs the step and resets the counter to 0, so back then
        // sends 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(first.text, onScreen(activity).text);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("key", -1));
    }
}
