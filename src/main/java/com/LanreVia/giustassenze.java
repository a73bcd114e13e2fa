/*
 * Shows the absences that still need a justification and sends a justification for the one the
 * user picks. After `onCreate`, `WaitForLayout` polls until the layout has a size, then
 * `afterFirstLayout` raises, in order, the `globals`, `activity_create` and `activity_resume`
 * events through `processBA`, handled by the static underscore methods. `_globals` sets the table
 * style and allocates the arrays that `_activity_create` then fills. `_activity_create` posts the
 * list request, and `_jobdone` turns the reply into rows of three cells. A cell click selects a
 * row, and the image click posts the confirmation; the static `jobKind` tells `_jobdone` which
 * reply it is handling.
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
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class giustassenze extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in `onCreate` and `onResume` and cleared in
	 * `onPause`, and every static event handler reaches the views through it.
	 */
	public static giustassenze mostCurrent;
	/**
	 * Stays false until `WaitForLayout` has seen a non-zero layout width, so the create events are
	 * raised once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first `activity_create` has been raised in this process; it is passed to
	 * that handler as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set in `onPause` when the activity is not finishing, so that a later `onCreate` can finish
     * that older instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Holds "SI" or "NO" from the checkbox and is sent unencoded as the `Certificato` parameter.
     */
    public static String certificateFlag = "";
public static int columnCount = 0;
public static int rowHeight = 0;
public static int cellWidth = 0;
public static int headerColor = 0;
public static int cellColor = 0;
public static int textColor = 0;
public static int headerTextColor = 0;
public static float textSize = 0f;
public static int gravity = 0;
/**
 * Set to -1 in `_activity_create` to mean no row is highlighted; `_selectrow` clears the old row
 * only when this is above -1.
 */
public static int selectedRow = 0;
public static int _allineamento_verticale = 0;
public static int selectedColor = 0;
/**
 * Text of column 0 of the selected row. While it is empty, the confirmation click shows a message
 * and sends nothing.
 */
public static String _data_giustificazione = "";
public static String[] reasons = null;
public static String selectedReason = "";
public static String[] _period_array = null;
public static String pendingData = "";
/**
 * Set to 1 before the list request and to 2 before the confirmation request; `_jobdone` chooses
 * its branch from this value, not from the job name.
 */
public static int jobKind = 0;
public static String requestParams = "";
    /**
     * Looked up once on the first key press and then reused; null means not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
public Phone phone = null;
public LabelWrapper _label1 = null;
public njdude.customprogressbar.customprogressdialog progressDialog = null;
public PanelWrapper _panel1 = null;
public ScrollViewWrapper scrollView = null;
public PanelWrapper headerPanel = null;
public PanelWrapper rowsPanel = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkbox1 = null;
public SpinnerWrapper reasonSpinner = null;
public SpinnerWrapper periodSpinner = null;
public ImageViewWrapper _imageview3 = null;
public ImageViewWrapper _imageview4 = null;
public SpinnerWrapper unusedSpinner = null;
public com.LanreVia.main _main = null;
public com.LanreVia.menu _menu = null;
public com.LanreVia.httputils2service _httputils2service = null;
public com.LanreVia.valutazioni _valutazioni = null;
public com.LanreVia.display_valutazioni _display_valutazioni = null;
public com.LanreVia.menu_display _menu_display = null;
public com.LanreVia.display_scritti _display_scritti = null;
public com.LanreVia.assenze _assenze = null;
public com.LanreVia.uscite _uscite = null;
public com.LanreVia.ritardi _ritardi = null;
public com.LanreVia.login _login = null;
public com.LanreVia.menu_giustificazioni _menu_giustificazioni = null;
public com.LanreVia.giustritardi _giustritardi = null;
public com.LanreVia.pagella _pagella = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The process-wide `BA` and the device scale are set up only on the first creation in the
        // process.
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "com.LanreVia",
                    "com.LanreVia.giustassenze");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            // Only an older, different instance is finished, so at most one copy of this screen
            // stays alive.
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (giustassenze).");
                previous.finish();
            }
        }
        mostCurrent = this;
        // Cleared so that nothing uses an activity context until `afterFirstLayout` builds a new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so that the posted `WaitForLayout` proceeds for this instance.
        afterFirstLayout = false;
        // wait until the layout has a size before raising the create events
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        // A layout callback can belong to an instance that has since been replaced; such a stale
        // instance does nothing.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "com.LanreVia", "com.LanreVia.giustassenze");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Resets the view id counter before the layout views are created.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "com.LanreVia.giustassenze", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters: the process globals come first, then the `globals` handler allocates
        // `reasons` and `_period_array`, which `_activity_create` writes into at fixed indices.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (giustassenze) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared after the create event, so that later creations pass false.
        isFirst = false;
        // Checked again after `activity_create`; resume is raised only if this instance is still
        // the current one.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (giustassenze) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks the system to rebuild the options menu, so items added during create appear; the
        // call goes through reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Created on the first added item; when no item is ever added, `onCreateOptionsMenu`
        // returns false and shows no menu.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem menuItem = menu.add(item.title);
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
            // The click raises the item's event name in lower case followed by "_click".
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return giustassenze.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lookup result is cached so later key presses skip the check.
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // On API 18 and above, the back key is reported as handled at once, and the keypress
            // event is raised later from the handler queue.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            // For other keys the event is raised at once; if it is not handled, the default key
            // handling runs.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result, as well as true, counts as handled and stops the default key-up
            // handling.
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that `getIntent` returns the latest one.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // `_activity` is still null if the pause comes before the first layout; no pause event is
        // raised then.
        if (_activity == null) {
            return;
        }
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (giustassenze) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A paused instance that is not finishing is remembered weakly, so the next `onCreate` can
        // finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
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
        // On the first resume `activityBA` is still null, because `afterFirstLayout` raises the
        // resume itself; later resumes are posted as a `ResumeMessage`.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Calls the static `initializeProcessGlobals` of the package's `main` class by reflection; any
     * failure is rethrown unchecked.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Tag stored on each cell label, so that a click on any cell can find its row.
 */
