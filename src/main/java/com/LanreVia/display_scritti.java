/*
 * Shows a student's grades for one subject as a three-column grid (Data, Voto, Tipologia) inside a
 * scroll view. The Android lifecycle callbacks build a BA event context once the layout has a real
 * size, then raise named events (activity_create, activity_resume, activity_keypress and others)
 * that match the static underscore methods below. _activity_create loads the layout, sizes the
 * grid, shows a progress dialog and posts a request built from state held by login, valutazioni
 * and assenze. _jobdone then parses the reply into a header and rows through _addheader and
 * _addrow. Grid settings are static fields that _globals resets for each new instance, and
 * mostCurrent is the only route from those static methods to the views.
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
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import njdude.customprogressbar.customprogressdialog;

public class display_scritti extends Activity implements B4AActivity{
	/**
	 * Set false in onCreate and true by WaitForLayout once the layout has a width, so later
	 * polling runs cannot call afterFirstLayout a second time.
	 */
	static boolean afterFirstLayout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	/**
	 * The visible instance: set in onCreate and onResume and cleared in onPause. The static event
	 * methods reach the views only through it, so they must not run while it is null.
	 */
	public static display_scritti mostCurrent;
    /**
     * Weak reference to an instance that was paused without finishing, so that the next onCreate
     * can finish it; cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
	public static BA processBA;
	/**
	 * True until the first activity_create has been raised in this process; onCreate uses it to
	 * build processBA only once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    public static String _pagename = "";
    public static String _requestprefix = "";
    public static String _requestdivider = "";
    /**
     * Grid geometry and colours; _globals zeroes all of them and then assigns them again before
     * activity_create runs.
     */
    public static int _columncount = 0;
    public static int _rowheight = 0;
    public static int _cellwidth = 0;
    public static int _headercolor = 0;
    public static int _panelcolor = 0;
    public static int _celltextcolor = 0;
    public static int _headertextcolor = 0;
    public static float _celltextsize = 0f;
    public static int _cellgravity = 0;
    /**
     * _activity_create sets this to -1, meaning no row is selected.
     */
    public static int _selectedrow = 0;
    public static int _allineamento_verticale = 0;
    public static int _accentcolor = 0;
    ActivityWrapper _activity;
    BA activityBA;
	BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
