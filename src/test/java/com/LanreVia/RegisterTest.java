/*
 * Robolectric tests of the three register screens for late arrivals, absences and early exits,
 * each opened from the menu after login. Each test waits for its grid to fill, then checks the
 * header row and the data rows as groups of three texts. A pupil with no records instead sees each
 * screen's empty label over an empty grid. The late-arrival test also checks that no log line
 * contains the PIN.
 */
package com.LanreVia;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTestSupport {
    @Test
    public void ritardiListsTheLateArrivals() {
        ritardi screen = tap(logIn(CF, PIN), R.id.imageview7, ritardi.class);
        waitFor("rows", () -> screen._gridpanel.getNumberOfViews() > 0);
        // The header's third cell for late arrivals is an empty string, not "Ora".
        assertEquals(asList(asList("Data", "Giorno", "")), rows(screen._headerpanel, 3));
        assertEquals(asList(asList("16/10/2026", "Ven", "08:20"), asList("15/01/2027", "Ven", "08:25"),
                asList("26/01/2027", "Mar", "08:40"), asList("09/02/2027", "Mar", "08:15")), rows(screen._gridpanel, 3));
        assertEquals("Studente: Rossi Mario", screen._label2.getText());
        // label3 is hidden when rows exist; the empty-records test expects it to be visible.
        assertEquals(View.GONE, screen._label3.getObject().getVisibility());
        // ShadowLog holds every log entry written during the test, so the PIN must appear in none
        // of them.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(entry -> entry.msg.contains(PIN)));
    }

    @Test
    public void assenzeListsTheAbsences() {
        assenze screen = tap(logIn(CF, PIN), R.id.imageview6, assenze.class);
        waitFor("rows", () -> screen._gridpanel.getNumberOfViews() > 0);
        assertEquals(asList(asList("Data", "Giorno", "Giustificata")), rows(screen._headerpanel, 3));
        assertEquals(asList(asList("14/10/2026", "Mer", "SI"), asList("21/10/2026", "Mer", "NO"),
                asList("13/01/2027", "Mer", "NO"), asList("19/01/2027", "Mar", "NO"), asList("02/02/2027", "Mar", "SI")),
                rows(screen._gridpanel, 3));
        assertEquals(View.GONE, screen._label4.getObject().getVisibility());
    }

    @Test
    public void usciteListsTheEarlyExits() {
        uscite screen = tap(logIn(CF, PIN), R.id.imageview8, uscite.class);
        waitFor("rows", () -> screen._gridpanel.getNumberOfViews() > 0);
        assertEquals(asList(asList("Data", "Giorno", "Ora")), rows(screen._headerpanel, 3));
        assertEquals(asList(asList("23/10/2026", "Ven", "12:10"), asList("20/01/2027", "Mer", "11:15")),
                rows(screen._gridpanel, 3));
    }

    @Test
    public void aPupilWithNoRecordsSeesTheEmptyLabels() {
        menu home = logIn(CF_EMPTY, PIN_EMPTY);
        ritardi late = tap(home, R.id.imageview7, ritardi.class);
        // The test waits on the label rather than on the grid. A grid count of 0 is already true
        // before loading finishes, and waiting for more than 0 would never end.
        waitFor("label3", () -> late._label3.getObject().getVisibility() == View.VISIBLE);
        assertEquals(0, late._gridpanel.getNumberOfViews());
        // Each register screen is opened from the same home activity.
        assenze absent = tap(home, R.id.imageview6, assenze.class);
        waitFor("label4", () -> absent._label4.getObject().getVisibility() == View.VISIBLE);
        assertEquals(0, absent._gridpanel.getNumberOfViews());
        uscite exits = tap(home, R.id.imageview8, uscite.class);
        waitFor("label3", () -> exits._label3.getObject().getVisibility() == View.VISIBLE);
        assertEquals(0, exits._gridpanel.getNumberOfViews());
    }
}
