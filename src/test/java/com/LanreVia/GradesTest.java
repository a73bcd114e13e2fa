/*
 * Robolectric tests that log in, open the subjects screen from the menu and pick a subject, then
 * check the grade screens against the data file the server loads. subjects waits for the three
 * subjects in the reply, and pick taps one by its list index and follows on to menu_display.
 */
package com.LanreVia;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GradesTest extends AppTestSupport {
    static valutazioni subjects() {
        valutazioni screen = tap(logIn(CF, PIN), R.id.imageview2, valutazioni.class);
        // The list fills only after the HTTP reply arrives, so this waits for all three rows.
        waitFor("subjects", () -> screen._listpanel.getNumberOfViews() == 3);
        return screen;
    }

    static menu_display pick(valutazioni screen, int index) {
        // Touching a row label runs _materia_click, which sets the static code and name before
        // starting menu_display.
        touch(screen, screen._listpanel.GetView(index).getObject());
        return next(screen, menu_display.class);
    }

    @Test
    public void theFirstSubjectShowsItsOtherGrades() {
        valutazioni screen = subjects();
        assertEquals("Matematica", ((TextView) screen._listpanel.GetView(0).getObject()).getText().toString());
        menu_display subject = pick(screen, 0);
        // The code comes from the tapped label's tag, not its text.
        assertEquals("MAT", valutazioni._codice_materia);
        assertEquals("Matematica", subject._label1.getText());
        display_valutazioni grades = tap(subject, R.id.imageview2, display_valutazioni.class);
        waitFor("rows", () -> grades._gridpanel.getNumberOfViews() > 0);
        assertEquals(asList(asList("Data", "Voto", "Tipologia")), rows(grades._headerpanel, 3));
        assertEquals(asList(asList("20/10/2026", "8", "Orale"), asList("18/11/2026", "5+", "Pratico")),
                rows(grades._gridpanel, 3));
        assertEquals("Mario Rossi\nMatematica", grades._label1.getText());
    }

    @Test
    public void anotherSubjectShowsItsWrittenGrades() {
        menu_display subject = pick(subjects(), 1);
        assertEquals("ITA", valutazioni._codice_materia);
        assertEquals("Italiano", valutazioni._materia_selezionata);
        display_scritti written = tap(subject, R.id.imageview3, display_scritti.class);
        waitFor("rows", () -> written._gridpanel.getNumberOfViews() > 0);
        assertEquals(asList(asList("12/10/2026", "6-", "Prova 1"), asList("09/11/2026", "8", "Prova 2")),
                rows(written._gridpanel, 3));
        // label3 stays hidden when the subject has written grades.
        assertEquals(View.GONE, written._label3.getObject().getVisibility());
    }

    @Test
    public void aSubjectWithNoGradesShowsTheEmptyLabels() {
        menu_display subject = pick(subjects(), 2);
        display_scritti written = tap(subject, R.id.imageview3, display_scritti.class);
        // For a subject with no grades, both screens show label3 once their reply has arrived.
        waitFor("label3", () -> written._label3.getObject().getVisibility() == View.VISIBLE);
        display_valutazioni others = tap(subject, R.id.imageview2, display_valutazioni.class);
        waitFor("label3", () -> others._label3.getObject().getVisibility() == View.VISIBLE);
        assertEquals(0, others._gridpanel.getNumberOfViews());
    }
}
