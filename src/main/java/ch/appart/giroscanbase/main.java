/*
 * Receives scanned payment-slip lines from a phone over TCP and turns them into a table of
 * payments. It either connects out to the phone's IP or accepts an incoming socket on a fixed
 * port. Each message is deserialised into _mymessage, and its Age field is shown, put on the
 * clipboard and pasted with AWTRobot. _preparetabledata then parses the line into the table, the
 * running total and _lstexport for CSV export. All state is in static fields:
 * initializeProcessGlobals must run before _appstart, and _setlanguage must fill the text arrays
 * before anything indexes them with _language.
 */
package ch.appart.giroscanbase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.FileChooserWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.TableViewWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;

import butt.droid.awtRobot.AWTRobot;

import java.util.Arrays;

import javafx.application.Application;
import javafx.stage.Screen;
import javafx.stage.Stage;

/**
 * JavaFX application class whose handlers are static methods reached through the BA dispatcher;
 * start raises "appstart", which lands in _appstart.
 */
@SuppressWarnings({"UnusedDeclaration", "SameParameterValue", "FieldCanBeLocal", "RedundantSuppression"})
public class main extends Application {
	// Kept for the framework; all working state lives in the static fields below.
	public static main mostCurrent = new main();
	public static BA ba;

	static {
		// Created when the class loads, before start runs; loadHtSubs registers this class's
		// methods so raiseEvent calls such as "appstart" can reach them.
		ba = new FxBA("ch.appart.giroscanbase", "ch.appart.giroscanbase.main", null);
		ba.loadHtSubs(main.class);
		// Only under the debugging shell: announce the shell and raise CREATE for this module.
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "ch.appart.giroscanbase.main", ba);
		}
		// Everything starts null, false or zero here; the real objects are created later by
		// _process_globals.
		__c = null;
		_fx = null;
		_mainform = null;
		_frm = null;
		_ser = null;
		_btnconnect = null;
		_connected = false;
		_client = null;
		_server = null;
		_astream = null;
		_port = 0;
		_working = false;
		_lblstatus = null;
		_edtage = null;
		_edtip = null;
		_rbt = null;
		_lvpayments = null;
		_label1txt = null;
		_label2txt = null;
		_label3txt = null;
		_label4txt = null;
		_btnconnecttxt = null;
		_btnconnecttxtoff = null;
		_lblstatustxt = null;
		_lblstatusofftxt = null;
		_lbltotaltxt = null;
		_colheader1 = null;
		_colheader2 = null;
		_colheader3 = null;
		_colheader4 = null;
		_nodata = null;
		_nodatacancel = null;
		_achtung = null;
		_noconnection = null;
		_language = 0;
		_label1 = null;
		_label2 = null;
		_label3 = null;
		_label4 = null;
		_de = null;
		_fr = null;
		_it = null;
		_xui = null;
		_dialog = null;
		_testversion = false;
		_btncancel = null;
		_btnsave = null;
		_tvresults = null;
		_lstexport = null;
		_beleg = null;
		_testdurchgang = 0;
		_total = 0;
		_lbltotal = null;
		_txtfldtotal = null;
		_dateutils = null;
		_cssutils = null;
	}

	//region Structure data types
	public static class _mymessage {
		/**
		 * Message type exchanged over the socket: _astream_newdata casts each deserialised object
		 * to it and reads only Age, which carries the scanned line, while _btnsend_action fills
		 * Age and an empty Image.
		 */
		public boolean IsInitialized;
		public String Name;
		public String Age;
		public byte[] Image;

		/**
		 * Gives every field an empty, non-null value.
		 */
		public void Initialize() {
			IsInitialized = true;
			Name = "";
			Age = "";
			Image = new byte[0];
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
	//endregion

	//region Global variables
	public static Common __c;
	public static JFX _fx;
	public static Form _mainform;
	public static Form _frm; // form for the file chooser dialog
	public static B4XSerializator _ser;
	public static ButtonWrapper _btnconnect;
	public static boolean _connected; // flag showing whether we are connected
	public static SocketWrapper _client; // client is used by the Connect button. The Disconnect button also closes the client.
	public static SocketWrapper.ServerSocketWrapper _server; // server waits for incoming connections and then it creates a new socket to handle the incoming data
	public static AsyncStreams _astream; // AsyncStreams will send and receive the data from the server
	public static int _port; // default port
	public static boolean _working; // keeps the server listening for new connections
	public static LabelWrapper _lblstatus; // the label used to display the status
	public static TextInputControlWrapper.TextFieldWrapper _edtage; // the edit text showing the transmitted line, which the message carries as Age
	public static TextInputControlWrapper.TextFieldWrapper _edtip; // the edit text for the ip adress
	// Used by _astream_newdata to paste each received line through RobotPaste.
	public static AWTRobot _rbt;
	public static ListViewWrapper _lvpayments;
	public static String[] _label1txt; // Status
	public static String[] _label2txt; // beschreibung
	public static String[] _label3txt; // übermittelte Zeile
	public static String[] _label4txt; // liste der trans
	public static String[] _btnconnecttxt; // Verbinden
	public static String[] _btnconnecttxtoff; // Trennen
	public static String[] _lblstatustxt; // lblStatus Text bei Verbunden
	public static String[] _lblstatusofftxt; // lblStatus Text bei Geräte getrennt
	public static String[] _lbltotaltxt; // totaltext
	public static String[] _colheader1; // datum
	public static String[] _colheader2; // konto
	public static String[] _colheader3; // referenz
	public static String[] _colheader4; // betrag
	public static String[] _nodata; // für export bei fehlendem Inhalt der Tabelle
	public static String[] _nodatacancel; // für cancel bei fehlendem Inhalt der Tabelle
	public static String[] _achtung; // fenstertitel
	public static String[] _noconnection; // wenn keine Verbindung aufgebaut werden kann
	// Index 0, 1 or 2 (De, Fr, It) into every three-element text array; set by _readlanguage.
	public static int _language;
	public static LabelWrapper _label1;
	public static LabelWrapper _label2;
	public static LabelWrapper _label3;
	public static LabelWrapper _label4;
	public static ButtonWrapper _de;
	public static ButtonWrapper _fr;
	public static ButtonWrapper _it;
	public static B4XViewWrapper.XUI _xui;
	// Hosts the license input and result dialogs over the main form's root pane.
	public static b4xdialog _dialog;
	public static boolean _testversion; // wenn diese Variable true ist → testversion
	public static ButtonWrapper _btncancel;
	public static ButtonWrapper _btnsave;
	public static TableViewWrapper _tvresults;
	// One entry per received line, each a java.util.List of date, account, tab-prefixed reference
	// and the amount as a double; _btnsave_click exports it and _btncancel_click empties it.
	public static List _lstexport;
	// Scratch wrapper: _preparetabledata re-initialises it for every new row, and _btnsave_click
	// points it at each stored row in turn.
	public static List _beleg;
	public static int _testdurchgang; // verhindert, dass der Demoteil unberechtigt benutzt werden kann
	public static double _total; // totalbetrag aller Zahlungen
	public static LabelWrapper _lbltotal;
	// Shows _total with two decimals; written by _preparetabledata, cleared by _btncancel_click.
	public static TextInputControlWrapper.TextFieldWrapper _txtfldtotal;
	public static dateutils _dateutils;
	public static cssutils _cssutils;
	//endregion

	public static Class<?> getObject() {
		return main.class;
	}

	public static void main(String[] args) {
		launch(args);
	}

    @Override
	public void start (Stage stage) {
		try {
									// Set before the form is created, so the text rendering
									// setting is in place when the window is first drawn.
									System.setProperty("prism.lcdtext", "false");
				FxBA.application = this;
				// The primary screen's DPI sets the framework's scaling density.
				Common.setDensity(Screen.getPrimary().getDpi());
		
            Common.LogDebug("Program started.");
			// Creates the global objects; this must come before the appstart event because
			// _appstart uses all of them.
			initializeProcessGlobals();
            Form form = new Form();
            // 710 by 500 is the initial window size.
            form.initWithStage(ba, stage, 710, 500);
            ba.raiseEvent(null, "appstart", form, getParameters().getRaw().toArray(new String[0]));
		} catch (Throwable e) {
			// Any startup failure is printed and ends the process with exit code 1.
			BA.printException(e, true);
			System.exit(1);
		}
	}

    // Builds the window, the table and the networking, then decides between full and test mode;
    // the order of the steps below matters.
    public static String _appstart(Form form, String[] unusedargs) throws Exception {
		_mainform = form;
		_mainform.SetFormStyle("UNIFIED");
        _mainform.getRootPane().LoadLayout(ba, "Giroscan");
		_mainform.setIcon(JFX.LoadImage(File.getDirAssets(),"icon.png").getObject());
		_mainform.Show();

        // Display only; the field is filled from incoming messages.
        _edtage.setEditable(false);
		// Must run before the column headers below: until _setlanguage runs, the text arrays have
		// length zero and indexing them would throw.
		_setlanguage();
		_tvresults.SetColumns(Common.ArrayToList(new String[]{_colheader1[_language],_colheader2[_language],_colheader3[_language],_colheader4[_language]}));

		// Tabelle mit zehn leeren Zeilen initialisieren
		for (int i = 1; i <= 10; i++) {
			// Ten placeholder rows fill the empty table; each new line is inserted above them at
			// index 0.
			Object[] _data = new Object[]{"","","",""};
			_tvresults.getItems().Add(_data);
		}
		// These widths hold only until _updatelanguage rebuilds the columns with 100, 150, 250 and
		// 150.
		_tvresults.SetColumnWidth(0, 80);
		_tvresults.SetColumnWidth(1, 20);
		_tvresults.SetColumnWidth(2, 20);
		_tvresults.SetColumnWidth(3, 100);
		_lstexport.Initialize();
		// Binds the server socket to _port, with its events under the "server" prefix, before the
		// listening loop starts.
		_server.Initialize(ba, _port,"server");
		// Returns as soon as the first Listen is waiting, so startup continues.
		_listenforconnections();
		// _language must be read before _updatelanguage and _updatestate index the text arrays
		// with it.
		_readlanguage();
		_updatelanguage();
		_updatestate(false);
		_readstoredip();
		// The dialog must be attached to the root pane before _liznumber shows the license
		// template through it.
		_dialog._initialize(ba,AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mainform.getRootPane().getObject()));
		_dialog._title = "License Check";
		// With lic.txt in the data folder full mode is set; otherwise the license dialog decides,
		// and until then _testversion keeps its startup value true.
		if (File.Exists(_getdatafolder("GiroScan"),"lic.txt")) {
			Common.Log("lizenzfile ok");
			_testversion = false;
		}
		else {
			_liznumber();
		}
		return "";
	}

    public static String _astream_error() throws Exception {
		// show that we are disconnected
		_updatestate(false);
		return "";
	}

    public static String _astream_newdata(byte[] data) throws Exception {
		// Each event carries one whole message because the stream runs in prefix mode; the cast
		// fails for any object that is not a _mymessage.
		_mymessage _m = (_mymessage) (_ser.ConvertBytesToObject(data));
		// Counts every message in either mode; only the test branch reads the count.
		_testdurchgang = _testdurchgang + 1;
		
		if (_testversion==false) {
			_edtage.setText(_m.Age);
			Common.Log(_m.Age);
			// The line goes to the clipboard, and RobotPaste receives the clipboard's content read
			// back.
			JFX.ClipboardWrapper.SetString(_m.Age);
			_rbt.RobotPaste(JFX.ClipboardWrapper.GetString());
			// tabelle und summe
			_preparetabledata(_m.Age);
		}
		else {
			// Test mode takes three lines: from the fourth message on only a notice is shown, and
			// nothing is displayed, pasted or recorded.
			if (_testdurchgang>3) {
				_fx.Msgbox(_mainform,"Testversion","!!!");
				return "";
			}
			_edtage.setText(_m.Age);
			JFX.ClipboardWrapper.SetString(_m.Age);
			// Here RobotPaste gets Age directly instead of reading the clipboard back.
			_rbt.RobotPaste(_m.Age);
			// tabelle und summe
			_preparetabledata(_m.Age);
		}
		return "";
	}

    public static String _astream_terminated() throws Exception {
		// The peer closed the stream; only the display and _connected change.
		_updatestate(false);
		return "";
	}

    public static String _btncancel_click() throws Exception {
		// Refuses with a localised notice when nothing has been recorded; otherwise restores the
		// startup state of table, total and export list.
		if (_lstexport.getSize()==0) {
			Common.Log("nichts zu exportieren");
			_fx.Msgbox(_mainform,_nodatacancel[_language],_achtung[_language]);
			return "";
		}
		
		
		// Clearing removes the placeholder rows as well, so ten are added back below.
		_tvresults.getItems().Clear();
		_edtage.setText("");
		_total = 0;
		_txtfldtotal.setText("");
		for (int i = 1; i <= 10; i++) {
			Object[] _data = new Object[]{"","","",""};
			_tvresults.getItems().Add(_data);
		}
		_lstexport.Clear();
		return "";
	}

    public static String _btnconnect_action() throws Exception {
		// Toggle: while disconnected, connect to the typed IP; while connected, close the
		// connection.
		if (_connected == false) {
			// Empty IP: prompt in the chosen language, with English for any other index, and do
			// nothing else.
			if (_edtip.getText().length()==0) {
				if (_language==0) {
					_fx.Msgbox(_mainform,"Bitte geben sie die IP-Adresse des Natels ein!","");
				}
				else if (_language==1) {
					_fx.Msgbox(_mainform,"Entrez le no. IP du natel, s.v.p.","");
				}
				else if (_language==2) {
					_fx.Msgbox(_mainform,"Inserire il nummero IP del natel, p.f.","");
				}
				else {
					_fx.Msgbox(_mainform,"Please enter the IP nbr of the cell phone!","");
				}
				
				return "";
			}
			// _connecttoserver returns once the attempt is under way, so the IP is saved whether
			// or not the connection later succeeds; _readstoredip loads it on the next start.
			_connecttoserver(_edtip.getText());
			
			File.TextWriterWrapper file1 = new File.TextWriterWrapper();
			// Append is false, so IP.txt holds only this address.
			file1.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_getdatafolder("GiroScan"),"IP.txt",false).getObject());
			file1.WriteLine(_edtip.getText());
			file1.Close();
		}
		else {
			_disconnect();
		}
		return "";
	}

    public static String _btnsave_click() throws Exception {
		String _pathfile = "";
		String _dirname = "";
		String _filename = "";
		int _countrow = 0;
		int _countcol = 0;
		String[] _tablearr = null;
		// Export der Tabellendaten
		if (_lstexport.getSize()==0) {
			_fx.Msgbox(_mainform,_nodata[_language],_achtung[_language]);
			return "";
		}
		StringUtils _mystring = new StringUtils();
		anywheresoftware.b4a.objects.collections.List _mytable = new anywheresoftware.b4a.objects.collections.List();
		_mytable.Initialize();
		_beleg = new List();
		final int _rowcount = _lstexport.getSize();
		for (_countrow = 0; _countrow < _rowcount; _countrow++) {
			// _beleg wraps the stored list in place; ObjectToString turns the amount double into
			// text.
			_beleg.setObject((java.util.List) (_lstexport.Get(_countrow)));
			_tablearr = new String[_beleg.getSize()];
			Arrays.fill(_tablearr,"");
			for (_countcol = 0; _countcol < _beleg.getSize(); _countcol++) {
				_tablearr[_countcol] = BA.ObjectToString(_beleg.Get(_countcol));
			}
			_mytable.Add(_tablearr);
		}
		//filechooser
		FileChooserWrapper _mydialog = new FileChooserWrapper();
		_mydialog.Initialize();
		_mydialog.SetExtensionFilter("CSV",Common.ArrayToList(new String[]{"*.csv"}));
		// An empty path means the chooser was cancelled, and nothing is written.
		_pathfile = _mydialog.ShowSave(_frm);
		if ((_pathfile).equals("")) {
			return "";
		}
		// SaveCSV2 takes folder and file name separately, so the chosen path is split.
		_dirname = anywheresoftware.b4a.keywords.Common.File.GetFileParent(_pathfile);
		_filename = anywheresoftware.b4a.keywords.Common.File.GetName(_pathfile);
		List _header = new List();
		_header.Initialize2(Common.ArrayToList(new String[]{_colheader1[_language],_colheader2[_language],_colheader3[_language],_colheader4[_language]}));
		_mystring.SaveCSV2(_dirname,_filename,BA.ObjectToChar(";"),_mytable,_header);
		return "";
	}

    public static String _btnsend_action() throws Exception {
		// Builds a message whose Age is the field's text if it is numeric, else "0", with an empty
		// Image, and sends it.
		_mymessage _m = new _mymessage();
		File.OutputStreamWrapper _outw = new File.OutputStreamWrapper();
		_m.Initialize();
		if (anywheresoftware.b4a.keywords.Common.IsNumber(_edtage.getText())) {
			_m.Age = _edtage.getText();
		}else {
			_m.Age = BA.NumberToString(0);
		}
		// Nothing is written between initialising and closing, so ToBytesArray yields an empty
		// array.
		_outw.InitializeToBytesArray(0);
		
		
		_outw.Close();
		// we have no use for the image here but we will send it anyway (just an example).
		_m.Image = _outw.ToBytesArray();
		
		// _senddata drops the bytes when _connected is false.
		_senddata(_ser.ConvertObjectToBytes(_m));
		return "";
	}

    public static String _checkemptytable() throws Exception {
		// Shows an English notice when _lstexport is empty; otherwise it does nothing.
		if (_lstexport.getSize()==0) {
			_fx.Msgbox(_mainform,"No Data","Attention");
			return "";
		}
		
		
		
		
		return "";
	}

    public static String _closeexistingconnection() throws Exception {
		// Each close runs only on an initialised object, so this also works before any connection
		// exists; it always ends by showing the disconnected state.
		if (_astream.IsInitialized()) {
			_astream.Close();
		}
		if (_client.IsInitialized()) {
			_client.Close();
		}
		_updatestate(false);
		return "";
	}

    public static void _connecttoserver(String _host) throws Exception{
// resume runs until the first WaitFor and returns, so the caller continues while the connection is
// attempted.
ResumableSub_ConnectToServer rsub = new ResumableSub_ConnectToServer(null,_host);
rsub.resume(ba, null);
}
// Connect routine as a state machine: each case is one step and state names the next; WaitFor
// stores this object, so the framework calls resume again later with the client_connected values
// in result.
public static class ResumableSub_ConnectToServer extends BA.ResumableSub {
public ResumableSub_ConnectToServer(main parent,String _host) {
this.parent = parent;
this._host = _host;
}
main parent;
String _host;
boolean _successful = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Log("Trying to connect to: "+_host);
// Any current stream and socket are closed first, so only one connection is active.
_closeexistingconnection();
_client = new SocketWrapper();
_client.Initialize("client");
// Ten-second timeout; the outcome arrives as the client_connected event.
_client.Connect(ba,_host,_port,10000);
anywheresoftware.b4a.keywords.Common.WaitFor("client_connected", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
// result[0] is the success flag of client_connected.
_successful = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = 6;
if (_successful) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// Prefix mode with BigEndian false: every message travels with a length header, so the phone must
// use prefix mode too; events go to the astream handlers.
_astream.InitializePrefix(ba,_client.getInputStream(),anywheresoftware.b4a.keywords.Common.False,_client.getOutputStream(),"astream");
_updatestate(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 5:
this.state = 6;
// Failure: a localised notice, then the exception behind it is logged.
_fx.Msgbox(_mainform,_noconnection[_language],_achtung[_language]);
anywheresoftware.b4a.keywords.Common.Log("Failed to connect: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
// Empty: the client_connected values are delivered to the waiting ConnectToServer routine through
// its result array.
public static void _client_connected(boolean _successful) throws Exception{
}
public static String _de_click() throws Exception {
		// Writes the language code to lang.txt and re-reads it, so _language and every label
		// follow the choice; _fr_click and _it_click do the same with Fr and It.
		File.TextWriterWrapper _file1 = new File.TextWriterWrapper();
		_file1.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_getdatafolder("GiroScan"),"lang.txt",false).getObject());
		_file1.WriteLine("De");
		_file1.Close();
		_readlanguage();
		_updatelanguage();
		return "";
	}

    public static String _disconnect() throws Exception {
		// The same close path as a failed or replaced connection.
		_closeexistingconnection();
		return "";
	}

    public static String _fr_click() throws Exception {
		File.TextWriterWrapper _file1 = new File.TextWriterWrapper();
		_file1.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_getdatafolder("GiroScan"),"lang.txt",false).getObject());
		_file1.WriteLine("Fr");
		_file1.Close();
		_readlanguage();
		_updatelanguage();
		return "";
	}

    public static String _getdatafolder(String _rootfolder) throws Exception {
		
		// On Windows this returns AppData joined with the given folder, creating that folder if
		// needed; on other systems it returns the application folder and ignores the argument.
		// lang.txt, IP.txt and lic.txt all live there.
		String _rtnpath = "";
		if (anywheresoftware.b4a.keywords.Common.GetSystemProperty("os.name", "").toLowerCase().contains("win")) {
			
			// Get the default folder localisation on Windows
			_rtnpath = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.GetEnvironmentVariable("AppData", ""),_rootfolder);
			// An empty file name makes MakeDir create the combined path itself.
			File.MakeDir(_rtnpath,"");
		}
		else {
			// Default folder on other systems
			_rtnpath = anywheresoftware.b4a.keywords.Common.File.getDirApp();
		}
		
		return _rtnpath;
	}

    public static String _it_click() throws Exception {
		File.TextWriterWrapper _file1 = new File.TextWriterWrapper();
		_file1.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_getdatafolder("GiroScan"),"lang.txt",false).getObject());
		_file1.WriteLine("It");
		_file1.Close();
		_readlanguage();
		_updatelanguage();
		return "";
	}

    public static void _listenforconnections() throws Exception{
// Like _connecttoserver, this returns once the first Listen is waiting.
ResumableSub_ListenForConnections rsub = new ResumableSub_ListenForConnections(null);
rsub.resume(ba, null);
}
// Listening loop: while _working is true it listens, waits for server_newconnection and, on
// success, replaces the current connection with the accepted socket. Case 1 holds the loop test,
// and case 7 jumps back to it.
public static class ResumableSub_ListenForConnections extends BA.ResumableSub {
public ResumableSub_ListenForConnections(main parent) {
this.parent = parent;
}
main parent;
boolean _successful = false;
SocketWrapper _newsocket = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
// The while only tests _working; the break leaves it after setting state 3, so one pass spans
// cases 3, 9, 4, 6 and 7.
while (_working) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 4;
_server.Listen();
anywheresoftware.b4a.keywords.Common.WaitFor("server_newconnection", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
// result[0] is the success flag and result[1] the accepted socket.
_successful = (Boolean) result[0];
_newsocket = (SocketWrapper) result[1];
;
if (true) break;

case 4:
this.state = 7;
// On failure no connection changes; the loop just listens again.
if (_successful) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// An incoming phone also replaces an outgoing connection: the old stream and socket are closed
// before _client takes the accepted socket.
_closeexistingconnection();
_client = _newsocket;
_astream.InitializePrefix(ba,_client.getInputStream(),anywheresoftware.b4a.keywords.Common.False,_client.getOutputStream(),"astream");
_updatestate(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 7:
this.state = 1;
;
 if (true) break;

case 8:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
// Empty: the event's flag and socket reach the waiting ListenForConnections routine through its
// result array.
public static void _server_newconnection(boolean _successful,SocketWrapper _newsocket) throws Exception{
}
public static void _liznumber() throws Exception{
// Like the other resumable starts, this returns once the dialog is waiting for an answer.
ResumableSub_lizNumber rsub = new ResumableSub_lizNumber(null);
rsub.resume(ba, null);
}
// License dialog: asks for a key and checks it. A good key is stored in lic.txt and enables full
// mode; otherwise the key is reported invalid or expired, or Demo sets test mode. catchState names
// the case that handles an exception from the current step; 0 means rethrow.
public static class ResumableSub_lizNumber extends BA.ResumableSub {
public ResumableSub_lizNumber(main parent) {
this.parent = parent;
}
main parent;
b4xinputtemplate _input = null;
int _result = 0;
String[] _s = null;
String _lizdatum = "";
int _jahr = 0;
int _monat = 0;
int _tag = 0;
long _lizdatum2 = 0L;
dateutils._period _diffzeit2 = null;
double _res = 0;
int _vergangenetage = 0;
File.TextWriterWrapper _writer = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_input = new b4xinputtemplate();
_input._initialize(ba);
_input._lbltitle.setText("License:");
// OK is the positive button and Demo the negative one; the complete event returns which one was
// pressed.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _dialog._showtemplate(_input,"OK","Demo",""));
this.state = 25;
return;
case 25:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 24;
// Any answer other than OK, Demo included, goes to case 23 and test mode.
if (_result==_xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 23;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// The protected region covers only the split in case 6; an exception there jumps to case 8.
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
_s = Regex.Split("-",_input._text);
 if (true) break;

case 8:
this.state = 9;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
// After logging, a new routine opens the dialog again and this one ends.
_liznumber();
if (true) return ;

case 9:
this.state = 10;
// catchState is 0 again from here, so an index or number-format error while reading the parts
// leaves resume instead of reopening the dialog.
this.catchState = 0;
// Lizenzschlüssel: der dritte Teil / 2 ergibt das Datum (JJMMTT), der zweite Teil / 13 die Lizenznummer
_lizdatum = "";
// The half goes through NumberToString, so it must be a whole number with at least six digits for
// the substrings below; a fraction would put a decimal point into the text.
_lizdatum = BA.NumberToString(Double.parseDouble(_s[(int) (2)])/(double)2);
_jahr = 0;
_monat = 0;
_tag = 0;
// Prefixing "20" makes the year 2000 to 2099.
_jahr = (int) (Double.parseDouble("20"+_lizdatum.substring((int) (0),(int) (2))));
_monat = (int) (Double.parseDouble(_lizdatum.substring((int) (2),(int) (4))));
_tag = (int) (Double.parseDouble(_lizdatum.substring((int) (4),(int) (6))));
_lizdatum = BA.NumberToString(_jahr)+"-"+BA.NumberToString(_monat)+"-"+BA.NumberToString(_tag);
_lizdatum2 = 0L;
_lizdatum2 = dateutils._setdate(_jahr,_monat,_tag);
// Days from the license date to now; case 13 accepts fewer than 365.
_diffzeit2 = dateutils._periodbetweenindays(_lizdatum2,DateTime.getNow());
_res = 0;
_res = Double.parseDouble(_s[(int) (1)]);
// Case 10 accepts _res only when it is whole and above 10000.
_res = _res/(double)13;
_vergangenetage = 0;
_vergangenetage = _diffzeit2.Days;
if (true) break;

case 10:
this.state = 21;
// Rounding to zero places leaves the value unchanged only for a whole number, that is, only when
// the second part is a multiple of 13.
if (anywheresoftware.b4a.keywords.Common.Round2(_res,(int) (0))==_res && _res>10000) { 
this.state = 12;
}else {
this.state = 20;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
if (_vergangenetage<365) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
_dialog._show("License Ok","Start","","");
_writer = new File.TextWriterWrapper();
_writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_getdatafolder("GiroScan"),"lic.txt",anywheresoftware.b4a.keywords.Common.False).getObject());
// _res times 13 gives back the second part's value.
_writer.WriteLine(BA.NumberToString(_res*13));
_writer.Close();
_testversion = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 17:
this.state = 18;
// Expired and invalid keys only show a dialog; _testversion is left as it was.
_dialog._show("License expired","","Exit","");
 if (true) break;

case 18:
this.state = 21;
;
 if (true) break;

case 20:
this.state = 21;
_dialog._show("Non valid license","","Exit","");
 if (true) break;

case 21:
this.state = 24;
;
 if (true) break;

case 23:
this.state = 24;
_testversion = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 24:
this.state = -1;
;
if (true) break;
            }
        } 
        catch (Exception e) {
			// With no handler case set, the exception leaves resume; otherwise it is recorded for
			// LastException and the handler case runs next.
			if (catchState == 0)
				throw e;
			else {
				state = catchState;
				ba.setLastException(e);
			}
		} 
    }
}
}
public static void _complete(int _result) throws Exception{
}
// Parses one received line into date, account, reference and amount, inserts it as the top table
// row, updates the total and appends the row to _lstexport. The number of '>' characters in the
// line selects the layout.
public static String _preparetabledata(String _rawdata) throws Exception {
		String _referenz = "";
		String _kontonr = "";
		String _date = "";
		double _amount = 0;
		String _amount2 = "";
		String _konto = "";
		Regex.MatcherWrapper _m = null;
		Regex _rx = anywheresoftware.b4a.keywords.Common.Regex;
		// Split on '>'; the number of parts chooses one of the three branches below.
		String[] _result = _rx.Split(">",_rawdata);
		if (_result.length==1) {
			if (_result[0].length()>10) {
				// With no '>' and more than ten characters, the first 27 characters are the
				// reference, so a shorter line throws out of this method; the account is the nine
				// characters before the last one.
				_referenz = _rawdata.substring(0,27);
				String _knr = _rawdata.substring(_rawdata.length()-10,_rawdata.length()-1);
				// Example: 010012345 becomes 01-001234-5.
				_kontonr = _knr.substring(0,2)+"-"+_knr.substring(2,8)+"-"+_knr.substring(8,9);
			}
			else {
				// Ten characters or fewer: the last character is dropped and the rest formatted;
				// if it is too short, the failing substring is logged and the unformatted value
				// stays.
				_kontonr = _rawdata.substring(0,_rawdata.length()-1);
				try {
					_kontonr = _kontonr.substring(0,2)+"-"+_kontonr.substring(2,8)+"-"+_kontonr.substring(8,9);
					
				} catch (Exception e) {
					ba.setLastException(e);
					Common.Log(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
				}
			}
		}
		else if (_result.length==2 && _result[1].length()<11) {
			// Exactly one '>' with fewer than eleven characters after it: that part is the
			// account, and the reference stays empty.
			_kontonr = _result[1];
			try {
				_kontonr = _kontonr.substring(0,2)+"-"+_kontonr.substring(2,8)+"-"+_kontonr.substring(8,9);
				
			} catch (Exception e) {
				ba.setLastException(e);
				Common.Log(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
			}
		}
		else {
			// All other layouts: the amount is read only when the text before the first '>' is
			// longer than eleven characters.
			if (_result[0].length()>11) {
				// Characters 2 to 11 in cents: for 0100000125505> they are 0000012550, which gives
				// 125.50.
				_amount = Double.parseDouble(_rawdata.substring(2,12))/100;
				_total = _total+_amount;
				// The total is shown with two decimals and no grouping.
				_txtfldtotal.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(_total,0,2,2,anywheresoftware.b4a.keywords.Common.False));
				cssutils._setstyleproperty(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), _txtfldtotal.getObject()),"-fx-alignment","CENTER");
			}
			else {
				_amount = 0;
				// Gives 0.00, which later becomes the amount cell.
				_amount2 = anywheresoftware.b4a.keywords.Common.NumberFormat2(_amount,1,2,2,anywheresoftware.b4a.keywords.Common.False);
			}
			// Referenz zwischen ">" und "+"
			_m = _rx.Matcher(">(.*)\\+",_rawdata);
			// The greedy .* runs to the last '+', so the reference is everything from the first
			// '>' to the last '+'.
			if (_m.Find()) {
				_referenz = _m.Group(1);
			}
			else {
				_referenz = "";
			}
			// Konto zwischen "+ " und ">"
			_m = _rx.Matcher("\\+ (.*)>",_rawdata);
			// The account runs from the first "+ " to the last '>'. Each piece is cut in its own
			// try, so a short account keeps the pieces that fit: 0123 gives 01--.
			if (_m.Find()) {
				_konto = _m.Group(1);
				String _ortlauf = "";
				String _kontoteil = "";
				String _pruefziffer = "";
				try {
					_ortlauf = _konto.substring(0,2);
				} catch (Exception e) {
					ba.setLastException(e);
					Common.Log(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
				}
				
				try {
					_kontoteil = _konto.substring(2,8);
				} catch (Exception e) {
					ba.setLastException(e);
					Common.Log(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
				}
				
				try {
					_pruefziffer = _konto.substring(8,9);
				} catch (Exception e) {
					ba.setLastException(e);
					Common.Log(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
				}
				_kontonr = _ortlauf+"-"+_kontoteil+"-"+_pruefziffer;
			}
			else {
				_kontonr = "";
			}
		}
		// The date format is global to DateTime and stays set after this call.
		DateTime.setDateFormat("dd.MM.yyyy");
		_date = DateTime.Date(DateTime.getNow());
		// A zero amount uses the text prepared earlier: 0.00 from the short-first-part case, or an
		// empty string in the account-only cases.
		if (_amount==0) {
			// Index 0 puts the newest line above earlier lines and the placeholders.
			_tvresults.getItems().InsertAt(0,new Object[]{_date,_kontonr,_referenz,_amount2});
		}
		else {
			_amount2 = anywheresoftware.b4a.keywords.Common.NumberFormat2(_amount,0,2,2,anywheresoftware.b4a.keywords.Common.False);
			_tvresults.getItems().InsertAt(0,new Object[]{_date,_kontonr,_referenz,_amount2});
		}
		// Reapplied after every insert: account and reference centred, amount right-aligned.
		_setcolumnstyle(1,"-fx-alignment: CENTER;");
		_setcolumnstyle(2,"-fx-alignment: CENTER;");
		_setcolumnstyle(3,"-fx-alignment: CENTER-RIGHT;");
		// The tab goes only into the exported reference; the table cell above already holds the
		// plain text.
		_referenz = Common.Chr(9)+_referenz;
		// Initialize gives _beleg a new backing list, so each row added to _lstexport is a
		// separate list.
		_beleg.Initialize();
		_beleg.Add(_date);
		_beleg.Add(_kontonr);
		_beleg.Add(_referenz);
		// Stored as a double, not as the formatted text.
		_beleg.Add(_amount);
		_lstexport.Add(_beleg.getObject());
		return "";
	}

public static void initializeProcessGlobals() {
    // Runs once per process: the flag blocks repeats; the helper modules' globals are created
    // first, then this module's, and checked exceptions become a RuntimeException.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        dateutils._process_globals();
cssutils._process_globals();
main._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
private static boolean processGlobalsRun;
public static String _process_globals() throws Exception{
// The text arrays below start with length zero; only _setlanguage fills them.
_fx = new JFX();
_mainform = new Form();
_frm = new Form();
_ser = new B4XSerializator();
_btnconnect = new ButtonWrapper();
_connected = false;
_client = new SocketWrapper();
_server = new SocketWrapper.ServerSocketWrapper();
_astream = new AsyncStreams();
// Fixed port for both listening and connecting out.
_port = (int) (51042);
// Keeps the listening loop running.
_working = true;
_lblstatus = new LabelWrapper();
_edtage = new TextInputControlWrapper.TextFieldWrapper();
_edtip = new TextInputControlWrapper.TextFieldWrapper();
_rbt = new AWTRobot();
_lvpayments = new ListViewWrapper();
_label1txt = new String[(int) (0)];
Arrays.fill(_label1txt,"");
_label2txt = new String[(int) (0)];
Arrays.fill(_label2txt,"");
_label3txt = new String[(int) (0)];
Arrays.fill(_label3txt,"");
_label4txt = new String[(int) (0)];
Arrays.fill(_label4txt,"");
_btnconnecttxt = new String[(int) (0)];
Arrays.fill(_btnconnecttxt,"");
_btnconnecttxtoff = new String[(int) (0)];
Arrays.fill(_btnconnecttxtoff,"");
_lblstatustxt = new String[(int) (0)];
Arrays.fill(_lblstatustxt,"");
_lblstatusofftxt = new String[(int) (0)];
Arrays.fill(_lblstatusofftxt,"");
_lbltotaltxt = new String[(int) (0)];
Arrays.fill(_lbltotaltxt,"");
_colheader1 = new String[(int) (0)];
Arrays.fill(_colheader1,"");
_colheader2 = new String[(int) (0)];
Arrays.fill(_colheader2,"");
_colheader3 = new String[(int) (0)];
Arrays.fill(_colheader3,"");
_colheader4 = new String[(int) (0)];
Arrays.fill(_colheader4,"");
_nodata = new String[(int) (0)];
Arrays.fill(_nodata,"");
_nodatacancel = new String[(int) (0)];
Arrays.fill(_nodatacancel,"");
_achtung = new String[(int) (0)];
Arrays.fill(_achtung,"");
_noconnection = new String[(int) (0)];
Arrays.fill(_noconnection,"");
_language = 0;
_label1 = new LabelWrapper();
_label2 = new LabelWrapper();
_label3 = new LabelWrapper();
_label4 = new LabelWrapper();
_de = new ButtonWrapper();
_fr = new ButtonWrapper();
_it = new ButtonWrapper();
_xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
// Test mode stays on until _appstart finds lic.txt or the license dialog accepts a key.
_testversion = anywheresoftware.b4a.keywords.Common.True;
_btncancel = new ButtonWrapper();
_btnsave = new ButtonWrapper();
_tvresults = new TableViewWrapper();
_lstexport = new List();
_beleg = new List();
_testdurchgang = (int) (0);
_total = 0;
_lbltotal = new LabelWrapper();
_txtfldtotal = new TextInputControlWrapper.TextFieldWrapper();
return "";
}
public static String _readlanguage() throws Exception{
// Reads the first line of lang.txt and maps De, Fr and It to 0, 1 and 2. A missing file is created
// with De, and any other content falls back to 0.
File.TextReaderWrapper _filereader = null;
String _tmpline = "";
File.TextWriterWrapper _file1 = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_getdatafolder("GiroScan"),"lang.txt")) { 
_filereader = new File.TextReaderWrapper();
_filereader.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(_getdatafolder("GiroScan"),"lang.txt").getObject());
_tmpline = _filereader.ReadLine();
_filereader.Close();
 }else {
anywheresoftware.b4a.keywords.Common.Log("file does not exist");
_file1 = new File.TextWriterWrapper();
_file1.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_getdatafolder("GiroScan"),"lang.txt",anywheresoftware.b4a.keywords.Common.False).getObject());
_file1.WriteLine("De");
_file1.Close();
_tmpline = "De";
 };