public static class CellTag{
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
}}
/**
 * Builds the screen and starts the list request. It loads the layout, fills the reason and period
 * arrays, and adds the reason spinner and the scroll view. It then posts `requestParams` as job
 * "Job2" with `jobKind` 1 and shows a progress dialog, which `_jobdone` hides when the reply
 * arrives. `_jobdone` also calls this method directly after a confirmation.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
httpjob _req = null;
String _url = "";
mostCurrent._activity.LoadLayout("giustassenze",mostCurrent.activityBA);
mostCurrent._label1.setTypeface(login._typeface.getObject());
anywheresoftware.b4a.keywords.Common.Log("Codice Fiscale Alunno "+login._codice_fiscale);
mostCurrent._checkbox1.setTypeface(login._typeface.getObject());
anywheresoftware.b4a.keywords.Common.Log("Genitore: "+login._nome_genitore+" "+login._cognome_genitore);
mostCurrent._checkbox1.setChecked(anywheresoftware.b4a.keywords.Common.False);
// The default matches `reasons[0]`, the first spinner entry, so a confirmation sent without
// touching the spinner carries this reason.
selectedReason = "Motivi di Famiglia";
// The arrays must already have been allocated by `_globals` with sizes 2 and 3.
_period_array[(int) (0)] = "Periodo I";
_period_array[(int) (1)] = "Periodo II";
reasons[(int) (0)] = "Motivi di Famiglia";
reasons[(int) (1)] = "Motivi di Salute";
reasons[(int) (2)] = "Altri Motivi";
// The event prefix "spin" routes item clicks to `_spin_itemclick`.
mostCurrent.reasonSpinner.Initialize(mostCurrent.activityBA,"spin");
mostCurrent.reasonSpinner.setDropdownTextColor(Colors.Blue);
mostCurrent.reasonSpinner.setTextColor(Colors.Blue);
mostCurrent.reasonSpinner.setPrompt("Selezonare Motivo Assenza");
mostCurrent.reasonSpinner.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(reasons));
// Placed at 55% of the width and 60% of the height, sized 170 by 35 dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent.reasonSpinner.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (55),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (170)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
certificateFlag = "NO";
// `rowsPanel` becomes the scroll view's inner panel; `_addrow` grows its height as rows are added.
mostCurrent.scrollView.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent.rowsPanel = mostCurrent.scrollView.getPanel();
mostCurrent.rowsPanel.setColor(cellColor);
mostCurrent._activity.AddView((android.view.View)(mostCurrent.scrollView.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA));
// Cells share the width equally; for example, a 900 px scroll view and 3 columns give 300 px per
// cell.
cellWidth = (int) (mostCurrent.scrollView.getWidth()/(double)columnCount);
selectedRow = (int) (-1);
_data_giustificazione = "";
// Must be set before the post, so that the reply is handled by the list branch of `_jobdone`.
jobKind = (int) (1);
anywheresoftware.b4a.keywords.Common.Log("Richiesta: "+requestParams);
_req = new httpjob();
// The job completion is delivered to this class's `_jobdone`.
_req._initialize(processBA,"Job2",giustassenze.getObject());
_req._username = login._authuser;
_req._password = login._authpassword;
_url = login._baseurl+"/GiustificaAssenzePersonali-EDUKIT-MS.asp";
_req._poststring(_url,requestParams);
mostCurrent.progressDialog._initialize(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA),-1.0,-1.0,"",Colors.DarkGray,(int) (0),"");
mostCurrent.progressDialog._show("Attendere prego...",Colors.White);
return "";
}
/**
 * Finishes on back, but returns false for every key; `HandleKeyDelayed` therefore treats the key
 * as unhandled and, for back, calls `finish` as well.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Locks the screen to portrait on each resume.
Phone.SetScreenOrientation(processBA,ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
return "";
}
/**
 * The new row's index is the current row count, so rows stack downward in the order they are
 * added. Each cell label goes at x = cellWidth*col and y = rowHeight*row; for example, row 2,
 * column 1 with 300 px cells and 135 px rows lands at (300, 270). `_cells` needs at least
 * `columnCount` entries.
 */
