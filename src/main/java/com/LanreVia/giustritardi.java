/*
 * Shows a pupil's late arrivals that still need justifying as a tappable three-column table, and
 * sends a justification for the row the user picks. On start, the activity plumbing builds the BA
 * contexts, runs _globals and then _activity_create, which lays out a scroll view and posts the
 * list request. _jobdone parses the reply and fills the table through _addheader and _addrow. A
 * tap on a cell goes through _cell_click to _selectrow, which highlights the row and stores its
 * date; _imageview3_click posts that date, and _jobdone then rebuilds the whole screen by calling
 * _activity_create again. The shared _jobstage field tells _jobdone which reply arrived, so it is
 * set before each request is sent.
 */
package com.LanreVia;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class giustritardi extends Activity implements B4AActivity{
	public static giustritardi mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero layout width, so later polls stop and
	 * afterFirstLayout runs only once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Holds a paused, unfinished instance so that the next onCreate can finish it if it is a
	 * different object.
	 */
	public static WeakReference<Activity> previousOne;
    /**
     * True until the first activity_create has been raised; it decides whether processBA is built
     * and is passed to activity_create as FirstTime.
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
 * Date text of the selected delay, read from column 0 by _selectrow; the empty string means no row
 * is selected, and _imageview3_click refuses to send in that case.
 */
public static String _data_ritardo = "";
/**
 * 1 while the list request is pending and 2 while the confirmation is pending; _jobdone branches
 * on this value, not on the job name.
 */
public static int _jobstage = 0;
public static int _columncount = 0;
public static int _cellsize = 0;
public static int _cellwidth = 0;
public static int _headercolor = 0;
public static int _panelcolor = 0;
public static int _cellcolor = 0;
public static int _headertextcolor = 0;
public static float _celltextsize = 0f;
public static int _cellgravity = 0;
/**
 * Index of the highlighted row, with -1 meaning none; _selectrow un-highlights this row before
 * marking a new one.
 */
public static int _selected_row = 0;
public static int _allineamento_verticale = 0;
public static int _highlightcolor = 0;
/**
 * Two-entry array, allocated in _globals and filled in _activity_create; _activity_create would
 * fail on a null array if _globals had not run first.
 */
public static String[] _period_array = null;
public static String _pendingvalue = "";
public Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.phone.Phone _phone = null;
public njdude.customprogressbar.customprogressdialog _progressdialog = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelheader = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_rows = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview4 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview3 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinner1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public main _main = null;
public menu _menu = null;
public httputils2service _httputils2service = null;
public valutazioni _valutazioni = null;
public display_valutazioni _display_valutazioni = null;
public menu_display _menu_display = null;
public display_scritti _display_scritti = null;
public assenze _assenze = null;
public uscite _uscite = null;
public ritardi _ritardi = null;
public login _login = null;
public menu_giustificazioni _menu_giustificazioni = null;
public giustassenze _giustassenze = null;
public pagella _pagella = null;

/**
 * Row and column pair; Initialize marks it initialized and zeroes both fields, and toString prints
 * the fields through BA.TypeToString.
 */
public static class _rowcol8{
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
 * Builds the screen and starts the list request; it runs both on start and after each
 * confirmation. Every run resets the selection, the stored date and _jobstage to 1 before posting,
 * so the reply is parsed as a list.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _richiesta = "";
httpjob _job = null;
mostCurrent._activity.LoadLayout("giustritardi",mostCurrent.activityBA);
mostCurrent._label1.setTypeface(mostCurrent._login._typeface.getObject());
_period_array[(int) (0)] = "Periodo I";
_period_array[(int) (1)] = "Periodo II";
mostCurrent._scrollview1.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._panel_rows = mostCurrent._scrollview1.getPanel();
mostCurrent._panel_rows.setColor(_panelcolor);
// The scroll view sits 5% from the left and 30% from the top, and spans 90% of the width and 25%
// of the height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA));
// The scroll view's width is split evenly among the columns, truncated to an int; for example, 900
// px over 3 columns gives 300 px cells.
_cellwidth = (int) (mostCurrent._scrollview1.getWidth()/(double)_columncount);
_selected_row = (int) (-1);
_data_ritardo = "";
_jobstage = (int) (1);
// The list request always asks for period II, identified by the fiscal code held by login.
_richiesta = "CodiceFiscale="+mostCurrent._login._codice_fiscale+"&Periodo=II";
anywheresoftware.b4a.keywords.Common.Log("Richiesta: "+_richiesta);
_job = new httpjob();
// The reply comes back to this activity's _jobdone; the name Job2 is only logged there.
_job._initialize(processBA,"Job2",giustritardi.getObject());
_job._username = mostCurrent._login._authuser;
_job._password = mostCurrent._login._authpassword;
_job._poststring(mostCurrent._login._baseurl+"/GiustificaRitardiPersonali-EDUKIT-MS.asp",_richiesta);
// The progress dialog is 95% of the screen wide and stays up until _jobdone hides it in each reply
// branch.
mostCurrent._progressdialog._initialize(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA),-1,-1,"",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (0),"");
mostCurrent._progressdialog._show("Attendere prego...",anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
/**
 * Back finishes the activity. Returning false also lets HandleKeyDelayed.runDirectly reach its own
 * back branch.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Portrait orientation is requested again on every resume, not just once.
mostCurrent._phone.SetScreenOrientation(processBA,ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
return "";
}
/**
 * Appends one row of _columncount labels below the existing rows. The row index is the current row
 * count taken before adding; with 3 columns and 6 views already present the new row is 2.
 * _cellarray must hold at least _columncount entries.
 */
public static String  _addrow(String[] _cellarray) throws Exception{
int _row = 0;
int _col = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbltemp = null;
giustassenze.CellTag _rowcol = null;
_row = 0;
_row = _getrowcount();
_col = 0;
{
final int step5 = 1;
final int limit5 = (int) (_columncount-1);
_col = (int) (0) ;
for (;_col <= limit5 ;_col = _col + step5 ) {
_lbltemp = new anywheresoftware.b4a.objects.LabelWrapper();
// The "cell" event name routes taps on these labels to _cell_click.
_lbltemp.Initialize(mostCurrent.activityBA,"cell");
_lbltemp.setText(_cellarray[_col]);
_lbltemp.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL | _allineamento_verticale);
_lbltemp.setTextSize(_celltextsize);
_lbltemp.setTextColor(_cellcolor);
_lbltemp.setTypeface(mostCurrent._login._typeface.getObject());
// the tag tells Cell_Click which row was touched
_rowcol = new giustassenze.CellTag();
_rowcol.Initialize();
_rowcol.Col = _col;
_rowcol.Row = _row;
_lbltemp.setTag((Object)(_rowcol));
// Cells are placed on a grid; with 300 px wide cells, row 2 column 1 lands at x 300 and y twice
// the cell height.
mostCurrent._panel_rows.AddView((android.view.View)(_lbltemp.getObject()),(int) (_col*_cellwidth),(int) (_row*_cellsize),_cellwidth,_cellsize);
 }
};
// The inner panel grows to the total row height so that the scroll view can scroll through every
// row.
mostCurrent._panel_rows.setHeight((int) (_getrowcount()*_cellsize));
return "";
}
public static String  _cell_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbltemp = null;
giustassenze.CellTag _tagdata = null;
_tagdata = new giustassenze.CellTag();
_lbltemp = new anywheresoftware.b4a.objects.LabelWrapper();
// The sender must be a label created by _addrow, whose tag is a CellTag. Any other sender fails
// the cast.
_lbltemp.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_tagdata = (giustassenze.CellTag)(_lbltemp.getTag());
_selectrow(_tagdata.Row);
return "";
}
/**
 * Reads the label text through _getcell, so the same index rules and limits apply.
 */
