// Stand-in for the B4A runtime library (anywheresoftware.b4a), which no registry serves.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private int textColor;
    private int dropdownTextColor;
    private int picked;
    private ArrayAdapter<Object> adapter;

    @Override
    protected Spinner createView(Context context) {
        return new Spinner(context, Spinner.MODE_DIALOG);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName) {
        adapter = new ArrayAdapter<Object>(view.getContext(), android.R.layout.simple_spinner_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextColor(textColor);
                return tv;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
                tv.setTextColor(dropdownTextColor);
                return tv;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        view.setAdapter(adapter);
        view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                if (position != picked) {
                    picked = position;
                    ba.raiseEvent(view, eventName + "_itemclick", position, adapter.getItem(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void AddAll(List<Object> items) {
        adapter.addAll(items);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setDropdownTextColor(int color) {
        dropdownTextColor = color;
    }

    public void setPrompt(String prompt) {
        view.setPrompt(prompt);
    }
}