if (_tmpline.equals("De")) { 
_language = 0;
 }else if(_tmpline.equals("Fr")) { 
_language = 1;
 }else if(_tmpline.equals("It")) { 
_language = 2;
 }else {
_language = 0;
 };
return "";
}
public static String _readstoredip() throws Exception{
// Puts the first line of IP.txt into the IP field when the file exists; otherwise the field stays
// as it is.
File.TextReaderWrapper _filereader = null;
String _tmpline = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_getdatafolder("GiroScan"),"IP.txt")) { 
_filereader = new File.TextReaderWrapper();
_filereader.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(_getdatafolder("GiroScan"),"IP.txt").getObject());
_tmpline = _filereader.ReadLine();
_edtip.setText(_tmpline);
_filereader.Close();
 };
return "";
}
public static String _savedata(String[] _arr) throws Exception{
// Writes the given array as one comma-separated row to data.txt in the application folder.
StringUtils _mystring = new StringUtils();
List _mylist = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_arr});
_mystring.SaveCSV(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"data.txt",BA.ObjectToChar(","),_mylist);
return "";
}
public static String _senddata(byte[] _data) throws Exception{
// Writes only while connected; otherwise the data is dropped.
if (_connected) { 
_astream.Write(_data);};
return "";
}
public static String _setcolumnstyle(int _idx,String _style) throws Exception{
// Reaches the JavaFX TableView through JavaObject, takes the column at zero-based _idx and sets
// its inline CSS.
JavaObject _jo = new JavaObject();
_jo.setObject(_tvresults.getObject());
JavaObject _jocol = new JavaObject();
_jocol.setObject(_jo.RunMethodJO("getColumns",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("get",new Object[]{_idx}));
_jocol.RunMethod("setStyle",new Object[]{_style});
return "";
}
public static String _setlanguage() throws Exception{
// Fills every text array in the order German, French, Italian, matching _language 0, 1 and 2.
String _s_de = "";
String _s_fr = "";
String _s_it = "";
_label1txt = new String[]{"Status:","Etat:","Stato:"};
_label2txt = new String[]{"Geben Sie die IP-Nummer des Natels ein und klicken Sie auf Verbinden:","Entrez le no. IP du Natel et puis connectez vous:","Inserire l'IP del Natel e poi premere sul bottone collegare p.f."};
_label3txt = new String[]{"\u00dcbermittelte Zeile:","Ligne transmise:","Linea trasmessa:"};
_label4txt = new String[]{"Liste der Transaktionen:","Liste des transactions:","Lista delle trasazioni:"};
_btnconnecttxt = new String[]{"Verbinden","Connecter","Collegare"};
_btnconnecttxtoff = new String[]{"Trennen","D\u00e9connecter","Scollegare"};
_lblstatustxt = new String[]{"Verbunden","Connect\u00e9","Collegato"};
_lblstatusofftxt = new String[]{"Getrennt","D\u00e9connect\u00e9","Scollegato"};
_colheader1 = new String[]{"Datum","Date","Data"};
_colheader2 = new String[]{"Konto","Compte","Conto"};
_colheader3 = new String[]{"Referenz","R\u00e9f\u00e9rence","Referenza"};
_colheader4 = new String[]{"Betrag","Montant","Importo"};
_nodata = new String[]{"Die Tabelle ist leer, kein Datenexport m\u00f6glich.","Le tableau est vide, aucune exportation de donn\u00e9es possible.","La tabella \u00e8 vuota, non \u00e8 possibile esportare i dati."};
_nodatacancel = new String[]{"Die Tabelle ist leer, l\u00f6schen nicht m\u00f6glich.","Le tableau est vide, la suppression n'est pas possible.","La tabella \u00e8 vuota, non \u00e8 possibile cancellare i dati."};
_lbltotaltxt = new String[]{"Erfasstes Total:","Total enregistr\u00e9:","Totale registrato:"};
_achtung = new String[]{"Achtung","Attention","Attenzione"};
_noconnection = new String[]{"Verbindung fehlgeschlagen","Echec de la connexion","Connessione fallita"};
_s_de = "Anleitung"+anywheresoftware.b4a.keywords.Common.CRLF+"\t1. Auf dem Computer GiroScan starten"+anywheresoftware.b4a.keywords.Common.CRLF+"\t2. Die Ip-Nr. des Handys eingeben"+anywheresoftware.b4a.keywords.Common.CRLF+"\t3. Nr. im roten Bereich ausw\u00e4hlen"+anywheresoftware.b4a.keywords.Common.CRLF+"\t4. \"Scan\" dr\u00fccken";
_s_fr = "Instructions"+anywheresoftware.b4a.keywords.Common.CRLF+"\t1. Lancez GiroScan sur l'ordinateur."+anywheresoftware.b4a.keywords.Common.CRLF+"\t2. Entrez le no. IP du t\u00e9l\u00e9phone portable"+anywheresoftware.b4a.keywords.Common.CRLF+"\t3. S\u00e9lectionnez le num\u00e9ro dans la zone rouge de l'appli"+anywheresoftware.b4a.keywords.Common.CRLF+"\t4. Appuyez sur \"Scan\"";
_s_it = "Istruzioni"+anywheresoftware.b4a.keywords.Common.CRLF+"\t1. Avvia GiroScan sul computer."+anywheresoftware.b4a.keywords.Common.CRLF+"\t2. Immettere il n. IP del telefono cellulare"+anywheresoftware.b4a.keywords.Common.CRLF+"\t3. Seleziona il numero nell'area rossa dell'app"+anywheresoftware.b4a.keywords.Common.CRLF+"\t4. Premere \"ScanS";
return "";
}
public static String _updatelanguage() throws Exception{
// Applies the current language to labels, column headers, total label and connection texts, and
// shows the active language's button in bold; rebuilding the columns here also sets their widths
// again.
_label1.setText(_label1txt[_language]);
_label2.setText(_label2txt[_language]);
_label3.setText(_label3txt[_language]);
_label4.setText(_label4txt[_language]);
_tvresults.SetColumns(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_colheader1[_language],_colheader2[_language],_colheader3[_language],_colheader4[_language]}));
_tvresults.SetColumnWidth(0,100);
_tvresults.SetColumnWidth(1,150);
_tvresults.SetColumnWidth(2,250);
_tvresults.SetColumnWidth(3,150);
_lbltotal.setText(_lbltotaltxt[_language]);
// Button and status texts follow _connected, so a language switch keeps the current connection
// state visible.
if (_connected) { 
_btnconnect.setText(_btnconnecttxtoff[_language]);
_lblstatus.setText(_lblstatustxt[_language]);
 }else {
_btnconnect.setText(_btnconnecttxt[_language]);
_lblstatus.setText(_lblstatusofftxt[_language]);
 };
