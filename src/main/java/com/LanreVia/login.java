/*
 * Android activity that shows the login layout, posts the entered _codice_fiscale and _pin to the
 * server and, on a non-empty reply, stores the returned names and starts the menu activity.
 * Lifecycle callbacks are forwarded to the B4A runtime through processBA, which dispatches named
 * events such as globals, activity_create and jobdone to the static underscore methods. onCreate
 * installs an empty layout and WaitForLayout polls until it has a size; afterFirstLayout then
 * builds activityBA and raises globals, activity_create and activity_resume in that order.
 * mostCurrent tracks the live instance, and the static handlers dereference it.
 */
package com.LanreVia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import njdude.customprogressbar.customprogressdialog;

public class login extends Activity implements B4AActivity {
    /**
     * The instance in the foreground: set in onCreate and onResume, cleared in onPause, and used
     * by the static event handlers to reach views and activityBA.
     */
    public static login mostCurrent;
    /**
     * Reset to false by each onCreate and set by WaitForLayout just before it calls
     * afterFirstLayout, so that setup runs once per creation.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create of the process has been raised; it decides whether
     * onCreate builds processBA and is passed to activity_create as its first-time flag.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Process-wide runtime context shared by every instance of this activity; it outlives each
     * instance and dispatches the named events.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * A paused instance that was not finishing, kept weakly so the next onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static TypefaceWrapper _typeface = null;
    /**
     * _baseurl, _authuser and _authpassword are read from string resources in _process_globals;
     * the four name fields are filled from the server reply in _jobdone.
     */
    public static String _baseurl = "";
    public static String _authuser = "";
    public static String _authpassword = "";
    public static String _codice_fiscale = "";
    public static String _pin = "";
    /**
     * Placed between the _codice_fiscale and _pin values when the POST body is built in
     * _imageview3_click.
     */
    public static String _pinseparator = "";
    public static String _role = "";
    public static String _nome_studente = "";
    public static String _cognome_studente = "";
    public static String _nome_genitore = "";
    public static String _cognome_genitore = "";

