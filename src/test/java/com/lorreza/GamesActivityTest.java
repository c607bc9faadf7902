/*
 * Robolectric tests for the games menu. Tapping each card must start its screen carrying the
 * counter from the launch intent, and the levels screen must show its title. assertStarts checks
 * the started component and the "key" extra, with -1 as the default so that a missing extra fails.
 */
package com.lorreza;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamesActivityTest {

    private static void assertStarts(Class<?> screen, int key, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(key, started.getIntExtra("key", -1));
    }

    @Test
    public void eachCardStartsItsGameWithTheCounterItWasGiven() {
        // setup runs the activity through create, start and resume, so its click listeners are in
        // place before the taps.
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class, new Intent().putExtra("key", 2)).setup().get();
        games.findViewById(R.id.car_preguntas).performClick();
        // Each getNextStartedActivity call takes the oldest intent not yet read, so it sees the
        // intent from the tap just before it.
        assertStarts(PreguntasActivity.class, 2, shadowOf(games).getNextStartedActivity());
        games.findViewById(R.id.car_dificil).performClick();
        assertStarts(MainDificil.class, 2, shadowOf(games).getNextStartedActivity());
    }

    @Test
    public void mainNivelesShowsItsLayout() {
        MainNiveles niveles = Robolectric.buildActivity(MainNiveles.class).setup().get();
        // The first child of the content frame is the root of the inflated layout. Its first child
        // must be the title text.
        ViewGroup root = (ViewGroup) ((ViewGroup) niveles.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Niveles", ((TextView) root.getChildAt(0)).getText().toString());
    }
}
