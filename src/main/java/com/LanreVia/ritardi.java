/*
 * Shows, in a three-column grid inside a scroll view, the records returned by an HTTP POST sent
 * when the screen is created, and hosts that screen as an Android activity driven by the B4A
 * runtime. Android lifecycle, key and menu callbacks are forwarded to processBA as named events,
 * and the static underscore methods are the handlers those events reach. onCreate waits for the
 * first layout through WaitForLayout; then afterFirstLayout runs the process globals, _globals and
 * _activity_create, in that order. _activity_create posts the request, and _jobdone splits the
 * reply into records and passes them to _addheader and _addrow, which place label cells from
 * _cellwidth, _cellsize and the row count. The static mostCurrent points at the live instance, and
 * the handlers that touch views reach them through it.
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

public class ritardi extends Activity implements B4AActivity {
    /**
     * Set in onCreate and onResume and cleared in onPause; static handlers reach views through it,
     * and posted runnables compare against it to check that they still belong to the live
     * instance.
     */
    public static ritardi mostCurrent;
    /**
     * Reset to false in onCreate and set once WaitForLayout sees a nonzero width, so
     * afterFirstLayout runs once per creation.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create has been raised: it makes the first onCreate build
     * processBA, and it is passed to activity_create as the first-time flag.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Process-wide runtime built on the first onCreate and reused by later instances; every event
     * is raised through it.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Null means the handler lookup has not run yet, so subExists is called at most once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Set in onPause when the instance is not finishing, so a later onCreate can finish that older
     * instance; cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Filled by _process_globals and used by _activity_create to build the request URL and body.
     */
    public static String _requestpath = "";
    public static String _requestprefix = "";
    /**
     * Grid geometry and styling; _globals zeroes these and then assigns working values before
     * activity_create runs.
     */
    public static int _columncount = 0;
    public static int _cellsize = 0;
    public static int _cellwidth = 0;
    public static int _headercolor = 0;
    public static int _cellcolor = 0;
    public static int _celltextcolor = 0;
    public static int _headertextcolor = 0;
    public static float _celltextsize = 0f;
    public static int _horizontalgravity = 0;
    public static int _currentrow = 0;
    public static int _allineamento_verticale = 0;
    public static int _highlightcolor = 0;

    public Common __c = null;
    public customprogressdialog _progressdialog = null;
    public Phone _phone = null;
    public LabelWrapper _label1 = null;
    public LabelWrapper _label2 = null;
    public LabelWrapper _label3 = null;
    public ScrollViewWrapper _scrollview1 = null;
    public PanelWrapper _headerpanel = null;
    public PanelWrapper _gridpanel = null;
    public main _main = null;
    public menu _menu = null;
    public httputils2service _httputils2service = null;
    public valutazioni _valutazioni = null;
    public display_valutazioni _display_valutazioni = null;
    public menu_display _menu_display = null;
    public display_scritti _display_scritti = null;
    public assenze _assenze = null;
    public uscite _uscite = null;
    public login _login = null;
    public menu_giustificazioni _menu_giustificazioni = null;
    public giustassenze _giustassenze = null;
    public giustritardi _giustritardi = null;
    public pagella _pagella = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // On the first creation the shared runtime is built and its handler table loaded from this
        // class; on later creations an older paused instance that is still alive is finished, so
        // only one copy remains.
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "", "");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (ritardi).");
                activity.finish();
            }
        }
        mostCurrent = this;
        // Dropped here and replaced in afterFirstLayout with a reference to this instance's
        // runtime.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Views are not measured yet, so setup is deferred to WaitForLayout, which polls every 5
        // ms until the layout has a width.
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one while waiting for layout; only the current
        // one does the setup.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "", "");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // In shell mode the runtime is told about the new activity through SHELL and CREATE
            // events, and the wrapper is rebuilt for it.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "", processBA, activityBA,
                        _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // Order matters: process globals first, then _globals creates the view wrappers and
            // grid settings, and only then activity_create, which uses both.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (ritardi) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // Cleared after the event, so the first creation reports true and every later one
            // reports false.
            isFirst = false;
            // activity_create may have finished or replaced this instance, so resume is raised
            // only if it is still current; the first resume is raised here because onResume ran
            // before activityBA existed.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (ritardi) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        // Called by reflection so the code also links below Honeycomb; it makes
                        // the menu be rebuilt from the items added during create.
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
        // The list is created on the first add; onCreateOptionsMenu turns the stored items into
        // real menu entries.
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
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // reflection keeps this working where ActionBar is absent, and any failure is only
            // printed.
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
                // The event name is lower-cased, so an item whose event name is Save raises
                // save_click.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            // Stays false when no items were added, and Android then shows no menu.
            created = true;
        }
        return created;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The action bar home button arrives with android.R.id.home and becomes an event instead
        // of taking the default handling.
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
     * Passed to the HTTP job in _activity_create as its target, so the reply comes back to
     * _jobdone.
     */
    public static Class<?> getObject() {
        return ritardi.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        boolean handled = true;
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
            // Other keys run the handler synchronously; when it does not claim the key, the
            // default handling follows.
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
            // A null result counts as consumed, just like true.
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
        // Stores the new intent so later getIntent calls see it instead of the one that started
        // the activity.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is null when the pause comes before the first layout finished, and then no
        // events are raised.
        if (_activity != null) {
            Msgbox.dismiss(true);
            BA.LogInfo("** Activity (ritardi) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            // The same isFinishing value is passed as the pause event's userclosed argument.
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            processBA.setActivityPaused(true);
            // Cleared so posted runnables stop treating this instance as current.
            mostCurrent = null;
            // A paused instance that is not finishing is remembered so that a new onCreate can
            // finish it.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference, so no later onCreate tries to finish this instance.
        previousOne = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null on the first resume, which afterFirstLayout handles itself; later
        // resumes are posted to run after this callback, and ResumeMessage checks them.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results go to the runtime without calling super.
        processBA.onActivityResult(requestCode, resultCode, intent);
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static void initializeProcessGlobals() {
        try {
            // Looks up main.initializeProcessGlobals by reflection under the app's package name;
            // any failure, including a missing class, is rethrown unchecked and stops setup.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        // Loads the ritardi layout into the wrapper fields; the labels used below must exist in
        // it.
        mostCurrent._activity.LoadLayout("ritardi", mostCurrent.activityBA);
        mostCurrent._label2.setTypeface(login._typeface.getObject());
        mostCurrent._label1.setTypeface(login._typeface.getObject());
        // Stays hidden until _jobdone gets an empty reply.
        mostCurrent._label3.setVisible(false);
        mostCurrent._label2.setText("Studente: " + login._cognome_studente + " " + login._nome_studente);
        // Created in code with an inner height of 0; _addrow grows its panel as rows are added.
        mostCurrent._scrollview1.Initialize(mostCurrent.activityBA, 0);
        mostCurrent._gridpanel = mostCurrent._scrollview1.getPanel();
        mostCurrent._gridpanel.setColor(_cellcolor);
        // Placed 5% from the left and 45% from the top, 90% wide and 45% high; _addheader puts the
        // header one cell height above this top.
        mostCurrent._activity.AddView(mostCurrent._scrollview1.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA), Common.PerYToCurrent(45.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(90.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(45.0F, mostCurrent.activityBA));
        // With 3 columns and a scroll view 900 px wide, each cell is 300 px; _columncount is 3
        // here because _globals ran first.
        _cellwidth = (int) ((double) mostCurrent._scrollview1.getWidth() / _columncount);
        _currentrow = -1;
        httpjob _job = new httpjob();
        // The dialog stays up until _jobdone hides it in each of its branches.
        mostCurrent._progressdialog._initialize(mostCurrent.activityBA, mostCurrent._activity,
                Common.PerXToCurrent(95.0F, mostCurrent.activityBA), -1.0, -1.0, "", Colors.DarkGray, 0, "");
        mostCurrent._progressdialog._show("Attendere prego...", Colors.White);
        // Body is _requestprefix, the student's code, the separator, the PIN, the suffix kept in
        // assenze and the role, joined with nothing between them.
        String _request = _requestprefix + login._codice_fiscale + login._pinseparator + login._pin
                + assenze._requestsuffix + login._role;
        Common.Log("richiesta: " + _requestpath);
        // Named Job2 with this class as target; the credentials are set before posting.
        _job._initialize(processBA, "Job2", getObject());
        _job._username = login._authuser;
        _job._password = login._authpassword;
        // URL is the base URL, a slash and _requestpath; the call returns at once and the reply
        // arrives in _jobdone.
        _job._poststring(login._baseurl + "/" + _requestpath, _request);
        return "";
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        // Returning false marks the key as not consumed, so HandleKeyDelayed.runDirectly takes its
        // back branch.
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            mostCurrent._activity.Finish();
        }
        return false;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        // Locks the screen to portrait on every resume.
        Phone.SetScreenOrientation(processBA, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return "";
    }

    public static String _addrow(String[] _cellvalues) throws Exception {
        // The new row's index is the current row count: with 6 cells present and 3 columns it
        // becomes row 2, placed at top 2 * _cellsize.
        int _row = _getrowcount();
        int _limit = _columncount - 1;
        // _cellvalues needs at least _columncount entries.
        for (int _i = 0; _i <= _limit; _i++) {
            LabelWrapper _lbl = new LabelWrapper();
            _lbl.Initialize(mostCurrent.activityBA, "cell");
            _lbl.setText(_cellvalues[_i]);
            _lbl.setGravity(Gravity.CENTER_HORIZONTAL | _allineamento_verticale);
            _lbl.setTextSize(_celltextsize);
            _lbl.setTextColor(_celltextcolor);
            _lbl.setTypeface(login._typeface.getObject());
            // Each cell carries a _rowcol6 tag with its grid position.
            _rowcol6 _rc = new _rowcol6();
            _rc.Initialize();
            _rc.Col = _i;
            _rc.Row = _row;
            _lbl.setTag(_rc);
            mostCurrent._gridpanel.AddView(_lbl.getObject(), _cellwidth * _i, _cellsize * _row, _cellwidth,
                    _cellsize);
        }
        // Resizing the panel to rows times cell height lets the scroll view reach the new row;
        // after the third row it is 3 * _cellsize.
        mostCurrent._gridpanel.setHeight(_getrowcount() * _cellsize);
        return "";
    }

    public static String _getcelltext(int _row, int _col) throws Exception {
        return _getcell(_row, _col).getText();
    }

    public static LabelWrapper _getcell(int _row, int _col) throws Exception {
        LabelWrapper _cell = new LabelWrapper();
        // cells are stored row by row in the grid panel
        _cell.setObject((TextView) mostCurrent._gridpanel.GetView(_columncount * _row + _col).getObject());
        return _cell;
    }

    public static String _globals() throws Exception {
        // Fresh wrappers for each creation; LoadLayout or Initialize fills the view wrappers
        // later.
        mostCurrent._progressdialog = new customprogressdialog();
        mostCurrent._phone = new Phone();
        mostCurrent._label1 = new LabelWrapper();
        mostCurrent._label2 = new LabelWrapper();
        mostCurrent._label3 = new LabelWrapper();
        mostCurrent._scrollview1 = new ScrollViewWrapper();
        mostCurrent._headerpanel = new PanelWrapper();
        mostCurrent._gridpanel = new PanelWrapper();
        // Every setting is zeroed and then assigned, so no value from an earlier instance
        // survives.
        _columncount = 0;
        _cellsize = 0;
        _cellwidth = 0;
        _headercolor = 0;
        _cellcolor = 0;
        _celltextcolor = 0;
        _headertextcolor = 0;
        _celltextsize = 0.0F;
        _horizontalgravity = 0;
        _currentrow = 0;
        _allineamento_verticale = 0;
        _highlightcolor = 0;
        // Header fill, cell text and highlight share one RGB colour, 25, 25, 112.
        _headercolor = Colors.RGB(25, 25, 112);
        _columncount = 3;
        // 45 dip converted to pixels for this screen, used as both the cell height and the header
        // height.
        _cellsize = Common.DipToCurrent(45);
        _cellcolor = Colors.White;
        _celltextcolor = Colors.RGB(25, 25, 112);
        _headertextcolor = Colors.White;
        _celltextsize = 15.0F;
        _horizontalgravity = Gravity.CENTER_HORIZONTAL;
        _allineamento_verticale = Gravity.CENTER_VERTICAL;
        _highlightcolor = Colors.RGB(25, 25, 112);
        return "";
    }

    public static String _jobdone(httpjob _job1) throws Exception {
        Common.Log("JobName = " + _job1._jobname + ", Success = " + BA.ObjectToString(_job1._success));
        // Every branch hides the progress dialog, and the job is released at the end whether or
        // not it succeeded.
        if (_job1._success) {
            Common.Log("risposta: " + _job1._getstring());
            // An empty body shows _label3 and builds no grid.
            if (_job1._getstring().equals("")) {
                mostCurrent._progressdialog._hide();
                mostCurrent._label3.setVisible(true);
            } else if (_job1._getstring().equals("")) {
                mostCurrent._progressdialog._hide();
                Common.ToastMessageShow("Autorizzazione NEGATA!!", true);
            } else {
                // records are separated by '*', fields by ';'
                String[] _split1 = Regex.Split("\\*", _job1._getstring());
                Common.Log(_split1[0]);
                mostCurrent._progressdialog._hide();
                int _limit = _split1.length - 1;
                for (int _i = 0; _i <= _limit; _i++) {
                    String[] _split2 = Regex.Split(";", _split1[_i]);
                    // Called for every record, but only the first call builds the header.
                    _addheader(new String[]{"Data", "Giorno", ""});
                    // Each record needs at least three fields, and its second field needs at least
                    // three characters, since only its first three are kept.
                    _addrow(new String[]{_split2[0], _split2[1].substring(0, 3), _split2[2]});
                }
            }
        } else {
            mostCurrent._progressdialog._hide();
            Common.Log("Error: " + _job1._errormessage);
            // On failure the job's error message is logged and also shown as a long toast.
            Common.ToastMessageShow("Error: " + _job1._errormessage, true);
        }
        _job1._release();
        return "";
    }

    public static int _getrowcount() throws Exception {
        // Integer division of the view count by the columns: 7 views in 3 columns give 2.
        return (int) ((double) mostCurrent._gridpanel.getNumberOfViews() / _columncount);
    }

    public static String _process_globals() throws Exception {
        _requestpath = BA.__b(new byte[]{}, 617820);
        _requestprefix = BA.__b(new byte[]{}, 970747);
        return "";
    }

    public static String _setcelltext(int _row, int _col, String _value) throws Exception {
        // Finds the cell by the same index rule as _getcell and replaces its text.
        _getcell(_row, _col).setText(_value);
        return "";
    }

    public static String _addheader(String[] _headervalues) throws Exception {
        // the header row is built only once
        if (!mostCurrent._headerpanel.IsInitialized()) {
            // Initializing the panel makes IsInitialized true, which stops later calls from
            // rebuilding the header.
            mostCurrent._headerpanel.Initialize(mostCurrent.activityBA, "");
            int _limit = _columncount - 1;
            for (int _i = 0; _i <= _limit; _i++) {
                LabelWrapper _lbl = new LabelWrapper();
                _lbl.Initialize(mostCurrent.activityBA, "header");
                _lbl.setText(_headervalues[_i]);
                _lbl.setGravity(Gravity.CENTER_HORIZONTAL | _allineamento_verticale);
                _lbl.setTextSize(16.0F);
                _lbl.setColor(_headercolor);
                _lbl.setTextColor(_headertextcolor);
                // Header labels are tagged with the plain column index, while grid cells carry a
                // _rowcol6.
                _lbl.setTag(_i);
                _lbl.setTypeface(login._typeface.getObject());
                mostCurrent._headerpanel.AddView(_lbl.getObject(), _cellwidth * _i, 0, _cellwidth, _cellsize);
            }
            // Added to the activity, not to the scroll view, one cell height above the scroll
            // view's top, so it stays in place while rows scroll.
            mostCurrent._activity.AddView(mostCurrent._headerpanel.getObject(), mostCurrent._scrollview1.getLeft(),
                    mostCurrent._scrollview1.getTop() - _cellsize, mostCurrent._scrollview1.getWidth(), _cellsize);
            return "";
        }
        return "";
    }

    /**
     * Holds a cell's row and column; Initialize marks it initialized and zeroes both.
     */
    public static class _rowcol6 {
        public boolean IsInitialized;
        public int Row;
        public int Col;

        public void Initialize() {
            IsInitialized = true;
            Row = 0;
            Col = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Holds the activity weakly so a pending message does not keep it alive; run raises
     * activity_resume only if that activity is still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (ritardi.mostCurrent != null && ritardi.mostCurrent == activity.get()) {
                ritardi.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (ritardi) Resume **");
                ritardi.processBA.raiseEvent(ritardi.mostCurrent._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * Raises activity_keypress for a key, either posted through run with kc or synchronously
     * through runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) ritardi.processBA.raiseEvent2(ritardi.this._activity, false, "activity_keypress",
                    false, keyCode);
            // Only an explicit false means the handler left the key alone: back then finishes the
            // activity and counts as handled, and other keys fall through; true or null counts as
            // handled.
            if (result != null && !result) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ritardi.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Raises the event name plus _click with the item title as sender; returning true ends the
     * click handling.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            ritardi.processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops once setup has run or when no instance is current.
            if (!ritardi.afterFirstLayout && ritardi.mostCurrent != null) {
                // A width of 0 means not measured yet, so it tries again in 5 ms.
                if (ritardi.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // Fixes the layout params at the measured size before setup runs.
                    ritardi.mostCurrent.layout.getLayoutParams().height = ritardi.mostCurrent.layout.getHeight();
                    ritardi.mostCurrent.layout.getLayoutParams().width = ritardi.mostCurrent.layout.getWidth();
                    ritardi.afterFirstLayout = true;
                    ritardi.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