public static String  _getcelltext(int _row,int _col) throws Exception{
if (true) return _getcell(_row,_col).getText();
return "";
}
/**
 * Maps a row and column to the label in panel_rows. Header labels live on a separate panel and are
 * not counted, so with 3 columns row 1 column 2 is view 5.
 */
public static anywheresoftware.b4a.objects.LabelWrapper  _getcell(int _row,int _col) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _cell = null;
_cell = new anywheresoftware.b4a.objects.LabelWrapper();
// cells are added row by row, so the view index is row * ColumnCount + col
_cell.setObject((android.widget.TextView)(mostCurrent._panel_rows.GetView((int) (_col+(_row*_columncount))).getObject()));
if (true) return _cell;
return null;
}
/**
 * Runs through initializeGlobals before activity_create and resets every field and wrapper to
 * fresh values. It also sets the table's look: cells 45 dip tall, text size 15, and a red
 * highlight.
 */
public static String  _globals() throws Exception{
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._phone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._progressdialog = new njdude.customprogressbar.customprogressdialog();
_data_ritardo = "";
_jobstage = 0;
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._panelheader = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel_rows = new anywheresoftware.b4a.objects.PanelWrapper();
_columncount = 0;
_cellsize = 0;
_cellwidth = 0;
_headercolor = 0;
_panelcolor = 0;
_cellcolor = 0;
_headertextcolor = 0;
_celltextsize = 0f;
_cellgravity = 0;
_selected_row = 0;
_allineamento_verticale = 0;
_highlightcolor = 0;
// Header background and cell text use the same RGB value, and the header text is white on it.
_headercolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (25),(int) (25),(int) (112));
_columncount = (int) (3);
_cellsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45));
_panelcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_cellcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (25),(int) (25),(int) (112));
_headertextcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_celltextsize = (float) (15);
_cellgravity = anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL;
_allineamento_verticale = anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL;
_highlightcolor = anywheresoftware.b4a.keywords.Common.Colors.Red;
mostCurrent._imageview4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._spinner1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
// Both entries start empty until _activity_create fills them.
_period_array = new String[(int) (2)];
java.util.Arrays.fill(_period_array,"");
_pendingvalue = "";
return "";
}
/**
 * Sends the justification for the selected delay. The parent's first and last names are joined
 * with no separator and URL-encoded as UTF-8; the fiscal code and date are inserted as they are.
 */