public static String  _addrow(String[] _cells) throws Exception{
int _row = 0;
int _col = 0;
anywheresoftware.b4a.objects.LabelWrapper _cell = null;
CellTag _ct = null;
_row = _getrowcount();
{
final int step7 = 1;
final int limit7 = (int) (columnCount-1);
for (_col = (int) (0) ; (step7 > 0 && _col <= limit7) || (step7 < 0 && _col >= limit7); _col = ((int)(0 + _col + step7))  ) {
_cell = new anywheresoftware.b4a.objects.LabelWrapper();
// The event prefix "cell" routes clicks on every cell to `_cell_click`.
_cell.Initialize(mostCurrent.activityBA,"cell");
_cell.setText(_cells[_col]);
_cell.setGravity(Gravity.CENTER_HORIZONTAL | _allineamento_verticale);
_cell.setTextSize(textSize);
_cell.setTextColor(textColor);
_cell.setTypeface(login._typeface.getObject());
_ct = new CellTag();
_ct.Initialize();
_ct.Col = _col;
_ct.Row = _row;
_cell.setTag((Object)(_ct));
mostCurrent.rowsPanel.AddView((android.view.View)(_cell.getObject()),cellWidth*_col,rowHeight*_row,cellWidth,rowHeight);
 }
};
// The inner panel height is set to rows times rowHeight, so the scroll view can scroll over all
// rows.
mostCurrent.rowsPanel.setHeight((int) (_getrowcount()*rowHeight));
return "";
}
/**
 * Reads the `CellTag` from the clicked label returned by `Sender` and selects that row; the
 * `CellTag` created first is simply replaced.
 */
