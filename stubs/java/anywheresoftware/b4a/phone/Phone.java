// Stand-in for the B4A runtime library (anywheresoftware.b4a), which no registry serves.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;

public class Phone {
    public static void SetScreenOrientation(BA ba, int orientation) {
        BA activityBA = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        if (activityBA != null) {
            activityBA.activity.setRequestedOrientation(orientation);
        }
    }
}
