// Stand-in for the custom progress-dialog library (njdude.customprogressbar), which no registry serves:
// a panel with a spinning progress bar and a text, laid over the activity until it is hidden.
package njdude.customprogressbar;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class customprogressdialog {
    private BA ba;
    private ActivityWrapper activity;
    private int width;
    private int left;
    private int top;
    private int color;
    private LinearLayout panel;
    private TextView text;

    public String _initialize(BA ba, ActivityWrapper activity, int width, double left, double top, String font,
            int color, int radius, String image) {
        _hide();
        this.ba = ba;
        this.activity = activity;
        this.width = width;
        this.left = (int) left;
        this.top = (int) top;
        this.color = color;
        return "";
    }

    public String _show(String message, int textColor) {
        if (panel == null) {
            panel = new LinearLayout(ba.context);
            panel.setGravity(Gravity.CENTER_VERTICAL);
            panel.setBackgroundColor(color);
            panel.addView(new ProgressBar(ba.context));
            text = new TextView(ba.context);
            panel.addView(text);
            int height = (int) (60 * ba.context.getResources().getDisplayMetrics().density);
            activity.AddView(panel, left < 0 ? (ba.vg.getWidth() - width) / 2 : left,
                    top < 0 ? (ba.vg.getHeight() - height) / 2 : top, width, height);
        }
        text.setText(message);
        text.setTextColor(textColor);
        return "";
    }

    public String _hide() {
        if (panel != null) {
            ((android.view.ViewGroup) panel.getParent()).removeView(panel);
            panel = null;
        }
        return "";
    }
}
