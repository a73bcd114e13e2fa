/*
 * Robolectric tests that drive the two justification screens end to end. Each test logs in, taps
 * through menu_giustificazioni to the absence or late-arrival screen, and waits for the rows to
 * load. It then checks the rows, the message boxes and the static fields the screens set. The
 * helpers come from AppTestSupport, and box() reads the message of the latest AlertDialog. After a
 * successful justification the tests expect the reloaded list to lose that row, and the absence
 * register to show the day as "SI".
 */
package com.LanreVia;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class JustificationTest extends AppTestSupport {
    /**
     * Waits until a dialog exists, reads its message, then resets the shadow. Without the reset, a
     * later box() call could pass on this same stale dialog instead of the one it expects.
     */
    static String box() {
        waitFor("message box", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog.reset();
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void anAbsenceIsJustified() {
        menu home = logIn(CF, PIN);
        // imageview4 on the home menu opens menu_giustificazioni, and its imageview2 opens the
        // absence screen.
        giustassenze screen = tap(tap(home, R.id.imageview4, menu_giustificazioni.class), R.id.imageview2,
                giustassenze.class);
        // The rows appear only after the screen opens, so the test waits for the first child
        // before reading them.
        waitFor("rows", () -> screen.rowsPanel.getNumberOfViews() > 0);
        // Each row is three child views, so two rows mean six children; rows(…, 3) groups the
        // texts three by three.
        assertEquals(asList(asList("13/01/2027", "Mer", "NO"), asList("19/01/2027", "Mar", "NO")),
                rows(screen.rowsPanel, 3));

        // Submitting before any row is picked must only show the prompt box.
        touch(screen, R.id.imageview3);
        assertEquals("Per favore, seleziona l'assenza da giustificare", box());

        // Child 1 is the second cell of the first row (13/01/2027). The check on child 0 shows
        // that the selection colour reaches the row's date cell, not only the tapped view.
        touch(screen, screen.rowsPanel.GetView(1).getObject());
        assertEquals(giustassenze.selectedColor,
                ((ColorDrawable) screen.rowsPanel.GetView(0).getObject().getBackground()).getColor());
        // Spinner index 1 should map to "Motivi di Salute". idle() gives the item-selected
        // callback time to run before the static field is read.
        screen.reasonSpinner.getObject().setSelection(1);
        idle();
        assertEquals("Motivi di Salute", giustassenze.selectedReason);
        touch(screen, R.id.checkbox1);
        assertEquals("SI", giustassenze.certificateFlag);
        touch(screen, R.id.imageview3);
        assertEquals("Assenza giustificata con successo!", box());
        // One row left means exactly three children; the justified 13/01/2027 row is gone.
        waitFor("reloaded list", () -> screen.rowsPanel.getNumberOfViews() == 3);
        assertEquals(asList(asList("19/01/2027", "Mar", "NO")), rows(screen.rowsPanel, 3));
        // After the reload no row is selected, so submitting again shows the prompt box.
        touch(screen, R.id.imageview3);
        assertEquals("Per favore, seleziona l'assenza da giustificare", box());

        assenze absences = tap(home, R.id.imageview6, assenze.class);
        waitFor("rows", () -> absences._gridpanel.getNumberOfViews() > 0);
        // Index 2 is the third absence, 13/01/2027, which now reads "SI" in the register.
        assertEquals(asList("13/01/2027", "Mer", "SI"), rows(absences._gridpanel, 3).get(2));
    }

    @Test
    public void aLateArrivalIsJustified() {
        // imageview3 on menu_giustificazioni opens the late-arrival screen.
        giustritardi screen = tap(tap(logIn(CF, PIN), R.id.imageview4, menu_giustificazioni.class), R.id.imageview3,
                giustritardi.class);
        waitFor("rows", () -> screen._panel_rows.getNumberOfViews() > 0);
        assertEquals(asList(asList("Data", "Ora", "Causale")), rows(screen._panelheader, 3));
        assertEquals(asList(asList("15/01/2027", "08:25", "Sciopero dei mezzi"),
                asList("26/01/2027", "08:40", "Visita medica")), rows(screen._panel_rows, 3));

        // Child 4 is the middle cell of the second row, so the selected date is 26/01/2027.
        touch(screen, screen._panel_rows.GetView(4).getObject());
        assertEquals("26/01/2027", giustritardi._data_ritardo);
        touch(screen, R.id.imageview3);
        assertEquals("Ritardo giustificato con successo!", box());
        // Three children means one row remains, the 15/01/2027 one.
        waitFor("reloaded list", () -> screen._panel_rows.getNumberOfViews() == 3);
        assertEquals(asList(asList("15/01/2027", "08:25", "Sciopero dei mezzi")), rows(screen._panel_rows, 3));
        touch(screen, R.id.imageview3);
        assertEquals("Per favore, seleziona il ritardo da giustificare", box());
    }

    @Test
    public void noLateArrivalLeftShowsTheBoxAndGoesBack() {
        // With the account that has no late arrivals, the box shows at once. The screen then opens
        // menu_giustificazioni and finishes itself.
        giustritardi screen = tap(tap(logIn(CF_EMPTY, PIN_EMPTY), R.id.imageview4, menu_giustificazioni.class),
                R.id.imageview3, giustritardi.class);
        assertEquals("NON ci sono ritardi da giustificare!", box());
        next(screen, menu_giustificazioni.class);
        assertTrue(screen.isFinishing());
    }
}