public static String  _imageview3_click() throws Exception{
httpjob _jobreq = null;
String _richiesta = "";
_jobreq = new httpjob();
// A delay date exists only after a row has been tapped. Until then no request is sent and
// _jobstage is left as it is.
if ((_data_ritardo).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Per favore, seleziona il ritardo da giustificare","ATTENZIONE",mostCurrent.activityBA);
return "";
 };
// Set before posting so that _jobdone treats the reply as a confirmation.
_jobstage = (int) (2);
_richiesta = "Alunno="+mostCurrent._login._codice_fiscale+"&Giustificante="+java.net.URLEncoder.encode(mostCurrent._login._nome_genitore+mostCurrent._login._cognome_genitore,"UTF-8")+"&Giorno="+_data_ritardo;
anywheresoftware.b4a.keywords.Common.Log("richiesta: "+_richiesta);
_jobreq._initialize(processBA,"Job3",giustritardi.getObject());
_jobreq._username = mostCurrent._login._authuser;
_jobreq._password = mostCurrent._login._authpassword;
_jobreq._poststring(mostCurrent._login._baseurl+"/ConfermaGiustificazioneRitardi-EDUKIT-MS.asp",_richiesta);
mostCurrent._progressdialog._initialize(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA),-1,-1,"",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (0),"");
mostCurrent._progressdialog._show("Attendere prego...",anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
/**
 * Handles both replies, chosen by _jobstage; any other stage value does nothing. Each branch hides
 * the progress dialog and then releases the job.
 */
public static String  _jobdone(httpjob _job1) throws Exception{
String[] _lines = null;
String[] _fpdetails1 = null;
String _res = null;
String _resp = null;
int _i = 0;
String[] _icpdetails1 = null;
if (_jobstage==1) { 
_lines = new String[(int) (0)];
java.util.Arrays.fill(_lines,"");
_fpdetails1 = new String[(int) (0)];
java.util.Arrays.fill(_fpdetails1,"");
anywheresoftware.b4a.keywords.Common.Log("JobName = "+_job1._jobname+", Success = "+anywheresoftware.b4a.BA.ObjectToString(_job1._success));
if (_job1._success) { 
_res = "";
_res = _job1._getstring();
anywheresoftware.b4a.keywords.Common.Log("Risposta RITARDI da giustificare:"+_res);
mostCurrent._progressdialog._hide();
// An empty reply means nothing is left to justify; the user is sent to menu_giustificazioni and
// this screen is closed.
if ((_res.equals(""))) { 
anywheresoftware.b4a.keywords.Common.Msgbox("NON ci sono ritardi da giustificare!","ATTENZIONE",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._menu_giustificazioni.getObject()));
mostCurrent._activity.Finish();
 }else {
// records are separated by '*', fields by ';'
_lines = anywheresoftware.b4a.keywords.Common.Regex.Split("\\*",_res);
{
final int step25 = 1;
final int limit25 = (int) (_lines.length-1);
_i = (int) (0) ;
for (;_i <= limit25 ;_i = _i + step25 ) {
// Each record must have at least five ';' fields; fields 0, 2 and 4 become the Data, Ora and
// Causale columns.
_icpdetails1 = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_lines[_i]);
// Called once per record, but _addheader returns at once after the first call because the header
// panel is then initialized.
_addheader(new String[]{"Data","Ora","Causale"});
_addrow(new String[]{_icpdetails1[(int) (0)],_icpdetails1[(int) (2)],_icpdetails1[(int) (4)]});
 }
};
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log("Error: "+_job1._errormessage);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error: "+_job1._errormessage,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._progressdialog._hide();
 };
_job1._release();
 }else if(_jobstage==2) { 
_resp = "";
anywheresoftware.b4a.keywords.Common.Log("JobName = "+_job1._jobname+", Success = "+anywheresoftware.b4a.BA.ObjectToString(_job1._success));
if (_job1._success) { 
_resp = _job1._getstring();
anywheresoftware.b4a.keywords.Common.Log("Risposta: "+_resp);
mostCurrent._progressdialog._hide();
if ((_resp.equals("OK"))) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Ritardo giustificato con successo!","ATTENZIONE",mostCurrent.activityBA);
 };
// This removes the screen's views and runs the whole create flow again to fetch the list anew. It
// reloads the layout, sets _selected_row back to -1, clears _data_ritardo and sets _jobstage back
// to 1. It does this whether or not the reply was "OK"; only an exact "OK" shows the success box.
mostCurrent._activity.RemoveAllViews();
// A fresh, uninitialized header panel makes _addheader build the header again for the reloaded
// table; the old one was removed with the other views.
mostCurrent._panelheader = new anywheresoftware.b4a.objects.PanelWrapper();
_activity_create(anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.Log("Error: "+_job1._errormessage);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error: "+_job1._errormessage,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._progressdialog._hide();
 };
_job1._release();
 };
return "";
}
/**
 * Count of labels in panel_rows divided by the column count, truncated; 7 views over 3 columns
 * gives 2.
 */