public static String  _cell_click() throws Exception{
CellTag _ct = null;
anywheresoftware.b4a.objects.LabelWrapper _cell = null;
_ct = new CellTag();
_cell = new anywheresoftware.b4a.objects.LabelWrapper();
_cell.setObject((TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_ct = (CellTag)(_cell.getTag());
_selectrow(_ct.Row);
return "";
}
public static String  _checkbox1_checkedchange(boolean _checked) throws Exception{
// The flag comes from the checkbox state read again, not from the `_checked` parameter.
if (mostCurrent._checkbox1.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
certificateFlag = "NO";
 }else if(mostCurrent._checkbox1.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
certificateFlag = "SI";
 };
return "";
}
public static String  _getcelltext(int _row,int _col) throws Exception{
return _getcell(_row,_col).getText();
}
/**
 * Finds a cell by its position among the inner panel's children, `columnCount*row + col`; for
 * example, row 1, column 2 is child 5. This only holds while `rowsPanel` contains nothing but
 * cells, added row by row.
 */
public static anywheresoftware.b4a.objects.LabelWrapper  _getcell(int _row,int _col) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((TextView)(mostCurrent.rowsPanel.GetView((int) (columnCount*_row+_col)).getObject()));
return _lbl;
}
/**
 * Raised as the `globals` event on each creation. It recreates the view wrappers, resets all table
 * settings and then assigns the real style: 3 columns, 45 dip rows, white cells and red selection.
 */
public static String  _globals() throws Exception{
mostCurrent.phone = new Phone();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.progressDialog = new njdude.customprogressbar.customprogressdialog();
certificateFlag = "";
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent.scrollView = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent.headerPanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent.rowsPanel = new anywheresoftware.b4a.objects.PanelWrapper();
columnCount = 0;
rowHeight = 0;
cellWidth = 0;
headerColor = 0;
cellColor = 0;
textColor = 0;
headerTextColor = 0;
textSize = 0f;
gravity = 0;
selectedRow = 0;
_allineamento_verticale = 0;
selectedColor = 0;
headerColor = Colors.RGB((int) (25),(int) (25),(int) (112));
columnCount = (int) (3);
rowHeight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45));
cellColor = Colors.White;
textColor = Colors.RGB((int) (25),(int) (25),(int) (112));
headerTextColor = Colors.White;
textSize = (float) (15);
gravity = Gravity.CENTER_HORIZONTAL;
_allineamento_verticale = Gravity.CENTER_VERTICAL;
selectedColor = Colors.Red;
mostCurrent._checkbox1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_data_giustificazione = "";
mostCurrent.reasonSpinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
// Three slots, matching indices 0 to 2 written in `_activity_create`.
reasons = new String[(int) (3)];
java.util.Arrays.fill(reasons,"");
selectedReason = "";
mostCurrent.periodSpinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
_period_array = new String[(int) (2)];
java.util.Arrays.fill(_period_array,"");
pendingData = "";
jobKind = (int) (0);
mostCurrent._imageview3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Built from the fiscal code held in `login` at the time `globals` runs; the period is fixed to
// "II".
requestParams = "CodiceFiscale="+login._codice_fiscale+"&Periodo=II";
mostCurrent._imageview4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.unusedSpinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
return "";
}
/**
 * Sends the confirmation for the selected absence as job "Job3" with `jobKind` 2. The parent's
 * name and the reason are URL-encoded; the day and the certificate flag are sent as they are.
 */
public static String  _imageview3_click() throws Exception{
httpjob _req = null;
String _params = "";
String _url = "";
// Both a selected row and a reason are required before anything is sent.
if ((_data_giustificazione).equals("") || (selectedReason).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Per favore, seleziona l'assenza da giustificare","ATTENZIONE",mostCurrent.activityBA);
return "";
 };
anywheresoftware.b4a.keywords.Common.Log(certificateFlag);
jobKind = (int) (2);
_req = new httpjob();
_params = "Alunno="+login._codice_fiscale+"&Giustificante="+java.net.URLEncoder.encode(login._nome_genitore+" "+login._cognome_genitore,"UTF-8")+"&Giorno="+_data_giustificazione+"&Causale="+java.net.URLEncoder.encode(selectedReason,"UTF-8")+"&Certificato="+certificateFlag;
anywheresoftware.b4a.keywords.Common.Log("richiesta della conferma: "+_params);
_req._initialize(processBA,"Job3",giustassenze.getObject());
_req._username = login._authuser;
_req._password = login._authpassword;
_url = login._baseurl+"/ConfermaGiustificazioneAssenze-EDUKIT-MS.asp";
_req._poststring(_url,_params);
mostCurrent.progressDialog._initialize(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA),-1.0,-1.0,"",Colors.DarkGray,(int) (0),"");
mostCurrent.progressDialog._show("Attendere prego...",Colors.White);
return "";
}
/**
 * Handles both requests, choosing by `jobKind`. For the list, the body holds records separated by
 * "*" with fields separated by ";"; for example, "a;b;c*d;e;f" gives two rows. Each branch
 * releases the job when it is done.
 */
