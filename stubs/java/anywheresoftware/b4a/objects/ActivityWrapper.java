// Stand-in for the B4A runtime library (anywheresoftware.b4a), which no registry serves.
// LoadLayout inflates res/layout/<name>.xml, binds each view to the activity's field _<id>, wires its
// events to the subs named after its id, then runs the designer script LS_<name>.
package anywheresoftware.b4a.objects;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

public class ActivityWrapper {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        Resources res = ba.context.getResources();
        ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context)
                .inflate(res.getIdentifier(layoutFile, "layout", ba.context.getPackageName()), null);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        while (root.getChildCount() > 0) {
            View v = root.getChildAt(0);
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
            root.removeViewAt(0);
            String name = res.getResourceEntryName(v.getId()).toLowerCase(BA.cul);
            ViewWrapper w = new ViewWrapper<View>();
            Field field;
            try {
                field = ba.activity.getClass().getField("_" + name);
                w = (ViewWrapper) field.getType().getDeclaredConstructor().newInstance();
            } catch (NoSuchFieldException e) {
                field = null;
            }
            w.setObject(v);
            // The event prefix here is always the view's id name; in B4A it comes from the
            // designer's EventName property, which can differ from the name.
            w.innerInitialize(ba, name);
            if (field != null) {
                field.set(ba.activity, w);
            }
            AddView(v, lp.x, lp.y, lp.width, lp.height);
            views.put(name, new ViewWrapperAndAnchor(w));
        }
        Class.forName(ba.activity.getClass().getPackage().getName() + ".designerscripts.LS_" + layoutFile)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, ba.vg.getWidth(), ba.vg.getHeight(), Common.Density);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        ba.vg.addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public void RemoveAllViews() {
        ba.vg.removeAllViews();
    }

    public void Finish() {
        ba.activity.finish();
    }
}