public static int  _getrowcount() throws Exception{
if (true) return (int) (mostCurrent._panel_rows.getNumberOfViews()/(double)_columncount);
return 0;
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Moves the highlight to one row and stores its date. The date comes from column _columncount-3,
 * which is 0 with the 3 columns set in _globals. The first call skips the un-highlight because
 * _selected_row starts at -1.
 */
public static String  _selectrow(int _rowindex) throws Exception{
int _i = 0;
if (_selected_row>-1) { 
{
final int step2 = 1;
final int limit2 = (int) (_columncount-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
// Transparent undoes the highlight; cells never set a background color of their own, so the panel
// color shows through again.
_getcell(_selected_row,_i).setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 }
};
 };
_selected_row = _rowindex;
{
final int step7 = 1;
final int limit7 = (int) (_columncount-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_getcell(_rowindex,_i).setColor(_highlightcolor);
 }
};
// the first column holds the date of the delay
_data_ritardo = _getcelltext(_selected_row,(int) (_columncount-3));
anywheresoftware.b4a.keywords.Common.Log(_data_ritardo);
return "";
}
/**
 * Replaces the text of one existing cell, found through _getcell.
 */
public static String  _setcelltext(int _row,int _col,String _text1) throws Exception{
_getcell(_row,_col).setText(_text1);
return "";
}
/**
 * Builds the header row once, on a separate panel, sized and placed to match the cell grid below
 * it. It returns early while the header panel is initialized, so repeated calls do not add
 * duplicate headers.
 */
public static String  _addheader(String[] _headers) throws Exception{
int _c = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbltemp1 = null;
if (mostCurrent._panelheader.IsInitialized()) { 
if (true) return "";};
mostCurrent._panelheader.Initialize(mostCurrent.activityBA,"");
{
final int step4 = 1;
final int limit4 = (int) (_columncount-1);
_c = (int) (0) ;
for (;_c <= limit4 ;_c = _c + step4 ) {
_lbltemp1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltemp1.Initialize(mostCurrent.activityBA,"header");
_lbltemp1.setText(_headers[_c]);
_lbltemp1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL | _allineamento_verticale);
_lbltemp1.setTextSize((float) (16));
_lbltemp1.setColor(_headercolor);
_lbltemp1.setTextColor(_headertextcolor);
// Header tags hold the column index, unlike cell tags, which hold a row and column pair.
_lbltemp1.setTag((Object)(_c));
_lbltemp1.setTypeface(mostCurrent._login._typeface.getObject());
mostCurrent._panelheader.AddView((android.view.View)(_lbltemp1.getObject()),(int) (_c*_cellwidth),(int) (0),_cellwidth,_cellsize);
 }
};
// the header sits just above the scroll view
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelheader.getObject()),mostCurrent._scrollview1.getLeft(),(int) (mostCurrent._scrollview1.getTop()-_cellsize),mostCurrent._scrollview1.getWidth(),_cellsize);
return "";
}