public static String  _jobdone(httpjob _job) throws Exception{
String[] _data = null;
String _result = "";
String[] _dataoutput = null;
String[] _headers = null;
int _l = 0;
String[] _elements = null;
if (jobKind==1) { 
_data = new String[(int) (0)];
java.util.Arrays.fill(_data,"");
_dataoutput = new String[(int) (0)];
java.util.Arrays.fill(_dataoutput,"");
anywheresoftware.b4a.keywords.Common.Log("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success) { 
_result = _job._getstring();
anywheresoftware.b4a.keywords.Common.Log("Risposta assenze da giustificare:"+_result);
mostCurrent.progressDialog._hide();
// An empty body means there is nothing to justify; a message is shown and no rows are added.
if (_result.equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("NON ci sono assenze da giustificare!","ATTENZIONE",mostCurrent.activityBA);
 }else {
// `Regex.Split` takes a regular expression, so the asterisk is escaped.
_data = Regex.Split("\\*",_result);
mostCurrent.progressDialog._hide();
{
final int step27 = 1;
final int limit27 = (int) ((_data.length-1));
for (_l = (int) (0) ; (step27 > 0 && _l <= limit27) || (step27 < 0 && _l >= limit27); _l = ((int)(0 + _l + step27)) ) {
_elements = Regex.Split(";",_data[_l]);
// The header texts are rebuilt for every record, but `_addheader` only builds the header on its
// first call.
_headers = new String[(int) (3)];
java.util.Arrays.fill(_headers,"");
_headers[(int) (0)] = "Data";
_headers[(int) (1)] = "Giorno";
_headers[(int) (2)] = "Giustificata";
_addheader(_headers);
// the day name is shortened to its first three letters
_addrow(new String[]{_elements[(int) (0)],_elements[(int) (1)].substring((int) (0),(int) (3)),_elements[(int) (2)]});
 }
};
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log("Error: "+_job._errormessage);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error: "+_job._errormessage,anywheresoftware.b4a.keywords.Common.True);
mostCurrent.progressDialog._hide();
 };
_job._release();
 }else 
{ if (jobKind==2) { 
anywheresoftware.b4a.keywords.Common.Log("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success) { 
_result = _job._getstring();
anywheresoftware.b4a.keywords.Common.Log("Risposta: "+_result);
mostCurrent.progressDialog._hide();
// Only the exact body "OK" shows the success message.
if (_result.equals("OK")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Assenza giustificata con successo!","ATTENZIONE",mostCurrent.activityBA);
 };
// After a confirmation, whether or not the body is "OK", the screen's views are removed, the
// layout is loaded again and the list is requested again.
mostCurrent._activity.RemoveAllViews();
// A fresh, uninitialized panel makes the next `_addheader` build and add the header again after
// all views were removed.
mostCurrent.headerPanel = new anywheresoftware.b4a.objects.PanelWrapper();
// Called directly rather than through the activity lifecycle, so `_globals` does not run again;
// the list request is sent again with the same `requestParams`.
_activity_create(anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.Log("Error: "+_job._errormessage);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error: "+_job._errormessage,anywheresoftware.b4a.keywords.Common.True);
mostCurrent.progressDialog._hide();
 };
_job._release();
 }}
;
return "";
}
/**
 * Integer division of the child count by the column count; for example, 9 cells give 3 rows.
 */
public static int  _getrowcount() throws Exception{
return (int) (mostCurrent.rowsPanel.getNumberOfViews()/(double)columnCount);
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Clears the previous row's background to transparent, paints every cell of the new row with
 * `selectedColor`, and stores the row's date.
 */
public static String  _selectrow(int _row) throws Exception{
int _col = 0;
if (selectedRow>-1) { 
{
final int step3 = 1;
final int limit3 = (int) (columnCount-1);
for (_col = (int) (0) ; (step3 > 0 && _col <= limit3) || (step3 < 0 && _col >= limit3); _col = ((int)(0 + _col + step3)) ) {
_getcell(selectedRow,_col).setColor(Colors.Transparent);
 }
};
 };
selectedRow = _row;
{
final int step8 = 1;
final int limit8 = (int) (columnCount-1);
for (_col = (int) (0) ; (step8 > 0 && _col <= limit8) || (step8 < 0 && _col >= limit8); _col = ((int)(0 + _col + step8)) ) {
_getcell(_row,_col).setColor(selectedColor);
 }
};
// With 3 columns, `columnCount-3` is column 0, the date column.
_data_giustificazione = _getcell(selectedRow,(int) (columnCount-3)).getText();
anywheresoftware.b4a.keywords.Common.Log(_data_giustificazione);
return "";
}
public static String  _setcelltext(int _row,int _col,String _text) throws Exception{
_getcell(_row,_col).setText(_text);
return "";
}
/**
 * Builds the header only when `headerPanel` is not yet initialized. Each label is tagged with its
 * column index, and the panel is placed one row height above the scroll view with the scroll
 * view's width.
 */
public static String  _addheader(String[] _headertext) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _header = null;
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent.headerPanel.IsInitialized())) { 
mostCurrent.headerPanel.Initialize(mostCurrent.activityBA,"");
{
final int step5 = 1;
final int limit5 = (int) (columnCount-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_header = new anywheresoftware.b4a.objects.LabelWrapper();
_header.Initialize(mostCurrent.activityBA,"header");
_header.setText(_headertext[_i]);
_header.setGravity(Gravity.CENTER_HORIZONTAL | _allineamento_verticale);
_header.setTextSize((float) (16));
_header.setColor(headerColor);
_header.setTextColor(headerTextColor);
_header.setTag((Object)(_i));
_header.setTypeface(login._typeface.getObject());
mostCurrent.headerPanel.AddView((android.view.View)(_header.getObject()),cellWidth*_i,(int) (0),cellWidth,rowHeight);
 }
};
// the header row sits directly above the scroll view
mostCurrent._activity.AddView((android.view.View)(mostCurrent.headerPanel.getObject()),mostCurrent.scrollView.getLeft(),(int) (mostCurrent.scrollView.getTop()-rowHeight),mostCurrent.scrollView.getWidth(),rowHeight);
 };
return "";
}
/**
 * Sets `selectedReason` only for the three known texts; any other value leaves the previous reason
 * unchanged.
 */
