/*
 * Checks that PAYERates and Notes each show their string resource in the first TextView inside
 * their layout.
 */
package com.brinorix.tosh.southsudanpayslipcalculator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    private static String shownText(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes that the layout's root is a ViewGroup whose first child is the TextView; a
        // layout of another shape would throw a ClassCastException here.
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void payeRatesAndNotesShowTheirText() {
        PAYERates rates = Robolectric.buildActivity(PAYERates.class).setup().get();
        assertEquals(rates.getString(R.string.strPAYERates), shownText(rates));
        Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
        assertEquals(notes.getString(R.string.strNotes), shownText(notes));
    }
}