// die gewählte Sprache wird fett dargestellt
if (_language==0) { 
_de.setFont(_fx.CreateFont("",10,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False));
_fr.setFont(_fx.CreateFont("",10,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False));
_it.setFont(_fx.CreateFont("",10,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False));
 }else if(_language==1) { 
_fr.setFont(_fx.CreateFont("",10,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False));
_de.setFont(_fx.CreateFont("",10,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False));
_it.setFont(_fx.CreateFont("",10,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False));
 }else if(_language==2) { 
_it.setFont(_fx.CreateFont("",10,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False));
_fr.setFont(_fx.CreateFont("",10,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False));
_de.setFont(_fx.CreateFont("",10,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False));
 }else {
_de.setFont(_fx.CreateFont("",10,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False));
_fr.setFont(_fx.CreateFont("",10,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False));
_it.setFont(_fx.CreateFont("",10,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False));
 };
return "";
}
public static String _updatestate(boolean _connect) throws Exception{
// Besides _process_globals, this is the only place that sets _connected, which gates _senddata and
// the connect button's toggle; it also shows the status in green when connected and red when
// disconnected.
_connected = _connect;
if (_connected) { 
_lblstatus.setText(_lblstatustxt[_language]);
_lblstatus.setTextColor(_fx.Colors.Green);
_btnconnect.setText(_btnconnecttxtoff[_language]);
 }else {
_lblstatus.setText(_lblstatusofftxt[_language]);
_lblstatus.setTextColor(_fx.Colors.Red);
_btnconnect.setText(_btnconnecttxt[_language]);
 };
return "";
}
}