public static String  _spin_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_value));
if (_value.equals((Object)("Altri Motivi"))) { 
selectedReason = "Altri Motivi";
 }else if(_value.equals((Object)("Motivi di Famiglia"))) { 
selectedReason = "Motivi di Famiglia";
 }else if(_value.equals((Object)("Motivi di Salute"))) { 
selectedReason = "Motivi di Salute";
 };
anywheresoftware.b4a.keywords.Common.Log("Motivazione: "+selectedReason);
return "";
}

    /**
     * Posted by `onResume`; it raises the resume event only if the same instance is still in front
     * when it runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (giustassenze.mostCurrent == null || giustassenze.mostCurrent != activity.get()) {
                return;
            }
            giustassenze.processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (giustassenze) Resume **");
            giustassenze.processBA.raiseEvent(giustassenze.mostCurrent._activity, "activity_resume",
                    (Object[]) null);
        }
    }

    /**
     * Raises the keypress event either at once or later from the handler queue; if the handler
     * does not consume the back key, the activity is finished here.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean result = (Boolean) giustassenze.processBA.raiseEvent2(giustassenze.this._activity, false,
                    "activity_keypress", false, keyCode);
            // A null result, as well as true, counts as consumed.
            if (result == null || result) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                giustassenze.this.finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Raises `<event>_click` with the item's title as the sender.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            giustassenze.processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Re-posts itself every 5 ms until the layout has a non-zero width. It then fixes the layout's
     * size in its layout params and runs `afterFirstLayout` once for the current instance.
     */
    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (giustassenze.afterFirstLayout || giustassenze.mostCurrent == null) {
                return;
            }
            if (giustassenze.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            giustassenze.mostCurrent.layout.getLayoutParams().height = giustassenze.mostCurrent.layout.getHeight();
            giustassenze.mostCurrent.layout.getLayoutParams().width = giustassenze.mostCurrent.layout.getWidth();
            giustassenze.afterFirstLayout = true;
            giustassenze.mostCurrent.afterFirstLayout();
        }
    }
}
