/*
 * Robolectric tests of the login screen. A good fiscal code and PIN reach the menu and fill
 * login's static name fields, while a wrong PIN or a stopped server gives a toast and starts no
 * activity. The checkbox test checks that the PIN field switches between hidden and visible
 * password input. The menu test also checks one position set by the menu's designer script.
 */
package com.LanreVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {
    @Test
    public void goodFiscalCodeAndPinOpenMenuWithTheNames() {
        menu screen = logIn(CF, PIN);
        assertEquals("Mario", login._nome_studente);
        assertEquals("Rossi", login._cognome_studente);
        assertEquals("Giuseppe", login._nome_genitore);
        assertEquals("Rossi", login._cognome_genitore);
        // LS_menu lays out the menu: imageview6 ends at 90% of the width
        assertEquals((int) (0.9d * screen.layout.getWidth()) - view(screen, R.id.imageview6).getLayoutParams().width,
                ((anywheresoftware.b4a.BALayout.LayoutParams) view(screen, R.id.imageview6).getLayoutParams()).left);
    }

    @Test
    public void wrongPinIsRefusedAndLoginStays() {
        login screen = openLogin();
        // A PIN other than PIN must be refused with the NEGATA toast, and no new activity may
        // start.
        typeAndSubmit(screen, CF, "99999");
        waitFor("toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Autorizzazione NEGATA!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void serverDownShowsTheError() {
        // With the server stopped the request fails. Only the "Error: " prefix of the toast is
        // checked.
        server.stop();
        server = null;
        login screen = openLogin();
        typeAndSubmit(screen, CF, PIN);
        waitFor("toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void checkBoxShowsAndHidesThePin() {
        login screen = openLogin();
        // Masking with the class and variation bits drops the flag bits, so only the text class
        // and the password variation are compared.
        int variation = InputType.TYPE_MASK_VARIATION | InputType.TYPE_MASK_CLASS;
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                screen._txt_pin.getObject().getInputType() & variation);
        // Each touch flips the mode: first to a visible password, then back to a hidden one.
        touch(screen, R.id.checkbox1);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                screen._txt_pin.getObject().getInputType() & variation);
        touch(screen, R.id.checkbox1);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                screen._txt_pin.getObject().getInputType() & variation);
    }
}