    public Common __c = null;
    public customprogressdialog _progressdialog = null;
    public LabelWrapper _label1 = null;
    public EditTextWrapper _txt_cf = null;
    public EditTextWrapper _txt_pin = null;
    public CompoundButtonWrapper.CheckBoxWrapper _checkbox1 = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only the first creation in the process builds processBA and loads its event table; later
        // creations instead finish a leftover paused instance so that only one stays alive.
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "", "");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (login).");
                activity.finish();
            }
        }
        mostCurrent = this;
        // Left null until afterFirstLayout attaches the new activityBA.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The layout has no size yet; WaitForLayout retries every 5 ms until it has a width.
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        // A newer instance may have become current while this one was polling; in that case
        // nothing is set up here.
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
            // Order matters: process globals, including the server settings, come first, then
            // globals creates this instance's view wrappers, then activity_create loads the layout
            // into those wrappers and applies _typeface.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (login) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // Cleared after activity_create so later creations in this process see false.
            isFirst = false;
            // Rechecked because event handlers have run since the first check and mostCurrent can
            // change in between.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (login) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // invalidateOptionsMenu is called by reflection and only from Honeycomb on; it
                // makes onCreateOptionsMenu run again and pick up items added during
                // activity_create.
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
        // Items are buffered here and become real menu entries only in onCreateOptionsMenu.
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; reflection failures are printed and ignored.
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
                // Each event name is lowercased with the runtime's locale, and a click raises
                // <name>_click; an item with event name "Refresh" raises refresh_click.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            created = true;
        }
        // Stays false when no items were added, so no options menu is shown.
        return created;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // android.R.id.home is the action bar's home button, enabled in onCreateOptionsMenu.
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
     * Passed as the job's target module in _imageview3_click.
     */
    public static Class<?> getObject() {
        return login.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        boolean handled = true;
        // The activity_keypress lookup is done on the first key press and cached for the life of
        // this instance.
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // the back key is handled asynchronously on newer devices
            if (kc == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // The event runs later on the handler and the key is reported as consumed now;
                // HandleKeyDelayed decides then whether to finish the activity.
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = kc;
                BA.handler.post(delayed);
                return handled;
            }
            // A true return means the handler consumed the key; only a false answer for a key
            // other than back falls through to the default handling below.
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
            // A null result or true consumes the key; only an explicit false lets the default
            // key-up handling run.
            Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (result == null || result) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it instead of the one that started
        // the activity.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is still null if the pause comes before the first layout finished; then no
        // pause event is raised.
        if (_activity != null) {
            Msgbox.dismiss(true);
            BA.LogInfo("** Activity (login) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            processBA.setActivityPaused(true);
            // Cleared so that callbacks arriving later, such as WaitForLayout or a pending
            // ResumeMessage, find no current instance and do nothing.
            mostCurrent = null;
            // Only an instance the system is not finishing is remembered, for the next onCreate to
            // finish.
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
        // activityBA is null on the first resume, before the layout exists; afterFirstLayout
        // raises activity_resume itself then, so only later resumes post a ResumeMessage.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        processBA.onActivityResult(requestCode, resultCode, intent);
    }

    private static void initializeGlobals() {
        // The globals event runs _globals, which creates fresh view wrappers for the current
        // instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static void initializeProcessGlobals() {
        try {
            // Process globals are set up by the package's main class, looked up by reflection from
            // the package name; any failure is rethrown as an unchecked exception.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        // Loads the "login" layout into the wrappers created in _globals; _typeface must already
        // have been set by _process_globals.
        mostCurrent._activity.LoadLayout("login", mostCurrent.activityBA);
        mostCurrent._label1.setTypeface(_typeface.getObject());
        mostCurrent._checkbox1.setTypeface(_typeface.getObject());
        // The PIN starts hidden; _checkbox1_checkedchange toggles it.
        mostCurrent._txt_pin.setPasswordMode(true);
        return "";
    }

    public static String _checkbox1_checkedchange(boolean _checked) throws Exception {
        // Checked shows the PIN as plain text, unchecked hides it again.
        mostCurrent._txt_pin.setPasswordMode(Common.Not(_checked));
        return "";
    }

    public static String _globals() throws Exception {
        mostCurrent._progressdialog = new customprogressdialog();
        mostCurrent._label1 = new LabelWrapper();
        mostCurrent._txt_cf = new EditTextWrapper();
        mostCurrent._txt_pin = new EditTextWrapper();
        mostCurrent._checkbox1 = new CompoundButtonWrapper.CheckBoxWrapper();
        return "";
    }

    public static String _imageview3_click() throws Exception {
        // The trimmed values are kept in static fields, so they outlive this instance.
        _codice_fiscale = mostCurrent._txt_cf.getText().trim();
        _pin = mostCurrent._txt_pin.getText().trim();
        httpjob _job = new httpjob();
        // The job's context is processBA, so its jobdone event is dispatched through the
        // process-wide context to _jobdone.
        _job._initialize(processBA, "Job1", getObject());
        _job._username = _authuser;
        _job._password = _authpassword;
        // With _codice_fiscale "ABC" and _pin "1234" the body is CodiceFiscale=ABC&PIN=1234,
        // posted to _baseurl followed by the fixed page path.
        _job._poststring(_baseurl + "/Login-EDUKIT-MS.asp", "CodiceFiscale=" + _codice_fiscale + _pinseparator + _pin);
        // The dialog is 95% of the activity width and stays up until _jobdone hides it.
        mostCurrent._progressdialog._initialize(mostCurrent.activityBA, mostCurrent._activity,
                Common.PerXToCurrent(95.0F, mostCurrent.activityBA), -1.0, -1.0, "", Colors.DarkGray, 0, "");
        mostCurrent._progressdialog._show("Attendere prego...", Colors.White);
        return "";
    }

    public static String _jobdone(httpjob _job) throws Exception {
        Common.Log("JobName = " + _job._jobname + ", Success = " + BA.ObjectToString(_job._success));
        // Hidden before the outcome is checked, so it goes away on success, refusal and error
        // alike.
        mostCurrent._progressdialog._hide();
        if (_job._success) {
            // An empty reply body is treated as a refusal: a toast is shown and no activity is
            // started.
            if (_job._getstring().equals("")) {
                Common.ToastMessageShow("Autorizzazione NEGATA!!", true);
            } else {
                // nome;cognome;nome genitore;cognome genitore
                String[] _dati = Regex.Split(";", _job._getstring());
                // Fields are taken by position after splitting on ';'; a reply "a;b;c;d" sets the
                // student's first and last name to a and b and the parent's to c and d.
                _nome_studente = _dati[0];
                _cognome_studente = _dati[1];
                _nome_genitore = _dati[2];
                _cognome_genitore = _dati[3];
                Common.StartActivity(mostCurrent.activityBA, menu.getObject());
            }
        } else {
            // The error text is either the HTTP status with its reason phrase or the exception
            // message set in httputils2service.
            Common.Log("Error: " + _job._errormessage);
            Common.ToastMessageShow("Error: " + _job._errormessage, true);
        }
        // Drops the response bytes once they have been read.
        _job._release();
        return "";
    }

    /**
     * Runs once per process, through main.initializeProcessGlobals, before any instance raises
     * globals or activity_create.
     */
    public static String _process_globals() throws Exception {
        _typeface = new TypefaceWrapper();
        _typeface.setObject(Typeface.DEFAULT);
        _baseurl = BA.applicationContext.getString(R.string.server_url);
        _authuser = BA.applicationContext.getString(R.string.server_user);
        _authpassword = BA.applicationContext.getString(R.string.server_password);
        _pinseparator = "&PIN=";
        _role = "G";
        return "";
    }

    /**
     * Posted from onResume; it raises activity_resume only if the instance that posted it is still
     * current when it runs, so a pause in between cancels it.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (login.mostCurrent != null && login.mostCurrent == activity.get()) {
                login.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (login) Resume **");
                login.processBA.raiseEvent(login.mostCurrent._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * Raises activity_keypress and applies its answer: null or true consumes the key, while false
     * leaves it to the default handling, except that back finishes the activity here and counts as
     * handled.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) login.processBA.raiseEvent2(login.this._activity, false, "activity_keypress",
                    false, keyCode);
            if (result != null && !result) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    login.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Raises <eventName>_click with the item's title as the sender and reports every click as
     * handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            login.processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the current instance's layout has a non-zero width, then pins its
     * layout params to the measured size and calls afterFirstLayout. It stops without action once
     * mostCurrent is null or afterFirstLayout has already run.
     */
    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!login.afterFirstLayout && login.mostCurrent != null) {
                if (login.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    login.mostCurrent.layout.getLayoutParams().height = login.mostCurrent.layout.getHeight();
                    login.mostCurrent.layout.getLayoutParams().width = login.mostCurrent.layout.getWidth();
                    login.afterFirstLayout = true;
                    login.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
