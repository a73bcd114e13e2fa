// Stand-in for the B4A runtime library (anywheresoftware.b4a), which no registry serves.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static float Density = 1f;
    public static Colors Colors;
    public static Gravity Gravity;
    public static KeyCodes KeyCodes;
    public static Regex Regex;

    public static void Log(String message) {
        Log.i("B4A", message);
    }

    public static void ToastMessageShow(String message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns as soon as the dialog is shown, unlike B4A's Msgbox, which is modal and returns only
     * after the user closes it.
     */
    public static void Msgbox(String message, String title, BA ba) {
        anywheresoftware.b4a.Msgbox.visible = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    public static void StartActivity(BA ba, Object activity) {
        ba.context.startActivity(new Intent(ba.context, (Class<?>) activity));
    }

    public static Object Sender(BA ba) {
        return (ba.processBA != null ? ba.processBA : ba).sender;
    }

    public static int PerXToCurrent(float percentage, BA ba) {
        return (int) (percentage / 100 * ba.vg.getWidth());
    }

    public static int PerYToCurrent(float percentage, BA ba) {
        return (int) (percentage / 100 * ba.vg.getHeight());
    }

    public static int DipToCurrent(int length) {
        return (int) (length * Density);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static List<Object> ArrayToList(Object[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
