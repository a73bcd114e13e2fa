// Stand-in for the B4A runtime library (anywheresoftware.b4a), which no registry serves.
// Scales a loaded layout for the screen, against a 320 x 480 dip reference.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
    private static double scaleRate;

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double delta = (dm.widthPixels + dm.heightPixels) / dm.density / (320 + 480) - 1;
        double factor = 1 + scaleRate * delta;
        // Only position and size are scaled here; B4A's LayoutBuilder also scales the text size of
        // text views.
        for (ViewWrapperAndAnchor vwa : views.values()) {
            BALayout.LayoutParams lp = (BALayout.LayoutParams) vwa.vw.getObject().getLayoutParams();
            lp.left = (int) (lp.left * factor);
            lp.top = (int) (lp.top * factor);
            lp.width = (int) (lp.width * factor);
            lp.height = (int) (lp.height * factor);
            vwa.vw.getObject().requestLayout();
        }
    }

    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }
}