/**
 * Null until the first key event, then caches whether an activity_keypress handler exists, so the
 * lookup runs only once.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
public Common __c = null;
public Phone _phone = null;
public ImageViewWrapper _imageview1 = null;
public LabelWrapper _label1 = null;
public LabelWrapper _label2 = null;
public LabelWrapper _label3 = null;
public customprogressdialog _progressdialog = null;
public ScrollViewWrapper _scrollview = null;
public PanelWrapper _headerpanel = null;
public PanelWrapper _gridpanel = null;
public main _main = null;
public menu _menu = null;
public httputils2service _httputils2service = null;
public valutazioni _valutazioni = null;
public display_valutazioni _display_valutazioni = null;
public menu_display _menu_display = null;
public assenze _assenze = null;
public uscite _uscite = null;
public ritardi _ritardi = null;
public login _login = null;
public menu_giustificazioni _menu_giustificazioni = null;
public giustassenze _giustassenze = null;
public giustritardi _giustritardi = null;
public pagella _pagella = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // processBA and its handler table are built only for the first instance in the process;
        // later instances reuse it and instead finish any leftover paused instance.
        if (isFirst) {
			processBA = new BA(getApplicationContext(), null, null, "", "com.LanreVia.display_scritti");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (display_scritti).");
				p.finish();
			}
		}
        mostCurrent = this;
        // Cleared so nothing uses an older instance's event context until afterFirstLayout builds
        // a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        // The BA context needs the real size of the layout, which is known only after a layout
        // pass, so a poll starts 5 ms later.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;

			// A width of 0 means no layout pass has happened yet, so the runnable re-posts itself
			// every 5 ms until one has.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was waiting; in that case
        // this instance does nothing.
        if (this != mostCurrent)
			return;

		activityBA = new BA(this, layout, processBA, "", "com.LanreVia.display_scritti");

        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.LanreVia.display_scritti", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals are assigned before activity_create is raised, so _activity_create reads the
        // column count and colours that _globals sets.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (display_scritti) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// The create handler may have let another instance become current, so resume is raised
		// only if this one is still current.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (display_scritti) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilding the options menu lets menu items added during activity_create appear.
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
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled, through reflection, only when a handler for
            // its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}

        // Returning false when there are no items keeps the menu from being shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises "<eventName>_click" in lower case through the listener class at the
			// end of this file.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The item with this fixed id is turned into the activity_actionbarhomeclick event and
    // consumed; every other item goes to the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item);
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	public static Class<?> getObject() {
		return display_scritti.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On these versions Back is consumed at once and handled on a later handler message,
            // which may then finish the activity. Other keys run straight away and fall through to
            // the default only when the handler returns false.
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A handler that returns nothing (null) or true consumes the key.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
	}
    @Override
	public void onPause() {
		super.onPause();
        // _activity is still null if the pause arrives before the first layout has finished; then
        // no event is raised.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (display_scritti) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops the static methods from touching this instance. If it is not
        // finishing, it is remembered so that the next onCreate can finish it.
        mostCurrent = null;
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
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
        // Resume is posted rather than raised directly, and ResumeMessage drops it if another
        // instance has become current by then.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}
	public static void initializeProcessGlobals() {
		try {
			// Reflection into the package's main class; any failure is rethrown unchecked and
			// aborts the activity's creation.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The layout has to be loaded first because it fills the label fields used below; their font comes
// from login's shared typeface.
mostCurrent._activity.LoadLayout("display_scritti",mostCurrent.activityBA);
mostCurrent._label3.setTypeface(login._typeface.getObject());
mostCurrent._label2.setTypeface(login._typeface.getObject());
mostCurrent._label1.setTypeface(login._typeface.getObject());
// Label1 shows the student's name and surname, a line break (character 10), then the selected
// subject.
mostCurrent._label1.setText(login._nome_studente+" "+login._cognome_studente+BA.ObjectToString(Common.Chr((int) (10)))+valutazioni._materia_selezionata);
// Label3 stays hidden unless _jobdone receives an empty reply.
mostCurrent._label3.setVisible(false);
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._gridpanel = mostCurrent._scrollview.getPanel();
mostCurrent._gridpanel.setColor(_panelcolor);
// The scroll view starts 5% from the left and 65% from the top, is 90% wide and 35% tall;
// _addheader later puts the header one row height above it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (65),mostCurrent.activityBA),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerYToCurrent((float) (35),mostCurrent.activityBA));
// The scroll view's width is split evenly: a 900-pixel view with 3 columns gives 300-pixel cells,
// and truncation drops any remainder. This needs the width that AddView has just set.
_cellwidth = (int) (mostCurrent._scrollview.getWidth()/(double)_columncount);
_selectedrow = (int) (-1);
httpjob _j = new httpjob();
mostCurrent._progressdialog._initialize(mostCurrent.activityBA,mostCurrent._activity,Common.PerXToCurrent((float) (95),mostCurrent.activityBA),-1.0,-1.0,"",Colors.DarkGray,(int) (0),"");
mostCurrent._progressdialog._show("Attendere prego...",Colors.White);
// The request concatenates prefix, tax code, divider, subject code, PIN separator, PIN, the suffix
// held by assenze and the role, in that order.
String _request = _requestprefix+login._codice_fiscale+_requestdivider+valutazioni._codice_materia+login._pinseparator+login._pin+assenze._requestsuffix+login._role;
// This class is passed as the target for the job's result, which _jobdone receives.
_j._initialize(processBA,"Job2",getObject());
_j._username = login._authuser;
_j._password = login._authpassword;
// Posts to the base URL plus "/" plus the page name, using the credentials set just above.
_j._poststring(login._baseurl+"/"+_pagename,_request);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back finishes here and false is returned. For Back, HandleKeyDelayed then calls finish as well;
// for other keys, false lets the default handling run.
if (_keycode==KeyCodes.KEYCODE_BACK) {
mostCurrent._activity.Finish();
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Each resume locks the screen to portrait.
mostCurrent._phone.SetScreenOrientation(processBA,ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
return "";
}
public static String  _addrow(String[] _values) throws Exception{
int _row = 0;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
com.LanreVia.display_valutazioni._rowcol1 _rc = null;
// The new row index equals the number of rows already present, so rows stack downward: with 6
// cells and 3 columns the next row is 2, placed at y = 2 × row height.
_row = _getrowcount();
{
// Exactly _columncount cells are added, so _values needs at least that many entries.
final int limit3 = (int) (_columncount-1);
for (int _col = (int) (0) ; _col <= limit3; _col = ((int)(0 + _col + 1)) ) {
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.Initialize(mostCurrent.activityBA,"cell");
_label.setText(_values[_col]);
_label.setGravity(Gravity.CENTER_HORIZONTAL | _allineamento_verticale);
_label.setTextSize(_celltextsize);
_label.setTextColor(_celltextcolor);
_label.setTypeface(login._typeface.getObject());
// row and column are kept in the tag so a cell can be located later
_rc = new com.LanreVia.display_valutazioni._rowcol1();
_rc.Initialize();
_rc.Col = _col;
_rc.Row = _row;
_label.setTag((Object)(_rc));
mostCurrent._gridpanel.AddView((android.view.View)(_label.getObject()),(int) (_cellwidth*_col),(int) (_rowheight*_row),_cellwidth,_rowheight);
 }
};
// The panel grows to fit every row so that the scroll view can scroll through them.
mostCurrent._gridpanel.setHeight((int) (_getrowcount()*_rowheight));
return "";
}
public static String  _getcelltext(int _row,int _col) throws Exception{
return _getcell(_row,_col).getText();
}
public static anywheresoftware.b4a.objects.LabelWrapper  _getcell(int _row,int _col) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
// Cells are the grid panel's children in row-major order, so the index is columns × row + col: row
// 2, column 1 with 3 columns is child 7. This holds only while the panel contains nothing but
// cells added by _addrow.
_label.setObject((TextView)(mostCurrent._gridpanel.GetView((int) (_columncount*_row+_col)).getObject()));
return _label;
}
public static String  _globals() throws Exception{
mostCurrent._phone = new Phone();
mostCurrent._imageview1 = new ImageViewWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._progressdialog = new njdude.customprogressbar.customprogressdialog();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._gridpanel = new anywheresoftware.b4a.objects.PanelWrapper();
// Every field is zeroed and then set, so each new instance starts from the same values.
_columncount = 0;
_rowheight = 0;
_cellwidth = 0;
_headercolor = 0;
_panelcolor = 0;
_celltextcolor = 0;
_headertextcolor = 0;
_celltextsize = 0f;
_cellgravity = 0;
_selectedrow = 0;
_allineamento_verticale = 0;
_accentcolor = 0;
_headercolor = Colors.RGB((int) (25),(int) (25),(int) (112));
_columncount = (int) (3);
// Row height is 55 dip scaled to the device density.
_rowheight = Common.DipToCurrent((int) (55));
_panelcolor = Colors.White;
_celltextcolor = Colors.RGB((int) (25),(int) (25),(int) (112));
_headertextcolor = Colors.White;
_celltextsize = (float) (15);
_cellgravity = Gravity.CENTER_HORIZONTAL;
_allineamento_verticale = Gravity.CENTER_VERTICAL;
_accentcolor = Colors.RGB((int) (25),(int) (25),(int) (112));
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
String[] _elementi = null;
String[] _colonnevoti = null;
String[] _dettaglio = null;
String _voto = "";
Common.Log("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success) {
Common.Log("Voti:"+_job._getstring());
// An empty reply hides the dialog and shows label3 instead of a grid.
if (_job._getstring().equals("")) {
mostCurrent._progressdialog._hide();
mostCurrent._label3.setVisible(true);
 }else if(_job._getstring().equals("")) {
mostCurrent._progressdialog._hide();
Common.ToastMessageShow("Autorizzazione NEGATA!!",true);
 }else {
// records are separated by "*", their fields by ";"
_elementi = Regex.Split("\\*",_job._getstring());
Common.Log(_elementi[(int) (0)]);
mostCurrent._progressdialog._hide();
{
final int limit59 = (int) (_elementi.length-1);
for (int _i = (int) (0) ; _i <= limit59; _i = ((int)(0 + _i + 1)) ) {
_colonnevoti = Regex.Split(";",_elementi[_i]);
// Called for every record, but only the first call builds the header, because _addheader checks
// whether the header panel is already initialized.
_addheader(new String[]{"Data","Voto","Tipologia"});
_voto = "";
// the grade may be split in two parts by ":"
_dettaglio = Regex.Split(":",_colonnevoti[(int) (2)]);
if (_dettaglio.length==1) {
_voto = _dettaglio[(int) (0)];
 }else {
{
final int limit75 = (int) (_dettaglio.length-1);
for (int _x = (int) (0) ; _x <= limit75; _x = ((int)(0 + _x + 1)) ) {
_voto = _dettaglio[(int) (0)]+_dettaglio[(int) (1)];
 }
};
 };
_addrow(new String[]{_colonnevoti[(int) (1)],_voto,"Prova "+_colonnevoti[(int) (3)]});
 }
};
 };
 }else {
mostCurrent._progressdialog._hide();
Common.Log("Error: "+_job._errormessage);
Common.ToastMessageShow("Error: "+_job._errormessage,true);
 };
// The job is released on every path after its result has been read.
_job._release();
return "";
}
public static int  _getrowcount() throws Exception{
// Rows are the child count divided by the columns, truncated: 7 children with 3 columns give 2.
return (int) ((mostCurrent._gridpanel.getNumberOfViews()/(double)_columncount));
}
public static String  _process_globals() throws Exception{
// Assigns, once per process, the page name and the two request pieces that _activity_create uses.
_pagename = BA.__b(new byte[]{}, 639756);
_requestprefix = BA.__b(new byte[]{}, 90086);
_requestdivider = BA.__b(new byte[]{}, 14109);
return "";
}
public static String  _setcelltext(int _row,int _col,String _text) throws Exception{
// Replaces a cell's text in place, using the same row-major lookup as _getcell.
_getcell(_row,_col).setText(_text);
return "";
}
public static String  _addheader(String[] _colonne) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _header = null;
// The header is built on the first call only; later calls change nothing, so any column titles
// they pass are ignored.
if (!mostCurrent._headerpanel.IsInitialized()) {
mostCurrent._headerpanel.Initialize(mostCurrent.activityBA,"");
{
final int limit4 = (int) (_columncount-1);
for (int _col = (int) (0) ; _col <= limit4; _col = ((int)(0 + _col + 1)) ) {
_header = new anywheresoftware.b4a.objects.LabelWrapper();
_header.Initialize(mostCurrent.activityBA,"header");
_header.setText(_colonne[_col]);
_header.setGravity(Gravity.CENTER_HORIZONTAL | _allineamento_verticale);
_header.setTextSize((float) (16));
_header.setColor(_headercolor);
_header.setTextColor(_headertextcolor);
// The column index is stored as the header's tag.
_header.setTag((Object)(_col));
_header.setTypeface(login._typeface.getObject());
mostCurrent._headerpanel.AddView((android.view.View)(_header.getObject()),(int) (_cellwidth*_col),(int) (0),_cellwidth,_rowheight);
 }
};
// the header sits right above the scroll view
mostCurrent._activity.AddView((android.view.View)(mostCurrent._headerpanel.getObject()),(int) (mostCurrent._scrollview.getLeft()),(int) (mostCurrent._scrollview.getTop()-_rowheight),mostCurrent._scrollview.getWidth(),_rowheight);
 };
return "";
}
/**
 * Row and column pair with an initialized flag; toString formats the fields through BA.
 */
public static class _rowcol2{
public int Col;
public boolean IsInitialized;
public int Row;
public void Initialize() {
IsInitialized = true;
Row = 0;
Col = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {

            // Dropped if the activity was paused or replaced between posting and running.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (display_scritti) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        /**
         * Null or true from the handler consumes the key. False with Back finishes the activity
         * and consumes the key. False with any other key returns false, so onKeyDown falls back to
         * the default handling.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }

    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item's title is passed as the event sender, and every click is reported as
			// consumed.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
}
