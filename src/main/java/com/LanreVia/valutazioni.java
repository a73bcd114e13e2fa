/*
 * Shows a student's subjects in a scrolling list and opens a detail screen for the subject tapped.
 * Android lifecycle callbacks are bridged to the BA event runtime: onCreate builds the layout,
 * WaitForLayout polls until the layout has a size, and then afterFirstLayout runs globals,
 * activity_create and activity_resume in that order. activity_create posts the CodiceFiscale value
 * from login through an httpjob and shows a progress dialog. _jobdone parses the reply and calls
 * _addmateria once per record. A tap on a label reaches _materia_click, which stores the subject's
 * code and name in static fields. mostCurrent, processBA and the other statics are shared by every
 * instance in the process.
 */
package com.LanreVia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import njdude.customprogressbar.customprogressdialog;

public class valutazioni extends Activity implements B4AActivity {
    /**
     * The instance that the static event subs act on. It is set in onCreate and onResume and
     * cleared in onPause, so ResumeMessage and WaitForLayout check it before use.
     */
    public static valutazioni mostCurrent;
    /**
     * True once WaitForLayout has seen a nonzero width and run afterFirstLayout; each onCreate
     * resets it.
     */
    static boolean afterFirstLayout;
    /**
     * True until the process's first activity_create has run; it decides whether onCreate builds
     * processBA or finishes an earlier instance.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Set in onPause by an instance that is not finishing, so that the next onCreate can finish
     * it; cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Written by _materia_click from the tapped label's tag and text, and reset by
     * _process_globals.
     */
    public static String _codice_materia = "";
    public static String _materia_selezionata = "";
    /**
     * Row height in pixels and label text colour, both set in _globals; _addmateria lays out its
     * rows from _rowheight.
     */
    public static int _rowheight = 0;
    public static int _celltextcolor = 0;