/**
 * When activity_keypress exists, Back on Android 4.3 and later is posted to the main handler and
 * reported as handled right away. Other keys run the sub at once, and the result decides whether
 * the default handling runs.
 */
public boolean onKeyDown(final int _keycode, android.view.KeyEvent event) {
    if (onKeySubExist == null)
        onKeySubExist =processBA.subExists("activity_keypress");
    if (onKeySubExist) {
         if (_keycode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = _keycode;
                BA.handler.post(hkd);
                return true;
            }
        else if (new HandleKeyDelayed().runDirectly(_keycode)) {
            return true;
        }
         } 
    return super.onKeyDown(_keycode, event);
}
/**
 * Raises activity_keyup when it exists; a null or true result consumes the key.
 */
public boolean onKeyUp(int _keycode, android.view.KeyEvent event) {
    if (onKeyUpSubExist == null)
        onKeyUpSubExist =processBA.subExists("activity_keyup");
    if (onKeyUpSubExist) {
        Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, _keycode);
        if (res == null || res == true)
            return true;
            else 
                return super.onKeyUp(_keycode, event);
    }
    else
        return super.onKeyUp(_keycode, event);
}
public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
}
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
 /**
  * Items gathered here are turned into menu entries in onCreateOptionsMenu.
  */
 public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new java.util.ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
/**
 * If activity_actionbarhomeclick exists, the action bar home button is enabled by reflection. Each
 * stored item becomes a menu entry whose click raises the item's lowercased event name plus
 * "_click". Returning false when no items were added shows no menu.
 */
public boolean onCreateOptionsMenu(android.view.Menu menu) {
	
	super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
	return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is handled here; it raises activity_actionbarhomeclick.
    if (item.getItemId() == android.R.id.home) {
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
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
public static Class<?> getObject() {
		return giustritardi.class;
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
    }
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.LanreVia", "com.LanreVia.giustritardi");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (giustritardi).");
				p.finish();
			}
		}
		mostCurrent = this;
        // Drops the old activity context until afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
	    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then pins the measured size into the
	 * layout params and calls afterFirstLayout. It stops if another pass already finished or no
	 * instance is current.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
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
	/**
	 * Creates the activity context and then raises globals, activity_create and activity_resume in
	 * that order. _globals must come first because _activity_create writes into arrays and
	 * wrappers that _globals creates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.LanreVia", "com.LanreVia.giustritardi");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.LanreVia.giustritardi", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (giustritardi) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, resume is not raised for this
		// instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (giustritardi) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	/**
	 * Raises activity_pause with UserClosed set to isFinishing and clears mostCurrent. An instance
	 * that is not finishing is kept in previousOne. The method returns early if afterFirstLayout
	 * never ran.
	 */
	@Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (giustritardi) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    /**
     * A resume is posted only once activityBA exists; on the first start afterFirstLayout raises
     * activity_resume itself.
     */
    @Override 
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { 
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            // The message is dropped if another instance became current, or none is, before it
            // ran.
            if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (giustritardi) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Runs main's process globals by reflection; any failure, including a missing class or method, is
 * rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
    }

private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * Raises activity_keypress. A null or true result counts as handled. A false result on
         * Back calls finish() and still counts as handled, and any other key returns false so that
         * the default handling runs.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
            
        }
}
}
