/*
 * Robolectric test of the start screen's layout and of the logo that leads to login. Positions set
 * by the home and login designer scripts are checked against fractions of the layout's size.
 */
package com.LanreVia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {
    @Test
    public void mainShowsHomeAndTheLogoOpensLogin() {
        main home = startMain();
        int height = home.layout.getHeight();
        // LS_home puts label2 at the bottom and label3 at 35% of the height
        assertEquals(height - view(home, R.id.label2).getLayoutParams().height, top(home, R.id.label2));
        // For example, a height of 800 gives label3 a top of (int)(0.35 * 800) = 280.
        assertEquals((int) (0.35d * height), top(home, R.id.label3));

        touch(home, R.id.img_logo);
        login screen = next(home, login.class);
        // On login, txt_cf sits at 35% and txt_pin at 53% of the layout's height.
        assertEquals((int) (0.35d * screen.layout.getHeight()), top(screen, R.id.txt_cf));
        assertEquals((int) (0.53d * screen.layout.getHeight()), top(screen, R.id.txt_pin));
    }
}