    public Common __c = null;
    public customprogressdialog _progressdialog = null;
    public LabelWrapper _label1 = null;
    public LabelWrapper _label2 = null;
    public ScrollViewWrapper _scrollview1 = null;
    public PanelWrapper _listpanel = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only the first creation in the process builds processBA and loads the subs by
        // reflection; later creations reuse it.
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "", "");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (valutazioni).");
                activity.finish();
            }
        }
        mostCurrent = this;
        // The shared BA holds no activity BA until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Views have no size yet, so WaitForLayout polls every 5 ms until the layout is measured
        // and then calls afterFirstLayout.
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        // A later onCreate may have replaced mostCurrent before the poll fired; in that case this
        // instance does nothing.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "", "");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "", processBA, activityBA,
                        _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // Globals must be set before activity_create, because activity_create uses the
            // wrappers that _globals assigns.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (valutazioni) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // isFirst is cleared only after activity_create, so activity_create receives true
            // exactly on the process's first creation.
            isFirst = false;
            // mostCurrent is checked again before resume is raised, since it may change while
            // activity_create runs.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (valutazioni) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // invalidateOptionsMenu is called by reflection so that the menu is rebuilt from
                // items added during activity_create; the method exists from Honeycomb on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created lazily; with no items, onCreateOptionsMenu returns false and no menu
        // is shown.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu optionsMenu) {
        boolean created = false;
        super.onCreateOptionsMenu(optionsMenu);
        try {
            // The action bar home button is enabled only when a home-click sub exists; this is
            // done by reflection, so a platform without ActionBar just logs the exception.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = optionsMenu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        if (item.addToBar) {
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem,
                                    MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Event names are lowercased with BA.cul, so the raised <event>_click name is
                // lowercase like the other event names used here.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            created = true;
        }
        return created;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // android.R.id.home is the action bar home button that onCreateOptionsMenu enables.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Class token passed to StartActivity and to httpjob._initialize.
     */
    public static Class<?> getObject() {
        return valutazioni.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        boolean handled = true;
        // The sub lookup is cached on the first key press for the life of this instance.
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // the back key is handled asynchronously on newer devices
            if (kc == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = kc;
                BA.handler.post(delayed);
                return handled;
            }
            // runDirectly returns false only when the sub returns false for a key other than back;
            // only that key goes on to super.
            if (new HandleKeyDelayed().runDirectly(kc)) {
                return handled;
            }
        }
        handled = super.onKeyDown(kc, event);
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result counts as consumed, the same as true.
            if (result == null || result) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest intent delivered to this instance.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is null until afterFirstLayout has run, so an instance paused before then
        // raises no pause event.
        if (_activity != null) {
            Msgbox.dismiss(true);
            BA.LogInfo("** Activity (valutazioni) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            processBA.setActivityPaused(true);
            // Cleared so that delayed runnables see no resumed instance.
            mostCurrent = null;
            // Only an instance that leaves without finishing is remembered, so that a later
            // onCreate can finish it.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null on first creation, when afterFirstLayout raises resume itself; only
        // later resumes post a ResumeMessage.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results are handed to processBA; super is not called.
        processBA.onActivityResult(requestCode, resultCode, intent);
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static void initializeProcessGlobals() {
        try {
            // Calls main.initializeProcessGlobals by reflection, using the package name. Any
            // failure, such as a missing class, is rethrown unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        // LoadLayout binds the valutazioni layout's views, including _label1 and _label2, which
        // are styled next.
        mostCurrent._activity.LoadLayout("valutazioni", mostCurrent.activityBA);
        mostCurrent._label1.setTypeface(login._typeface.getObject());
        mostCurrent._label2.setTypeface(login._typeface.getObject());
        mostCurrent._label1.setText("Studente: " + login._cognome_studente + " " + login._nome_studente);
        // The scroll view is made in code and placed at 5%x, 30%y, 90%x wide and 25%y high. Its
        // inner panel is what _addmateria fills.
        mostCurrent._scrollview1.Initialize(mostCurrent.activityBA, 0);
        mostCurrent._listpanel = mostCurrent._scrollview1.getPanel();
        mostCurrent._activity.AddView(mostCurrent._scrollview1.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA), Common.PerYToCurrent(30.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(90.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(25.0F, mostCurrent.activityBA));
        // Posts CodiceFiscale with the login credentials to the subjects page. The reply arrives
        // in _jobdone, which hides the dialog shown below.
        httpjob _job = new httpjob();
        _job._initialize(processBA, "Job1", getObject());
        _job._username = login._authuser;
        _job._password = login._authpassword;
        _job._poststring(login._baseurl + "/Materie-EDUKIT-MS.asp", "CodiceFiscale=" + login._codice_fiscale);
        mostCurrent._progressdialog._initialize(mostCurrent.activityBA, mostCurrent._activity,
                Common.PerXToCurrent(95.0F, mostCurrent.activityBA), -1.0, -1.0, "", Colors.DarkGray, 0, "");
        mostCurrent._progressdialog._show("Attendere prego...", Colors.White);
        return "";
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        // Back finishes the screen; returning false lets runDirectly also finish it and mark the
        // key as handled.
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            mostCurrent._activity.Finish();
        }
        return false;
    }

    public static String _activity_resume() throws Exception {
        // Portrait orientation is set on every resume, not only on creation.
        Phone.SetScreenOrientation(processBA, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return "";
    }

    public static String _addmateria(String _codice, String _nome) throws Exception {
        // Each subject is one label, so the view count is the new row's index. With a _rowheight
        // of 45dip, the third subject (row 2) starts at 90dip and the panel grows to 135dip.
        int _row = mostCurrent._listpanel.getNumberOfViews();
        LabelWrapper _lbl = new LabelWrapper();
        // The event prefix materia routes this label's click to _materia_click.
        _lbl.Initialize(mostCurrent.activityBA, "materia");
        _lbl.setText(_nome);
        _lbl.setGravity(Gravity.CENTER_VERTICAL);
        _lbl.setTextSize(16.0F);
        _lbl.setTextColor(_celltextcolor);
        _lbl.setTypeface(login._typeface.getObject());
        // the subject's code goes with its label
        _lbl.setTag(_codice);
        mostCurrent._listpanel.AddView(_lbl.getObject(), 0, _rowheight * _row, mostCurrent._scrollview1.getWidth(),
                _rowheight);
        // The panel grows with each row so that the scroll view can scroll to the last one.
        mostCurrent._listpanel.setHeight((_row + 1) * _rowheight);
        return "";
    }

    public static String _globals() throws Exception {
        mostCurrent._progressdialog = new customprogressdialog();
        mostCurrent._label1 = new LabelWrapper();
        mostCurrent._label2 = new LabelWrapper();
        mostCurrent._scrollview1 = new ScrollViewWrapper();
        mostCurrent._listpanel = new PanelWrapper();
        _rowheight = Common.DipToCurrent(45);
        _celltextcolor = Colors.RGB(25, 25, 112);
        return "";
    }

    public static String _jobdone(httpjob _job) throws Exception {
        Common.Log("JobName = " + _job._jobname + ", Success = " + BA.ObjectToString(_job._success));
        // The dialog is hidden on success and failure alike, before the reply is read.
        mostCurrent._progressdialog._hide();
        if (_job._success) {
            Common.Log("Materie: " + _job._getstring());
            // An empty reply adds no rows and leaves the list empty.
            if (!_job._getstring().equals("")) {
                // records are separated by '*', fields (codice;nome) by ';'
                String[] _materie = Regex.Split("\\*", _job._getstring());
                // Each record is read as codice;nome. A reply of MAT;Matematica*ITA;Italiano adds
                // two rows, tagged MAT and ITA.
                for (int _i = 0; _i <= _materie.length - 1; _i++) {
                    String[] _campi = Regex.Split(";", _materie[_i]);
                    _addmateria(_campi[0], _campi[1]);
                }
            }
        } else {
            Common.Log("Error: " + _job._errormessage);
            Common.ToastMessageShow("Error: " + _job._errormessage, true);
        }
        // The job is released after its string has been read, on both paths.
        _job._release();
        return "";
    }

    public static String _materia_click() throws Exception {
        LabelWrapper _lbl = new LabelWrapper();
        // The sender is the tapped label, one of those made by _addmateria.
        _lbl.setObject((TextView) Common.Sender(mostCurrent.activityBA));
        _codice_materia = BA.ObjectToString(_lbl.getTag());
        _materia_selezionata = _lbl.getText();
        // The code and name are stored in statics before menu_display starts, so they outlive this
        // screen's instance.
        Common.StartActivity(mostCurrent.activityBA, menu_display.getObject());
        return "";
    }

    public static String _process_globals() throws Exception {
        _codice_materia = "";
        _materia_selezionata = "";
        return "";
    }

    /**
     * Posted from onResume. The weak reference lets a replaced instance be collected, and the
     * check skips resume if another instance is current by the time the message runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (valutazioni.mostCurrent != null && valutazioni.mostCurrent == activity.get()) {
                valutazioni.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (valutazioni) Resume **");
                valutazioni.processBA.raiseEvent(valutazioni.mostCurrent._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * Raises activity_keypress with the key code, either posted or run inline from onKeyDown.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) valutazioni.processBA.raiseEvent2(valutazioni.this._activity, false, "activity_keypress",
                    false, keyCode);
            // Only an explicit false counts as unhandled. In that case back still finishes the
            // activity, while other keys return false to the platform.
            if (result != null && !result) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    valutazioni.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item title is passed as the event sender.
            valutazioni.processBA.raiseEvent(item.getTitle(), eventName + "_click");
            // The click is always reported as consumed.
            return true;
        }
    }

    /**
     * Re-posts itself every 5 ms while the layout width is 0. Once the width is set, it pins the
     * measured size into the layout params and runs afterFirstLayout once.
     */
    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops when the layout has already been handled or when no instance is current, for
            // example after onPause.
            if (!valutazioni.afterFirstLayout && valutazioni.mostCurrent != null) {
                if (valutazioni.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    valutazioni.mostCurrent.layout.getLayoutParams().height = valutazioni.mostCurrent.layout.getHeight();
                    valutazioni.mostCurrent.layout.getLayoutParams().width = valutazioni.mostCurrent.layout.getWidth();
                    valutazioni.afterFirstLayout = true;
                    valutazioni.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
