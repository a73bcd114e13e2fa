// Stand-in for the B4A runtime library (anywheresoftware.b4a), which no registry serves.
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper {
    public static class CheckBoxWrapper extends TextViewWrapper<CheckBox> {
        @Override
        public void innerInitialize(final BA ba, final String eventName) {
            super.innerInitialize(ba, eventName);
            view.setOnCheckedChangeListener((button, checked) -> ba.raiseEvent(button, eventName + "_checkedchange", checked));
        }

        public void setChecked(boolean checked) {
            view.setChecked(checked);
        }

        public boolean getChecked() {
            return view.isChecked();
        }
    }
}
