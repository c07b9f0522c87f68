package com.alreren.doctorify;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4x.objects.FirebaseStorageWrapper;

import b4a.example.xspeechrecognizer;
import b4a.example3.customlistview;

import de.amberhome.objects.NavigationDrawerWrapper;
import de.amberhome.objects.appcompat.ACEditTextWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;
import de.amberhome.objects.floatingactionbutton.FloatingActionButtonWrapper;
import de.donmanfred.AnimationComposerWrapper;

import flm.b4a.ratingbar.RatingBar;
import flm.b4a.scrollview2d.ScrollView2DWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import smm.snowboypackage.snowboyWrapper;

public class main extends AppCompatActivity implements B4AActivity {
	/**
	 * The instance currently in front. onCreate and onResume set it and onPause clears it, so
	 * every static handler below reaches views through it and assumes it is non-null while it
	 * runs.
	 */
	public static main mostCurrent;
	/**
	 * True once WaitForLayout has seen a non-zero layout width for the current instance. onCreate
	 * resets it, and _onCreateOptionsMenu raises activity_createmenu only after it is set.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; afterFirstLayout
	 * passes it as firstRun and then clears it, so one-time setup in _activity_create runs once
	 * per process.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process-level globals of this class and of starter
     * are built only once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance and created by the first onCreate of the process. The per-instance
	 * activityBA is built later in afterFirstLayout and is tied to the layout.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; a later onCreate finishes
     * it if it is still alive and is not the new instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public Common __c = null;
	public snowboyWrapper _snowboy = null;
	public xspeechrecognizer _speechrecognizer = null;
	public static FirebaseStorageWrapper _firebasestorage = null;
	/**
	 * Set by _initialize_snowboy after the hotword engine and speech recognizer are built. It
	 * stops a second build and gates every startRecording call in this class.
	 */
	public static boolean _blsnowboy_initialised = false;
	/**
	 * Set by edits to the form fields and by the age spinner, cleared when a record is saved or
	 * loaded. The back key checks it to ask before discarding the form.
	 */
	public static boolean _unsavedchanges = false;
	public static AnimationComposerWrapper _animator = null;
	/**
	 * Also used as a lock by _showsnack: while it is enabled a new snackbar is skipped, and its
	 * tick moves the action button back down and disables it.
	 */
	public static Timer _countdowntimer = null;
	public ACToolbarLightWrapper _toolbar = null;
	public NavigationDrawerWrapper _navdrawer = null;
	public LabelWrapper _lblheadersubheading = null;
	/**
	 * Floating microphone button. Its tag names the form field that speech results go into: "age",
	 * "medicine", "patient" or "symptoms".
	 */
	public FloatingActionButtonWrapper _action = null;
	/**
	 * Vertical scroll offset of the form at the previous scroll event, compared with the new one
	 * to decide whether to show or hide the action button.
	 */
	public static int _lastscrolly = 0;
	public PanelWrapper _pnlsettings = null;
	public FloatLabeledEditTextWrapper _txtname = null;
	public ImageViewWrapper _imgphoto = null;
	public ImageViewWrapper _imgsign = null;
	public PanelWrapper _pnlrate = null;
	public LabelWrapper _lblrate = null;
	public RatingBar _ratingbar = null;
	public LabelWrapper _lblratedesc = null;
	public PanelWrapper _pnlsupport = null;
	public LabelWrapper _lblsupport = null;
	public EditTextWrapper _txtsupport = null;
	public ButtonWrapper _btnsupport = null;
	public PanelWrapper _pnlbr = null;
	public LabelWrapper _lblbr = null;
	public ButtonWrapper _btnbackup = null;
	public ButtonWrapper _btnrestore = null;
	/**
	 * True between _startlistening and the end of speech, an error or a cancel; _action_click uses
	 * it to decide whether a tap stops or starts listening.
	 */
	public static boolean _listening = false;
	/**
	 * True while the tutorial runs. It changes what the save button, the back key, the navigation
	 * drawer and the field text handlers do.
	 */
	public static boolean _tutorialactive = false;
	/**
	 * Its tag holds the tutorial page, "0" or "1", which the Next and Back buttons read to pick
	 * the step.
	 */
	public PanelWrapper _pnltutorial = null;
	public LabelWrapper _lbltutorial = null;
	public ButtonWrapper _btnnext = null;
	public ButtonWrapper _btnback = null;
	public PanelWrapper _pnldoc = null;
	public ScrollView2DWrapper _svdoc = null;
	public FloatLabeledEditTextWrapper _txtdocpatient = null;
	public SpinnerWrapper _sprdocage = null;
	public ACEditTextWrapper _txtdocsymptoms = null;
	public ACEditTextWrapper _txtdocmedicine = null;
	public ButtonWrapper _btnshare = null;
	public ButtonWrapper _btnpdf = null;
	public ButtonWrapper _btndocsave = null;
	public LabelWrapper _lbldoctutorial = null;
	/**
	 * List of day cards. Its view's tag holds the folder name of the chosen day, which is joined
	 * to Doctorify/Data to find, save and list records.
	 */
	public customlistview _clvlstdays = null;
	/**
	 * List of the records of one day. Its tag is "" while a new record is being written, or the
	 * name of the record being edited, which decides the file name on save and for the PDF.
	 */
	public ListViewWrapper _lstrecords = null;
	/**
	 * Holds the fields of the form being saved, or the map read by _loadrecord; created once per
	 * process.
	 */
	public static Map _recorddata = null;
	public ButtonWrapper _btngeneratepdf = null;
	public PanelWrapper _pnlclvdays = null;
	public LabelWrapper _lbldays1 = null;
	public LabelWrapper _lbldays2 = null;
	public LabelWrapper _lbldays3 = null;
	public starter _starter = null;

/**
 * Reports a visible instance exactly when mostCurrent is set, that is between onCreate or onResume
 * and the next onPause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}

// Resumable state machine: requests the audio permission, then starts hotword recording.
public static class ResumableSub_start_snowboy extends BA.ResumableSub {
/**
 * _start_snowboy passes a null parent; the members read through it are static, so Java resolves
 * them without touching the null reference.
 */
public ResumableSub_start_snowboy(main parent) {
this.parent = parent;
}
main parent;
/**
 * Filled from the activity_permissionresult event that resumes this object: the permission name
 * and whether it was granted.
 */
String _permission = "";
boolean _result = false;

@Override
public void resume( BA ba,  Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;
case 1:
// States 3 to 19 form a try region whose handler is case 21; state 22 is the common exit.
this.state = 22;
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
// Asks for microphone access through the starter's permission helper, then WaitFor registers this
// object for the next activity_permissionresult and returns; that event re-enters at case 23 with
// result[0] as the permission name and result[1] as the grant flag.
parent.mostCurrent._starter._permissions.CheckAndRequest(processBA,"android.permission.RECORD_AUDIO");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 23;
return;
case 23:
this.state = 4;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) break;

case 4:
this.state = 19;
// Only an answer for RECORD_AUDIO goes on to start recording; an answer for another permission
// jumps to the end and nothing starts.
if ((_permission).equals("android.permission.RECORD_AUDIO")) { 
this.state = 6;
 }if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 18;
if (_result) { 
this.state = 9;
;}else {
this.state = 17;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
// Recording starts only when the engine has already been built; if it has not, a grant does
// nothing here, and _initialize_snowboy starts recording after it builds the engine.
if (parent._blsnowboy_initialised) { 
this.state = 12;
;}if (true) break;

case 12:
this.state = 15;
parent.mostCurrent._snowboy.startRecording();
 if (true) break;

case 15:
this.state = 18;
;
 if (true) break;

case 17:
this.state = 18;
// A denied microphone permission only shows this message; the hotword engine stays stopped.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Audio permission needed to detect voice!"),BA.ObjectToCharSequence("Permissions needed"),mostCurrent.activityBA);
 if (true) break;

case 18:
this.state = 19;
;
 if (true) break;

case 19:
this.state = 22;
;
 if (true) break;

case 21:
this.state = 22;
this.catchState = 0;
// Case 21 runs when any step in states 3 to 19 throws; it tries to build the hotword engine
// instead, which itself calls _start_snowboy again if the model files are present.
_initialize_snowboy();
 if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        }
   catch (Exception e) {
            // With catchState 0 the failing step lay outside any try region, so the exception
            // propagates to the caller of resume; otherwise control moves to the handler case and
            // the exception is kept as the last exception.
            if (catchState == 0)
                throw e;
            state = catchState;
			processBA.setLastException(e);
    }
    }
}
}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The process-wide BA is created on the first create only; loadHtSubs registers this
        // class's event subs, and the screen density set here is what later dip conversions use.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.alreren.doctorify", "com.alreren.doctorify.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The new instance counts as paused until afterFirstLayout has raised activity_create and
        // clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        // BALayout is the root view all layouts load into; afterFirstLayout is reset so
        // WaitForLayout runs again for this instance.
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The starter service is started before the screen is built; wl is handed to the helper as
        // well, and when the call returns true the layout check is posted here after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a non-zero width, then fixes that size
	 * into the layout params and calls afterFirstLayout once. It stops early if another instance
	 * already finished this or if no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured size into the params keeps percentage and dip calculations in
			// the layout code based on the real screen area.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance that is no longer current, for example one replaced while its layout was
        // pending, builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.alreren.doctorify", "com.alreren.doctorify.main");
        // Only a weak reference is shared with the process BA, so the process side can reach this
        // activity's BA without keeping the activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so ids handed out while this instance loads its layouts start
        // again from 0.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.alreren.doctorify.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run only once, but the globals event runs for every instance, so
        // _globals creates fresh view wrappers before activity_create loads the layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // activity_create runs before isFirst is cleared, so _activity_create sees firstRun as
        // true only on the first instance of the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can lead to another instance becoming current; in that case this one
		// skips raising resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection on Honeycomb and later so the options menu is rebuilt now that
        // activity_createmenu can be raised; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    @Override
    public void addMenuItem(B4AMenuItem menuItem) {
        if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(menuItem);
	}
	@Override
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
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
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
        // The home button raises activity_actionbarhomeclick and consumes the selection; other
        // items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
        
    }
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" from the UI thread with the item title as sender, and always
	 * consumes the click.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * The class object is what the speech recognizer and CallSubDelayed calls receive as the
     * target whose subs are raised.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Caches whether the key subs exist; the lookup happens on the first key event and is reused
     * after that.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null result or true from activity_keyup consumes the key; only false lets the
			// default handling see it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {	    
        super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls return it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on the static handlers have no current instance until onResume sets it again.
        mostCurrent = null;
        // An instance that pauses without finishing is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds only a weak reference, and raises activity_resume only if the instance it was created
     * for is still the current one, checked both before and after the activity is marked as
     * running.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to the BA first so pending result callbacks receive it, then to the
		// onactivityresult hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one activity_permissionresult per permission. permissions and grantResults are
    // parallel arrays.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}
    /**
     * runDirectly raises activity_keypress; a null or true result consumes the key, a false result
     * for back finishes the activity, and a false result for any other key returns false so
     * onKeyDown falls through to the default.
     */
    private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
/**
 * Toggles between the two listeners. While listening it cancels the recognizer, restarts hotword
 * recording and shows the idle microphone icon; otherwise it stops hotword recording, rebuilding
 * the engine if stopping fails, and starts the recognizer.
 */
public static String  _action_click() throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _xbl = null;
if (_listening) { 
mostCurrent._speechrecognizer._cancel();
_listening = anywheresoftware.b4a.keywords.Common.False;
_start_snowboy();
_xbl = new anywheresoftware.b4a.object.XmlLayoutBuilder();
mostCurrent._action.setIcon(_xbl.GetDrawable("ic_mic_none_white_24dp"));
 }else if(!_listening) { 
try { 
mostCurrent._snowboy.stopRecording();
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
_initialize_snowboy();
anywheresoftware.b4a.keywords.Common.LogImpl("32949132",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
_startlistening();
 };
return "";
}

/**
 * Loads the Doctorify layout, moves the form fields into the scroll panel, fills the age spinner
 * and then restores the user settings; a missing settings file or missing tutorial flag starts the
 * tutorial at step 0.
 */
public static String  _activity_create(boolean _firstrun) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
mostCurrent._activity.LoadLayout("Doctorify",mostCurrent.activityBA);
_listening = anywheresoftware.b4a.keywords.Common.False;
// Each field is removed from its layout parent and re-added to the scroll panel in a column below
// the previous one. Left is width/2*0.2, that is a tenth of the width, and the width is 0.8 of it;
// on a 1080 pixel screen the fields span 108 to 972.
mostCurrent._txtdocpatient.RemoveView();
mostCurrent._svdoc.getPanel().AddView((android.view.View)(mostCurrent._txtdocpatient.getObject()),(int) (mostCurrent._activity.getWidth()/(double)2*0.2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (mostCurrent._activity.getWidth()*0.8),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
mostCurrent._sprdocage.RemoveView();
mostCurrent._svdoc.getPanel().AddView((android.view.View)(mostCurrent._sprdocage.getObject()),(int) (mostCurrent._activity.getWidth()/(double)2*0.2),(int) (mostCurrent._txtdocpatient.getTop()+mostCurrent._txtdocpatient.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._activity.getWidth()*0.8),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._txtdocsymptoms.RemoveView();
mostCurrent._svdoc.getPanel().AddView((android.view.View)(mostCurrent._txtdocsymptoms.getObject()),(int) (mostCurrent._activity.getWidth()/(double)2*0.2),(int) (mostCurrent._sprdocage.getTop()+mostCurrent._sprdocage.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._activity.getWidth()*0.8),(int) (mostCurrent._activity.getHeight()*0.4));
mostCurrent._txtdocmedicine.RemoveView();
mostCurrent._svdoc.getPanel().AddView((android.view.View)(mostCurrent._txtdocmedicine.getObject()),(int) (mostCurrent._activity.getWidth()/(double)2*0.2),(int) (mostCurrent._txtdocsymptoms.getTop()+mostCurrent._txtdocsymptoms.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._activity.getWidth()*0.8),(int) (mostCurrent._activity.getHeight()*0.4));
mostCurrent._btnshare.RemoveView();
// Share and PDF each take width/2*0.8; on a 1080 pixel screen share spans 108 to 540 and PDF
// starts at share's right edge, 540, filling the same 864 pixel row.
mostCurrent._svdoc.getPanel().AddView((android.view.View)(mostCurrent._btnshare.getObject()),(int) (mostCurrent._activity.getWidth()/(double)2*0.2),(int) (mostCurrent._txtdocmedicine.getTop()+mostCurrent._txtdocmedicine.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._activity.getWidth()/(double)2*0.8),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._btnpdf.RemoveView();
mostCurrent._svdoc.getPanel().AddView((android.view.View)(mostCurrent._btnpdf.getObject()),(int) (mostCurrent._btnshare.getWidth()+mostCurrent._btnshare.getLeft()),(int) (mostCurrent._txtdocmedicine.getTop()+mostCurrent._txtdocmedicine.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._activity.getWidth()/(double)2*0.8),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._btndocsave.RemoveView();
mostCurrent._svdoc.getPanel().AddView((android.view.View)(mostCurrent._btndocsave.getObject()),(int) (mostCurrent._activity.getWidth()/(double)2*0.2),(int) (mostCurrent._btnshare.getTop()+mostCurrent._btnshare.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._activity.getWidth()*0.8),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The panel is made as tall as the bottom of the save button so the scroll range reaches the last
// control.
mostCurrent._svdoc.getPanel().setHeight((int) (mostCurrent._btndocsave.getTop()+mostCurrent._btndocsave.getHeight()));
mostCurrent._lbldoctutorial.RemoveView();
// Index 0 is the "Patient age" placeholder and indexes 1 to 110 are the ages, so the selected
// index equals the age; saving, loading, the PDF and the share text all rely on this.
mostCurrent._sprdocage.Clear();
mostCurrent._sprdocage.Add("Patient age");
for (int _i = 1; _i <= 110; _i++) {
mostCurrent._sprdocage.Add(BA.NumberToString(_i));
 };
mostCurrent._sprdocage.setPrompt(BA.ObjectToCharSequence("Patient age"));
if (_firstrun) { 
// Storage is initialized only on the first create of the process, since the wrapper is a process
// global.
_firebasestorage.Initialize("storage","gs://app-bucket.example");
 };
// userdata belongs to the starter; it and the record map are created only if nothing has set them
// up yet.
if (mostCurrent._starter._userdata.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._starter._userdata.Initialize();
 };
if (_recorddata.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_recorddata.Initialize();
 };
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The list's single-line layout is shared by every row, so these text settings apply to all
// records listed.
_lbl = mostCurrent._lstrecords.getSingleLineLayout().Label;
_lbl.setTextSize((float) (20));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (31),(int) (31),(int) (31)));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
try { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"basic settings.txt")) { 
// The settings file replaces userdata as a whole, so any keys set before this point are dropped.
mostCurrent._starter._userdata = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"basic settings.txt");
try { 
// A missing tutorialcompleted key starts the tutorial; the value "1" sets up the drawer, the
// hotword engine and the day list. Any other value does neither.
if (mostCurrent._starter._userdata.Get((Object)("tutorialcompleted"))== null) { 
_starttutorial((int) (0));
 }else if((mostCurrent._starter._userdata.Get((Object)("tutorialcompleted"))).equals((Object)("1"))) { 
_initnavdrawer();
_initialize_snowboy();
_tutorialactive = anywheresoftware.b4a.keywords.Common.False;
_refreshschedule();
 };
if (mostCurrent._starter._userdata.Get((Object)("name"))!= null) { 
mostCurrent._txtname.setText(mostCurrent._starter._userdata.Get((Object)("name")));
 };
// A missing rating is stored as -1 and written back at once; _clvlstdays_itemclick treats "-1" as
// not yet rated.
if (mostCurrent._starter._userdata.ContainsKey((Object)("ratingbar"))) { 
mostCurrent._ratingbar.setRating((float) (BA.ObjectToNumber(mostCurrent._starter._userdata.Get((Object)("ratingbar")))));
 }else {
mostCurrent._ratingbar.setRating((float) (-1));
mostCurrent._starter._userdata.Put((Object)("ratingbar"),(Object)("-1"));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"basic settings.txt",mostCurrent._starter._userdata);
 };
 } 
       catch (Exception e40) {
			processBA.setLastException(e40);
// Errors inside the loaded settings only show a snackbar; errors reading the file itself are
// logged by the outer handler.
_showsnack("Error loading save",(int) (0));
 };
 }else {
_starttutorial((int) (0));
 };
 } 
       catch (Exception e45) {
			processBA.setLastException(e45);
anywheresoftware.b4a.keywords.Common.LogImpl("3131165",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}

/**
 * Adds toolbar item id 1, "Show Keyboard", shown in the bar; _toolbar_menuitemclick handles it and
 * swaps it for item id 2.
 */
public static String  _activity_createmenu(de.amberhome.objects.appcompat.ACMenuWrapper _menu) throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _xbl = null;
_xbl = new anywheresoftware.b4a.object.XmlLayoutBuilder();
mostCurrent._toolbar.getMenu().Add2((int) (1),(int) (1),BA.ObjectToCharSequence("Show Keyboard"),(android.graphics.drawable.Drawable)(_xbl.GetDrawable("ic_keyboard_white_24dp"))).setShowAsAction(de.amberhome.objects.appcompat.ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
mostCurrent._toolbar.InitMenuListener();
return "";
}
/**
 * Handles the back key by closing the topmost open view in a fixed order: the form, the records
 * list, settings, backup, the rating panel, then an open drawer. Keys other than back are not
 * handled.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _handled = false;
_handled = anywheresoftware.b4a.keywords.Common.False;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// While the tutorial runs, the form is skipped here and the back key falls through to the other
// checks.
if (mostCurrent._pnldoc.getVisible() && _tutorialactive==anywheresoftware.b4a.keywords.Common.False) { 
if (_unsavedchanges) { 
// With unsaved edits the form closes only after a positive answer; any other answer leaves it open
// and unchanged.
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Are you sure? Your changes will be discarded."),BA.ObjectToCharSequence("Unsaved changes"),"Yes","","No",anywheresoftware.b4a.keywords.B4AApplication.getIcon().getObject(),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_unsavedchanges = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._pnldoc.setVisible(anywheresoftware.b4a.keywords.Common.False);
_stop_snowboy();
mostCurrent._action.Hide(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lstrecords.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
mostCurrent._pnldoc.setVisible(anywheresoftware.b4a.keywords.Common.False);
_stop_snowboy();
mostCurrent._action.Hide(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lstrecords.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 }else 
{ 
if (mostCurrent._lstrecords.getVisible()) { 
// Leaving a records list, settings or backup returns to the day list.
mostCurrent._lstrecords.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._clvlstdays._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else 
{ 
if (mostCurrent._pnlsettings.getVisible()) { 
mostCurrent._pnlsettings.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._clvlstdays._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else 
{ 
if (mostCurrent._pnlbr.getVisible()) { 
mostCurrent._pnlbr.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._clvlstdays._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else 
{ 
if (mostCurrent._pnlrate.getVisible()) { 
mostCurrent._pnlrate.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(mostCurrent._navdrawer.IsDrawerOpen2(mostCurrent._navdrawer.GRAVITY_START) || mostCurrent._navdrawer.IsDrawerOpen2(mostCurrent._navdrawer.GRAVITY_END)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("3852003","Close the drawers on back key press",0);
mostCurrent._navdrawer.CloseDrawers();
 }}}}}
;
// Every back key is reported as handled, so HandleKeyDelayed never finishes the activity on back.
_handled = anywheresoftware.b4a.keywords.Common.True;
;
 }else {
_handled = anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return _handled;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stops hotword recording while the screen is paused; _activity_resume starts it again when the
// engine is built.
mostCurrent._snowboy.stopRecording();
return "";
}
/**
 * Left empty; permission answers that matter are awaited by ResumableSub_start_snowboy through
 * WaitFor.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
return "";
}
/**
 * Re-lays out every panel on each resume. Full-screen panels start below the toolbar with a height
 * of 100%y minus the toolbar height, so views sized here stay out from under it.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._svdoc.setLeft((int) (0));
mostCurrent._svdoc.setTop((int) (0));
mostCurrent._svdoc.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._svdoc.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._toolbar.getHeight()));
mostCurrent._pnldoc.setLeft((int) (0));
mostCurrent._pnldoc.setTop((int) (mostCurrent._toolbar.getHeight()));
mostCurrent._pnldoc.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnldoc.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._toolbar.getHeight()));
mostCurrent._pnlsupport.setLeft((int) (0));
mostCurrent._pnlsupport.setTop((int) (mostCurrent._toolbar.getHeight()));
mostCurrent._pnlsupport.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnlsupport.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._toolbar.getHeight()));
mostCurrent._lblsupport.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._lblsupport.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._lblsupport.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._txtsupport.setTop((int) (mostCurrent._lblsupport.getTop()+mostCurrent._lblsupport.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
mostCurrent._txtsupport.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// Support and PDF buttons are pinned to the bottom edge of their panel by subtracting their own
// height from the panel height.
mostCurrent._btnsupport.setTop((int) (mostCurrent._pnlsupport.getHeight()-mostCurrent._btnsupport.getHeight()));
mostCurrent._btnsupport.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// Centers the rating panel: on a 1080 by 1920 screen a 600 by 400 panel gets left 240 and top 760.
mostCurrent._pnlrate.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-mostCurrent._pnlrate.getWidth()/(double)2));
mostCurrent._pnlrate.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)2-mostCurrent._pnlrate.getHeight()/(double)2));
mostCurrent._pnlsettings.setLeft((int) (0));
mostCurrent._pnlsettings.setTop((int) (mostCurrent._toolbar.getHeight()));
mostCurrent._pnlsettings.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnlsettings.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._toolbar.getHeight()));
mostCurrent._txtname.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._txtname.setLeft((int) (mostCurrent._activity.getWidth()/(double)2-mostCurrent._txtname.getWidth()/(double)2));
mostCurrent._txtname.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._imgphoto.setTop((int) (mostCurrent._txtname.getTop()+mostCurrent._txtname.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._imgphoto.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._imgphoto.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._imgphoto.setLeft((int) (mostCurrent._activity.getWidth()/(double)2-mostCurrent._imgphoto.getWidth()/(double)2));
mostCurrent._imgsign.setTop((int) (mostCurrent._imgphoto.getTop()+mostCurrent._imgphoto.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._imgsign.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
// The signature box keeps a 0.512 height to width ratio; a width of 300 gives a height of 153,
// since 153.6 is truncated.
mostCurrent._imgsign.setHeight((int) (0.512*mostCurrent._imgsign.getWidth()));
mostCurrent._imgsign.setLeft((int) (mostCurrent._activity.getWidth()/(double)2-mostCurrent._imgsign.getWidth()/(double)2));
try { 
// The logo and signature are read from the Doctorify folder on external storage, where the image
// pickers ask for them to be written; a read failure is only logged.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify","logo.png")) { 
mostCurrent._imgphoto.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify","logo.png").getObject());
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify","sign.png")) { 
mostCurrent._imgsign.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify","sign.png").getObject());
 };
 } 
       catch (Exception e30) {
			processBA.setLastException(e30);Common.LogImpl("3196663",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
mostCurrent._btngeneratepdf.setTop((int) (mostCurrent._pnlsettings.getHeight()-mostCurrent._btngeneratepdf.getHeight()));
mostCurrent._btngeneratepdf.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._btngeneratepdf.setLeft((int) (mostCurrent._activity.getWidth()/(double)2-mostCurrent._btngeneratepdf.getWidth()/(double)2));
mostCurrent._pnlbr.setLeft((int) (0));
mostCurrent._pnlbr.setTop((int) (mostCurrent._toolbar.getHeight()));
mostCurrent._pnlbr.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnlbr.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._toolbar.getHeight()));
mostCurrent._lblbr.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._lblbr.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._lblbr.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._btnbackup.setTop((int) (mostCurrent._lblbr.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._btnbackup.setLeft((int) (mostCurrent._pnlbr.getWidth()/(double)2-mostCurrent._btnbackup.getWidth()/(double)2));
mostCurrent._btnrestore.setTop((int) (mostCurrent._btnbackup.getTop()+mostCurrent._btnbackup.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._btnrestore.setLeft((int) (mostCurrent._pnlbr.getWidth()/(double)2-mostCurrent._btnrestore.getWidth()/(double)2));
mostCurrent._clvlstdays._asview().setLeft((int) (0));
mostCurrent._clvlstdays._asview().setTop((int) (mostCurrent._toolbar.getHeight()));
mostCurrent._clvlstdays._asview().setWidth(mostCurrent._activity.getWidth());
mostCurrent._clvlstdays._asview().setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._toolbar.getHeight()));
// base_resize makes the custom list lay out its items again for its new size.
mostCurrent._clvlstdays._base_resize(mostCurrent._clvlstdays._asview().getWidth(),mostCurrent._clvlstdays._asview().getHeight());
mostCurrent._lstrecords.setLeft((int) (0));
mostCurrent._lstrecords.setTop((int) (mostCurrent._toolbar.getHeight()));
mostCurrent._lstrecords.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._lstrecords.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._toolbar.getHeight()));
try { 
// Recording restarts only when the engine exists; a failure is logged and the screen still
// resumes.
if (_blsnowboy_initialised) { 
mostCurrent._snowboy.startRecording();
 };
 } 
       catch (Exception e55) {
			processBA.setLastException(e55);Common.LogImpl("3196704",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _auth_signedin(anywheresoftware.b4a.objects.FirebaseAuthWrapper.FirebaseUserWrapper _firebaseuser) throws Exception{
// Asks for the metadata of this user's backup file; the answer arrives in
// _storage_metadatacompleted, which may offer a restore.
anywheresoftware.b4a.keywords.Common.LogImpl("31310721","Signed in: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_firebaseuser.getObject()),0);
_firebasestorage.GetMetadata(processBA,"/user/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(mostCurrent._starter._auth.getCurrentUser().getUid()))+"/Doctorify_Backup.zip");
return "";
}
public static String  _btnback_click() throws Exception{
// Back works only on tutorial page 1, returning to page 0 and bouncing the panel in from the left.
if ((mostCurrent._pnltutorial.getTag()).equals((Object)("1"))) { 
_starttutorial((int) (0));
_animator.Initialize(processBA,"Anim",(com.daimajia.androidanimations.library.Techniques)(_animator.getTechniques().Get((Object)("BounceInLeft"))));
_animator.delay((long) (0)).duration((long) (300)).playOn((android.view.View)(mostCurrent._pnltutorial.getObject()));
 };
return "";
}
/**
 * Requires a signed-in user and a connection. It zips the Doctorify folder into
 * Doctorify_Backup.zip at the root of external storage, uploads it under the user's id and shows a
 * progress dialog that _storage_uploadcompleted hides.
 */
public static String  _btnbackup_click() throws Exception{
flm.b4a.archiver.ArchiverForB4A _z = null;
if (mostCurrent._starter._auth.getCurrentUser().IsInitialized()) { 
if (_isonline()) { 
_z = new flm.b4a.archiver.ArchiverForB4A();
_z.ZipFolder(processBA,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Doctorify_Backup.zip","zipped");
// Hides the dialog shown by the zip progress events before the upload dialog is shown.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_firebasestorage.UploadFile(processBA,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Doctorify_Backup.zip","/user/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(mostCurrent._starter._auth.getCurrentUser().getUid()))+"/Doctorify_Backup.zip");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Backing up data..."),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("First, connect to internet"),BA.ObjectToCharSequence("Device offline!"),mostCurrent.activityBA);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("First, log in with yopur Gmail account!"),BA.ObjectToCharSequence("Login"),mostCurrent.activityBA);
// Without a user it only starts sign-in; the backup must be requested again after signing in.
mostCurrent._starter._auth.SignInWithGoogle(processBA);
 };
return "";
}
public static String  _btndocsave_click() throws Exception{
// In the tutorial, save ends the tutorial: it removes the hint label, builds the drawer, stores
// tutorialcompleted as "1" and shows the day list, without writing any record.
if (_tutorialactive) { 
mostCurrent._lbldoctutorial.RemoveView();
_initnavdrawer();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Congratulations! you just finished your tutorial session!"+anywheresoftware.b4a.keywords.Common.CRLF+"Now you can create and edit records on your own with only voice"),BA.ObjectToCharSequence("Done"),mostCurrent.activityBA);
mostCurrent._starter._userdata.Put((Object)("tutorialcompleted"),(Object)("1"));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"basic settings.txt",mostCurrent._starter._userdata);
_tutorialactive = anywheresoftware.b4a.keywords.Common.False;
_refreshschedule();
 }else {
// The age is stored as the spinner index, which equals the age in years.
_recorddata.Put((Object)("patient"),(Object)(mostCurrent._txtdocpatient.getEditText().getText()));
_recorddata.Put((Object)("age"),(Object)(mostCurrent._sprdocage.getSelectedIndex()));
_recorddata.Put((Object)("symptoms"),(Object)(mostCurrent._txtdocsymptoms.getText()));
_recorddata.Put((Object)("medicine"),(Object)(mostCurrent._txtdocmedicine.getText()));
if ((mostCurrent._lstrecords.getTag()).equals((Object)(""))) { 
// A new record, shown by an empty tag, gets a file named from the patient name plus the current
// time; hours, minutes and seconds are not zero-padded, so patient "A/B" at 9:05:07 is written as
// "A_B 9:5:7.txt". The date format set here is process-wide.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yy");
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify/Data/"+BA.ObjectToString(mostCurrent._clvlstdays._asview().getTag()),_recordfilename(mostCurrent._txtdocpatient.getEditText().getText())+" "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+":"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+":"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+".txt",_recorddata);
 }else {
// An existing record is overwritten in the same day folder under the name held in the list's tag.
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify/Data/"+BA.ObjectToString(mostCurrent._clvlstdays._asview().getTag()),BA.ObjectToString(mostCurrent._lstrecords.getTag())+".txt",_recorddata);
 };
 };
_unsavedchanges = anywheresoftware.b4a.keywords.Common.False;
// Saving always returns to the day list, which hides the form and stops hotword recording.
_refreshschedule();
return "";
}
/**
 * Builds a one-page sample PDF with placeholder text instead of form values and writes it as
 * SAMPLE.pdf, replacing any earlier copy, then tries to open it.
 */
public static String  _btngeneratepdf_click() throws Exception{
anywheresoftware.b4a.objects.PdfDocumentWrapper _document = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _image = null;
int _textsize = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
// Needs a doctor name plus logo.png and sign.png in the Doctorify folder; otherwise it shows a
// message and opens the settings panel to fill them in.
if ((mostCurrent._txtname.getText()).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify","logo.png") && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify","sign.png")) { 
_document = new anywheresoftware.b4a.objects.PdfDocumentWrapper();
_document.Initialize();
// A4 page size in points
_document.StartPage((int) (595),(int) (842));
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_image = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_image.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify","logo.png");
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The logo box is 50 dip square starting 10 dip from the left and 30 dip from the top; at scale 2
// that is 20,40 to 120,140 on the page.
_rect.Initialize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_document.getCanvas().DrawBitmap((android.graphics.Bitmap)(_image.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rect.getObject()));
// x is 297.5, half of the 595 page width, and the text is center-aligned, so every line is
// centered. The title size is 30 divided by the device scale, 15 at scale 2.
_document.getCanvas().DrawText(mostCurrent.activityBA,mostCurrent._txtname.getText(),(float) (297.5),(float) (50),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (30/anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_textsize = 0;
// _textsize is both the font size and the unit of line spacing. At scale 2, 15/2 truncates to 7, so
// the four field lines sit at 421, 449, 477 and 505, and the summary lines at 563, 591 and 619.
_textsize = (int) (15/anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
_document.getCanvas().DrawText(mostCurrent.activityBA,"Patient name: [PATIENT NAME]",(float) (297.5),(float) (421),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("roboto-medium.ttf"),_textsize,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_document.getCanvas().DrawText(mostCurrent.activityBA,"Age: [PATIENT AGE]",(float) (297.5),(float) (421+_textsize*4),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("roboto-medium.ttf"),_textsize,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_document.getCanvas().DrawText(mostCurrent.activityBA,"Symptoms: [SYMPTOMS]",(float) (297.5),(float) (421+_textsize*8),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("roboto-medium.ttf"),_textsize,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_document.getCanvas().DrawText(mostCurrent.activityBA,"Medicine: [MEDICINES]",(float) (297.5),(float) (421+_textsize*12),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("roboto-medium.ttf"),_textsize,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_document.getCanvas().DrawText(mostCurrent.activityBA,"Summary: The Patient [PATIENT NAME] of the age [PATIENT AGE]",(float) (297.5),(float) (451+_textsize*16),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("roboto-medium.ttf"),_textsize,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_document.getCanvas().DrawText(mostCurrent.activityBA,"shows symptoms of [SYMPTOMS]",(float) (297.5),(float) (451+_textsize*20),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("roboto-medium.ttf"),_textsize,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_document.getCanvas().DrawText(mostCurrent.activityBA," and has been given the medication of [MEDICINES]",(float) (297.5),(float) (451+_textsize*24),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("roboto-medium.ttf"),_textsize,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_image.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify","sign.png");
// The signature box is 80 by 40 points, 20 points from the right edge and 60 from the bottom of
// the 842 point page.
_rect.Initialize((int) (495),(int) (742),(int) (575),(int) (782));
_document.getCanvas().DrawBitmap((android.graphics.Bitmap)(_image.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rect.getObject()));
_document.FinishPage();
// The PDF folder is created if missing before the file is opened for writing, with append set to
// false.
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Doctorify/PDF");
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify/PDF","SAMPLE.pdf",anywheresoftware.b4a.keywords.Common.False);
_document.WriteToStream((java.io.OutputStream)(_out.getObject()));
_out.Close();
_document.Close();
_in.Initialize(_in.ACTION_VIEW,"file://"+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify/PDF/SAMPLE.pdf");
_in.SetType("application/pdf");
try { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
 } 
       catch (Exception e62) {
			processBA.setLastException(e62);
_openpdf("SAMPLE.pdf");
anywheresoftware.b4a.keywords.Common.LogImpl("33342382",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please fill out your basic info first."),BA.ObjectToCharSequence("But first"),mostCurrent.activityBA);
mostCurrent._pnlsettings.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _btnnext_click() throws Exception{
// Next goes from page 0 to page 1 with a bounce animation, and from page 1 to step 2, which closes
// the tutorial pages and opens the practice form.
if ((mostCurrent._pnltutorial.getTag()).equals((Object)("0"))) { 
_starttutorial((int) (1));
_animator.Initialize(processBA,"Anim",(com.daimajia.androidanimations.library.Techniques)(_animator.getTechniques().Get((Object)("BounceInLeft"))));
_animator.delay((long) (0)).duration((long) (300)).playOn((android.view.View)(mostCurrent._pnltutorial.getObject()));
 }else 
{ 
if ((mostCurrent._pnltutorial.getTag()).equals((Object)("1"))) { 
_starttutorial((int) (2));
 };
 };
return "";
}
/**
 * Writes the same page layout as _btngeneratepdf but with the form's values, names the file after
 * the record and tries to open it.
 */
public static String  _btnpdf_click() throws Exception{
anywheresoftware.b4a.objects.PdfDocumentWrapper _document = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _image = null;
int _textsize = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
String _pdfname = "";
if ((mostCurrent._txtname.getText()).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify","logo.png") && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify","sign.png")) { 
_document = new anywheresoftware.b4a.objects.PdfDocumentWrapper();
_document.Initialize();
// A4 page size in points
_document.StartPage((int) (595),(int) (842));
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_image = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_image.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify","logo.png");
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_document.getCanvas().DrawBitmap((android.graphics.Bitmap)(_image.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rect.getObject()));
_document.getCanvas().DrawText(mostCurrent.activityBA,mostCurrent._txtname.getText(),(float) (297.5),(float) (50),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (30/anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_textsize = 0;
_textsize = (int) (15/anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
_document.getCanvas().DrawText(mostCurrent.activityBA,"Patient name: "+mostCurrent._txtdocpatient.getEditText().getText(),(float) (297.5),(float) (421),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("roboto-medium.ttf"),_textsize,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
// The age line prints the spinner index, which equals the age; with nothing picked it prints 0.
_document.getCanvas().DrawText(mostCurrent.activityBA,"Age: "+BA.NumberToString(mostCurrent._sprdocage.getSelectedIndex()),(float) (297.5),(float) (421+_textsize*4),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("roboto-medium.ttf"),_textsize,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_document.getCanvas().DrawText(mostCurrent.activityBA,"Symptoms: "+mostCurrent._txtdocsymptoms.getText(),(float) (297.5),(float) (421+_textsize*8),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("roboto-medium.ttf"),_textsize,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_document.getCanvas().DrawText(mostCurrent.activityBA,"Medicine: "+mostCurrent._txtdocmedicine.getText(),(float) (297.5),(float) (421+_textsize*12),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("roboto-medium.ttf"),_textsize,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_document.getCanvas().DrawText(mostCurrent.activityBA,"Summary: The Patient "+mostCurrent._txtdocpatient.getEditText().getText()+" of the age "+BA.NumberToString(mostCurrent._sprdocage.getSelectedIndex()),(float) (297.5),(float) (451+_textsize*16),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("roboto-medium.ttf"),_textsize,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_document.getCanvas().DrawText(mostCurrent.activityBA," shows symptoms of "+mostCurrent._txtdocsymptoms.getText(),(float) (297.5),(float) (451+_textsize*20),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("roboto-medium.ttf"),_textsize,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_document.getCanvas().DrawText(mostCurrent.activityBA," and has been given the medication of "+mostCurrent._txtdocmedicine.getText(),(float) (297.5),(float) (451+_textsize*24),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("roboto-medium.ttf"),_textsize,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_image.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify","sign.png");
_rect.Initialize((int) (495),(int) (742),(int) (575),(int) (782));
_document.getCanvas().DrawBitmap((android.graphics.Bitmap)(_image.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rect.getObject()));
_document.FinishPage();
_pdfname = "";
// A new record gets the patient name plus the current time, like the saved text file but ending in
// .pdf; an edited record reuses its stored name, so its earlier PDF is replaced.
if ((mostCurrent._lstrecords.getTag()).equals((Object)(""))) { 
_pdfname = _recordfilename(mostCurrent._txtdocpatient.getEditText().getText())+" "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+":"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+":"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+".pdf";
 }else {
_pdfname = BA.ObjectToString(mostCurrent._lstrecords.getTag())+".pdf";
 };
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Doctorify/PDF");
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify/PDF",_pdfname,anywheresoftware.b4a.keywords.Common.False);
_document.WriteToStream((java.io.OutputStream)(_out.getObject()));
_out.Close();
_document.Close();
_in.Initialize(_in.ACTION_VIEW,"file://"+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify/PDF/"+_pdfname);
_in.SetType("application/pdf");
try { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
 } 
       catch (Exception e58) {
			processBA.setLastException(e58);
_openpdf(_pdfname);
anywheresoftware.b4a.keywords.Common.LogImpl("33276850",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please fill out your basic info first."),BA.ObjectToCharSequence("But first"),mostCurrent.activityBA);
mostCurrent._pnlsettings.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _btnrestore_click() throws Exception{
// Same sign-in and connection checks as backup; the download lands at the root of external
// storage, and _storage_downloadcompleted unpacks it.
if (mostCurrent._starter._auth.getCurrentUser().IsInitialized()) { 
if (_isonline()) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Downloading your data..."),anywheresoftware.b4a.keywords.Common.False);
_firebasestorage.DownloadFile(processBA,"/user/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(mostCurrent._starter._auth.getCurrentUser().getUid()))+"/Doctorify_Backup.zip",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Doctorify_Backup.zip");
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("First, connect to internet"),BA.ObjectToCharSequence("Device offline!"),mostCurrent.activityBA);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("First, log in with yopur Gmail account!"),BA.ObjectToCharSequence("Login"),mostCurrent.activityBA);
mostCurrent._starter._auth.SignInWithGoogle(processBA);
 };
return "";
}
public static String  _btnshare_click() throws Exception{
String _shareme = "";
anywheresoftware.b4a.objects.IntentWrapper _shareintent = null;
_shareme = "";
// Builds one sentence from the form and sends it as plain text through a share chooser; the age
// part is the spinner index.
_shareme = "The Patient "+mostCurrent._txtdocpatient.getEditText().getText()+" of the age "+BA.NumberToString(mostCurrent._sprdocage.getSelectedIndex())+" shows symptoms of "+mostCurrent._txtdocsymptoms.getText()+" and has been given the medication of "+mostCurrent._txtdocmedicine.getText();
_shareintent = new anywheresoftware.b4a.objects.IntentWrapper();
_shareintent.Initialize(_shareintent.ACTION_SEND,"");
_shareintent.PutExtra("android.intent.extra.TEXT",(Object)(_shareme));
_shareintent.SetType("text/plain");
_shareintent.WrapAsIntentChooser("Share Via");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_shareintent.getObject()));
return "";
}
public static String  _btnsupport_click() throws Exception{
anywheresoftware.b4a.phone.Phone.Email _eml = null;
_eml = new anywheresoftware.b4a.phone.Phone.Email();
// Opens an email draft to the support address with the typed text as body; nothing is sent from
// here.
_eml.To.Add("support@app.example");
_eml.Subject = "Doctorify";
_eml.Body = mostCurrent._txtsupport.getText();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_eml.GetIntent()));
return "";
}
// Treats the device as online when it has a non-loopback IP and either mobile data or wifi is up.
public static boolean  _isonline() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _server = null;
_p = new anywheresoftware.b4a.phone.Phone();
_server = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
try { 
// Port 0 lets the system pick a free port; the socket is opened only to read the device's
// addresses and is closed on every path.
_server.Initialize(processBA,(int) (0),"");
anywheresoftware.b4a.keywords.Common.LogImpl("31441796","mobile data state: "+_p.GetDataState()+" wifi_on: "+_p.GetSettings("wifi_on")+" server ip: "+_server.GetMyIP()+anywheresoftware.b4a.keywords.Common.CRLF+"wifi ip: "+_server.GetMyWifiIP(),0);
if ((_server.GetMyIP()).equals("127.0.0.1") == false && ((anywheresoftware.b4a.keywords.Common.Not(_p.GetDataState().equalsIgnoreCase("CONNECTED"))==false) || _server.GetMyWifiIP().equals("127.0.0.1") == false)) { 
_server.Close();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
_server.Close();
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
_server.Close();
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _clean_snowboy() throws Exception{
// Stops recording, releases the recognizer and clears the ready flag, so the next
// _initialize_snowboy builds both again; a failure is only logged.
try { 
mostCurrent._snowboy.stopRecording();
mostCurrent._speechrecognizer._release();
_blsnowboy_initialised = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("32097158","clean_snowboy: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Shows the records of the chosen day card, ending with an "Add new record" row, then hides the
 * form and the day list.
 */
public static String  _clvlstdays_itemclick(int _index,Object _value) throws Exception{
String _day = "";
anywheresoftware.b4a.objects.collections.List _days = null;
int _x = 0;
String _temp = "";
_day = BA.ObjectToString(_value);
mostCurrent._lstrecords.Clear();
_days = new anywheresoftware.b4a.objects.collections.List();
// While no rating is stored, or the stored rating is "-1", about one tap in ten, when Rnd returns
// 1, shows the rating panel.
if (mostCurrent._starter._userdata.ContainsKey((Object)("ratingbar"))==anywheresoftware.b4a.keywords.Common.False && anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (10))==1) { 
mostCurrent._pnlrate.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._starter._userdata.ContainsKey((Object)("ratingbar"))==anywheresoftware.b4a.keywords.Common.True && (mostCurrent._starter._userdata.Get((Object)("ratingbar"))).equals((Object)("-1")) && anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (10))==1) { 
mostCurrent._pnlrate.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
if ((_day).equals("Today")) { 
// The Today card lists the folder named by _gettodaylabel, which is also its stored value.
_days = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify/Data/"+_gettodaylabel());
if (_days.IsInitialized() && _days.getSize()>0) { 
{
final int step11 = 1;
final int limit11 = (int) (_days.getSize()-1);
_x = (int) (0) ;
for (;(step11 > 0 && _x <= limit11) || (step11 < 0 && _x >= limit11) ;_x = ((int)(0 + _x + step11 + .5))) {
_temp = BA.ObjectToString(_days.Get(_x));
// Only .txt files are listed, without the extension, so "Sam 9:5:7.txt" appears as "Sam 9:5:7";
// that text is what _lstrecords_itemclick turns back into a file name.
if ((_temp.substring((int) (_temp.length()-4))).equals(".txt")) { 
mostCurrent._lstrecords.AddSingleLine(BA.ObjectToCharSequence(_temp.substring((int) (0),(int) (_temp.length()-4))));
 };
 }
};
 };
// The final row is matched by its text in _lstrecords_itemclick to start a new record.
mostCurrent._lstrecords.AddSingleLine(BA.ObjectToCharSequence("Add new record"));
// The folder name goes into the list's tag so saving and loading know which day folder to use.
mostCurrent._clvlstdays._asview().setTag((Object)(_gettodaylabel()));
 }else {
_days = new anywheresoftware.b4a.objects.collections.List();
_days = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify/Data/"+_day);
if (_days.IsInitialized() && _days.getSize()>0) { 
{
final int step21 = 1;
final int limit21 = (int) (_days.getSize()-1);
_x = (int) (0) ;
for (;(step21 > 0 && _x <= limit21) || (step21 < 0 && _x >= limit21) ;_x = ((int)(0 + _x + step21 + .5))) {
_temp = BA.ObjectToString(_days.Get(_x));
if ((_temp.substring((int) (_temp.length()-4))).equals(".txt")) { 
mostCurrent._lstrecords.AddSingleLine(BA.ObjectToCharSequence(_temp.substring((int) (0),(int) (_temp.length()-4))));
 };
 }
};
 };
mostCurrent._lstrecords.AddSingleLine(BA.ObjectToCharSequence("Add new record"));
mostCurrent._clvlstdays._asview().setTag((Object)(_day));
 };
// The hotword engine is stopped because the form is closed while the records list is shown.
_stop_snowboy();
mostCurrent._pnldoc.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._action.Hide(anywheresoftware.b4a.keywords.Common.True);
_stop_snowboy();
mostCurrent._clvlstdays._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lstrecords.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _countdown_tick() throws Exception{
// Moves the action button back down by the 50 dip that _showsnack raised it and disables the
// timer, which lets the next snackbar show.
mostCurrent._action.SetLayoutAnimated((int) (300),mostCurrent._action.getLeft(),(int) (mostCurrent._action.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),mostCurrent._action.getWidth(),mostCurrent._action.getWidth());
_countdowntimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Builds a content URI for a file through the FileProvider registered under the package name plus
 * ".provider"; the file must lie in a folder that provider shares.
 */
public static Object  _getfileuri(String _path,String _file) throws Exception{
anywheresoftware.b4j.object.JavaObject _fileprovider = null;
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4j.object.JavaObject _file2 = null;
Object _uri = null;
_fileprovider = new anywheresoftware.b4j.object.JavaObject();
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(processBA);
_fileprovider.InitializeStatic("androidx.core.content.FileProvider");
_file2 = new anywheresoftware.b4j.object.JavaObject();
_file2.InitializeNewInstance("java.io.File",new Object[]{(Object)(_path),(Object)(_file)});
_uri = _fileprovider.RunMethod("getUriForFile",new Object[]{(Object)(_context.getObject()),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".provider"),(Object)(_file2.getObject())});
if (true) return _uri;
return null;
}
public static anywheresoftware.b4a.objects.PanelWrapper  _createdaypanel(String _day,String _records) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlclvitems = null;
// Each card fades in the whole day list as it is created.
_animator.Initialize(processBA,"Anim",(com.daimajia.androidanimations.library.Techniques)(_animator.getTechniques().Get((Object)("FadeIn"))));
_animator.delay((long) (0)).duration((long) (500)).playOn((android.view.View)(mostCurrent._clvlstdays._asview().getObject()));
_pnlclvitems = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlclvitems.Initialize(mostCurrent.activityBA,"");
_pnlclvitems.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The panel is added to the activity only so LoadLayout has a parent and size to lay out against;
// it is removed at the end because the custom list adds it to its own parent.
mostCurrent._activity.AddView((android.view.View)(_pnlclvitems.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_pnlclvitems.LoadLayout("clvdays",mostCurrent.activityBA);
// The clvdays layout contents are stretched to the card's position and size.
mostCurrent._pnlclvdays.setLeft(_pnlclvitems.getLeft());
mostCurrent._pnlclvdays.setWidth(_pnlclvitems.getWidth());
mostCurrent._pnlclvdays.setHeight(_pnlclvitems.getHeight());
// The Today card counts today's folder itself. _records is used only for other days.
if ((_day).equals("Today")) { 
mostCurrent._lbldays1.setText(BA.ObjectToCharSequence(_day));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yy");
mostCurrent._lbldays2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
mostCurrent._lbldays3.setText(BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify/Data/"+_gettodaylabel()).getSize())+" Records"));
 }else {
// Other day folders are named as a weekday, a space and a date; the text before the last space
// becomes the first label and the text after it the second.
mostCurrent._lbldays1.setText(BA.ObjectToCharSequence(_day.substring((int) (0),_day.lastIndexOf(" "))));
mostCurrent._lbldays2.setText(BA.ObjectToCharSequence(_day.substring((int) (_day.lastIndexOf(" ")+1))));
// _records is the file count that _refreshschedule measured for that folder.
mostCurrent._lbldays3.setText(BA.ObjectToCharSequence(_records+" Records"));
 };
_pnlclvitems.RemoveView();
if (true) return _pnlclvitems;
return null;
}
/**
 * Rebuilds the day list from the folders under Doctorify/Data, creating today's folder if it is
 * missing, then shows the list and hides the form and the records list.
 */
public static String  _refreshschedule() throws Exception{
anywheresoftware.b4a.objects.collections.List _days = null;
String _day = "";
int _x = 0;
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Doctorify/Data")) { 
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Doctorify/Data/"+_gettodaylabel()))) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Doctorify/Data/"+_gettodaylabel());
 };
_days = new anywheresoftware.b4a.objects.collections.List();
_days = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify/Data");
// The list is cleared before adding, so repeated refreshes do not duplicate cards.
mostCurrent._clvlstdays._clear();
if (_days.IsInitialized()) { 
if (_days.getSize()>0) { 
{
final int step9 = 1;
final int limit9 = (int) (_days.getSize()-1);
_x = (int) (0) ;
for (;(step9 > 0 && _x <= limit9) || (step9 < 0 && _x >= limit9) ;_x = ((int)(0 + _x + step9 + .5))) {
_day = BA.ObjectToString(_days.Get(_x));
// Only day folders are listed, record files are skipped
if (anywheresoftware.b4a.keywords.Common.Not((_day.substring((int) (_day.length()-4))).equals(".txt"))) { 
// Today's folder gets a "Today" card, but the value stored with it is still the folder name.
if ((_day).equals(_gettodaylabel())) { 
mostCurrent._clvlstdays._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(),(Object)(_createdaypanel("Today",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)).getObject()))),(Object)(_day));
 }else {
// A past day's count is the number of entries in its folder, so non-record files are counted too.
mostCurrent._clvlstdays._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(),(Object)(_createdaypanel(_day,BA.NumberToString(anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify/Data/"+_day).getSize())).getObject()))),(Object)(_day));
 };
 };
 }
};
 };
 }else {
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Doctorify/Data/"+_gettodaylabel());
mostCurrent._clvlstdays._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(),(Object)(_createdaypanel("Today",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)).getObject()))),(Object)(_gettodaylabel()));
 };
 }else {
// When the Data folder does not exist at all, only today's folder is created and one card is
// shown.
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Doctorify/Data/"+_gettodaylabel());
mostCurrent._clvlstdays._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(),(Object)(_createdaypanel("Today",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)).getObject()))),(Object)(_gettodaylabel()));
 };
_stop_snowboy();
mostCurrent._pnldoc.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._action.Hide(anywheresoftware.b4a.keywords.Common.True);
_stop_snowboy();
mostCurrent._lstrecords.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._clvlstdays._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _globals() throws Exception{
// Runs for each new instance through the globals event, replacing every view wrapper and resetting
// the listening and tutorial flags before the layout is loaded.
mostCurrent._snowboy = new smm.snowboypackage.snowboyWrapper();
mostCurrent._speechrecognizer = new b4a.example.xspeechrecognizer();
_listening = anywheresoftware.b4a.keywords.Common.False;
_tutorialactive = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._navdrawer = new de.amberhome.objects.NavigationDrawerWrapper();
mostCurrent._lblheadersubheading = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._action = new de.amberhome.objects.floatingactionbutton.FloatingActionButtonWrapper();
_lastscrolly = (int) (0);
mostCurrent._pnlsettings = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txtname = new anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper();
mostCurrent._imgphoto = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgsign = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlrate = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblrate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ratingbar = new flm.b4a.ratingbar.RatingBar();
mostCurrent._lblratedesc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlsupport = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblsupport = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtsupport = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnsupport = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlbr = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblbr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnbackup = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnrestore = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnltutorial = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltutorial = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnnext = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnldoc = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._svdoc = new flm.b4a.scrollview2d.ScrollView2DWrapper();
mostCurrent._txtdocpatient = new anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper();
mostCurrent._sprdocage = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._txtdocsymptoms = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._txtdocmedicine = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._btnshare = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnpdf = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndocsave = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbldoctutorial = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clvlstdays = new b4a.example3.customlistview();
mostCurrent._lstrecords = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._btngeneratepdf = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlclvdays = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbldays1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldays2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldays3 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _imgphoto_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// Asks an image picker for a 512 by 512 crop written to Doctorify/logo.png; _activity_resume shows
// it on the next resume.
_in.Initialize(_in.ACTION_PICK,"");
_in.SetType("image/*");
_in.PutExtra("output",(Object)(_parseuri("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify","logo.png"))));
_in.PutExtra("crop",(Object)("true"));
_in.PutExtra("aspectX",(Object)(0));
_in.PutExtra("aspectY",(Object)(0));
_in.PutExtra("outputX",(Object)(512));
_in.PutExtra("outputY",(Object)(512));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}
public static String  _imgsign_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_PICK,"");
_in.SetType("image/*");
_in.PutExtra("output",(Object)(_parseuri("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify","sign.png"))));
_in.PutExtra("crop",(Object)("true"));
_in.PutExtra("aspectX",(Object)(0));
_in.PutExtra("aspectY",(Object)(0));
_in.PutExtra("outputX",(Object)(512));
// The signature crop is asked for at 512 by 1000.
_in.PutExtra("outputY",(Object)(1000));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}
public static String  _initialize_snowboy() throws Exception{
// Builds the engine only once; after _blsnowboy_initialised is set, further calls return without
// doing anything.
if (anywheresoftware.b4a.keywords.Common.Not(_blsnowboy_initialised)) { 
// Both the save model and the common resource file must be in the internal snowboy folder; the
// remaining model files are assumed to be there with them.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Doctorify/snowboy","save.umdl") && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Doctorify/snowboy","common.res")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("31900549","=====initialize_snowboy=====",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._snowboy.DEFAULT_WORK_SPACE = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Doctorify/snowboy/";
// The model order fixes the index reported on detection: 1 age, 2 medicine, 3 patient, 4 symptoms,
// 5 save, which is the order _snowboy_detected branches on.
mostCurrent._snowboy.Initialize(processBA,"Snowboy",new String[]{"age.umdl","medicine.umdl","patient.umdl","symptoms.umdl","save.umdl"});
mostCurrent._snowboy.setProperVolume();
// One sensitivity per model in the same order, so "patient" uses 0.50 and "save" uses 0.5.
mostCurrent._snowboy.SetSensitivity("0.35,0.43,0.50,0.48,0.5");
mostCurrent._snowboy.ApplyFrontend(anywheresoftware.b4a.keywords.Common.True);
// Recording is requested before the ready flag is set; ResumableSub_start_snowboy suspends for the
// permission answer, by which time the flag is true.
_start_snowboy();
mostCurrent._speechrecognizer._initialize(processBA,main.getObject(),"VRS",(int) (800));
mostCurrent._speechrecognizer._prepare();
_blsnowboy_initialised = anywheresoftware.b4a.keywords.Common.True;
// In the tutorial, the practice form's first prompt appears once the engine is ready.
if (_tutorialactive==anywheresoftware.b4a.keywords.Common.True) { 
_showtutorialpatientprompt();
 };
 }else {
// Hotword models are missing, let the starter service copy them first
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,starter.getObject(),"CopyHotwords");
 };
 };
return "";
}
public static String  _initnavdrawer() throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _xbl = null;
_xbl = new anywheresoftware.b4a.object.XmlLayoutBuilder();
// The drawer wraps the activity's own root view and opens from the start side.
mostCurrent._navdrawer.Initialize2(mostCurrent.activityBA,"NavDrawer",(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(),(android.view.ViewGroup)(mostCurrent._activity.getObject()))),mostCurrent._navdrawer.getDefaultDrawerWidth(),mostCurrent._navdrawer.GRAVITY_START);
mostCurrent._navdrawer.InitDrawerToggle();
mostCurrent._toolbar.InitMenuListener();
mostCurrent._navdrawer.getNavigationView().LoadLayout(mostCurrent.activityBA,"navheaderLayout.bal",mostCurrent._navdrawer.getDefaultHeaderHeight());
// Menu titles are matched as strings in _navdrawer_navigationitemselected, so a title changed here
// must be changed there too.
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (1),(int) (1),(int) (1),BA.ObjectToCharSequence("Home"),(android.graphics.drawable.Drawable)(_xbl.GetDrawable("ic_home_black_24dp"))).setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (1),(int) (2),(int) (2),BA.ObjectToCharSequence("Schedule"),(android.graphics.drawable.Drawable)(_xbl.GetDrawable("ic_view_day_black_24dp")));
mostCurrent._navdrawer.getNavigationView().getMenu().SetGroupCheckable((int) (1),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (2),(int) (10),(int) (1000),BA.ObjectToCharSequence("Settings"),(android.graphics.drawable.Drawable)(_xbl.GetDrawable("ic_settings_black_24dp")));
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (2),(int) (11),(int) (1000),BA.ObjectToCharSequence("Backup/Restore"),(android.graphics.drawable.Drawable)(_xbl.GetDrawable("ic_backup_black_24dp")));
mostCurrent._navdrawer.getNavigationView().getMenu().SetGroupCheckable((int) (2),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (3),(int) (12),(int) (1100),BA.ObjectToCharSequence("Customer Care"),(android.graphics.drawable.Drawable)(_xbl.GetDrawable("ic_feedback_black_24dp")));
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (3),(int) (13),(int) (1200),BA.ObjectToCharSequence("Rate"),(android.graphics.drawable.Drawable)(_xbl.GetDrawable("ic_star_rate_black_18dp")));
mostCurrent._navdrawer.getNavigationView().getMenu().SetGroupCheckable((int) (3),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (4),(int) (14),(int) (1300),BA.ObjectToCharSequence("Share app"),(android.graphics.drawable.Drawable)(_xbl.GetDrawable("ic_screen_share_black_24dp")));
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (4),(int) (15),(int) (1400),BA.ObjectToCharSequence("Account"),(android.graphics.drawable.Drawable)(_xbl.GetDrawable("ic_account_circle_black_24dp")));
mostCurrent._navdrawer.getNavigationView().getMenu().SetGroupCheckable((int) (4),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._action.setIcon(_xbl.GetDrawable("ic_mic_none_white_24dp"));
// The hide offset is the distance from the button's top to the screen bottom, so hiding slides it
// fully off screen.
mostCurrent._action.setHideOffset((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._action.getTop()));
mostCurrent._action.Show(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._action.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (174),(int) (82),(int) (212)));
mostCurrent._action.BringToFront();
return "";
}
/**
 * Fills the form from a record file and opens it, returning false if any field failed to load.
 * Each field is read in its own try, so one bad value leaves the others loaded.
 */
public static boolean  _loadrecord(String _path,String _name) throws Exception{
boolean _result = false;
int _age = 0;
// ReadMap is outside the try blocks, so a missing or unreadable file throws to the caller.
_recorddata = anywheresoftware.b4a.keywords.Common.File.ReadMap(_path,_name);
_result = anywheresoftware.b4a.keywords.Common.False;
try { 
if (_recorddata.Get((Object)("patient"))!= null) { 
mostCurrent._txtdocpatient.getEditText().setText(BA.ObjectToCharSequence(_recorddata.Get((Object)("patient"))));
 }else {
mostCurrent._txtdocpatient.getEditText().setText(BA.ObjectToCharSequence(""));
 };
_result = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
_showsnack("Error loading the record.",(int) (1));
_result = anywheresoftware.b4a.keywords.Common.False;
 };
try { 
if (_recorddata.Get((Object)("age"))!= null) { 
_age = 0;
_age = (int)(BA.ObjectToNumber(_recorddata.Get((Object)("age"))));
// The stored age is the spinner index, so a saved 10 selects the row "10".
mostCurrent._sprdocage.setSelectedIndex(_age);
 }else {
mostCurrent._sprdocage.setSelectedIndex((int) (0));
 };
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
_showsnack("Error loading the record.",(int) (1));
_result = anywheresoftware.b4a.keywords.Common.False;
 };
try { 
if (_recorddata.Get((Object)("symptoms"))!= null) { 
mostCurrent._txtdocsymptoms.setText(BA.ObjectToCharSequence(_recorddata.Get((Object)("symptoms"))));
 }else {
mostCurrent._txtdocsymptoms.setText(BA.ObjectToCharSequence(""));
 };
 } 
       catch (Exception e29) {
			processBA.setLastException(e29);
_showsnack("Error loading the record.",(int) (1));
_result = anywheresoftware.b4a.keywords.Common.False;
 };
try { 
if (_recorddata.Get((Object)("medicine"))!= null) { 
mostCurrent._txtdocmedicine.setText(BA.ObjectToCharSequence(_recorddata.Get((Object)("medicine"))));
 }else {
mostCurrent._txtdocmedicine.setText(BA.ObjectToCharSequence(""));
 };
 } 
       catch (Exception e38) {
			processBA.setLastException(e38);
_showsnack("Error loading the record.",(int) (1));
_result = anywheresoftware.b4a.keywords.Common.False;
 };
// Hotword listening starts as the form opens.
_start_snowboy();
mostCurrent._pnldoc.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._action.Show(anywheresoftware.b4a.keywords.Common.True);
if (true) return _result;
return false;
}
public static String  _lstrecords_itemclick(int _index,Object _value) throws Exception{
String _val = "";
_val = BA.ObjectToString(_value);
// The last row of the list starts an empty form for the current day; its tag is set to "" so the
// save writes a new file.
if ((_val).equals("Add new record")) { 
_start_snowboy();
mostCurrent._txtdocpatient.setText("");
mostCurrent._sprdocage.setSelectedIndex((int) (0));
mostCurrent._txtdocsymptoms.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtdocmedicine.setText(BA.ObjectToCharSequence(""));
mostCurrent._lstrecords.setTag((Object)(""));
mostCurrent._pnldoc.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._action.Show(anywheresoftware.b4a.keywords.Common.True);
_start_snowboy();
 }else {
// Any other row loads the file of that name from the day folder held in the day list's tag; the
// name goes into the list's tag so a save overwrites that file.
_loadrecord(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify/Data/"+BA.ObjectToString(mostCurrent._clvlstdays._asview().getTag()),_val+".txt");
mostCurrent._lstrecords.setTag((Object)(_value));
 };
// Filling the form is not an edit of the user's.
_unsavedchanges = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _lstrecords_itemlongclick(int _index,Object _value) throws Exception{
return "";
}
public static String  _gettodaylabel() throws Exception{
String _day = "";
_day = "";
// DayOfWeek counts from 1 for Sunday to 7 for Saturday.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==1) { 
_day = "Sunday";
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==2) { 
_day = "Monday";
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==3) { 
_day = "Tuesday";
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==4) { 
_day = "Wednesday";
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==5) { 
_day = "Thursday";
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==6) { 
_day = "Friday";
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==7) { 
_day = "Saturday";
 };
// Setting the format here changes it for the whole process; the label is the weekday, a space and
// the date as dd-MM-yy, which is the folder name used for the day.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yy");
if (true) return _day+" "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
return "";
}
public static String  _navdrawer_drawerclosed(int _position) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("3983041","NavDrawer closed",0);
return "";
}
public static String  _navdrawer_draweropened(int _position) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("31048577","NavDrawer opened",0);
return "";
}
public static String  _navdrawer_drawerslide(float _slideoffset,int _position) throws Exception{
return "";
}
public static String  _navdrawer_navigationitemselected(de.amberhome.objects.appcompat.ACMenuItemWrapper _item,int _position) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _shareintent = null;
anywheresoftware.b4a.keywords.Common.LogImpl("31179649","NavItem selected: "+_item.getTitle(),anywheresoftware.b4a.keywords.Common.Colors.Green);
// While the tutorial panel is visible, every item only shows a snackbar; the checked item and
// drawer closing below still happen.
if (mostCurrent._pnltutorial.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lblheadersubheading.setText(BA.ObjectToCharSequence(_item.getTitle()));
anywheresoftware.b4a.keywords.Common.LogImpl("31179653",BA.NumberToString(_item.getId()),0);
if ((_item.getTitle()).equals("Home")) { 
// Home opens an empty form for today: both tags are reset so a save creates a new file in today's
// folder.
mostCurrent._lstrecords.setTag((Object)(""));
mostCurrent._clvlstdays._asview().setTag((Object)(_gettodaylabel()));
_start_snowboy();
mostCurrent._pnldoc.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._action.Show(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._clvlstdays._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lstrecords.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlsettings.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlsupport.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlbr.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else 
{ 
if ((_item.getTitle()).equals("Settings")) { 
mostCurrent._pnlsettings.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._clvlstdays._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lstrecords.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnldoc.setVisible(anywheresoftware.b4a.keywords.Common.False);
_stop_snowboy();
mostCurrent._action.Hide(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlsupport.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlbr.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else 
{ 
if ((_item.getTitle()).equals("Backup/Restore")) { 
mostCurrent._pnlbr.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._clvlstdays._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lstrecords.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnldoc.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlsettings.setVisible(anywheresoftware.b4a.keywords.Common.False);
_stop_snowboy();
mostCurrent._action.Hide(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlsupport.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else 
{ 
if ((_item.getTitle()).equals("Rate")) { 
// Rate only shows the rating panel over the current view.
mostCurrent._pnlrate.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else 
{ 
if ((_item.getTitle()).equals("Schedule")) { 
mostCurrent._clvlstdays._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlsettings.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lstrecords.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnldoc.setVisible(anywheresoftware.b4a.keywords.Common.False);
_stop_snowboy();
mostCurrent._action.Hide(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlsupport.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlbr.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else 
{ 
if ((_item.getTitle()).equals("Customer Care")) { 
mostCurrent._pnlsupport.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlbr.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlsettings.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._clvlstdays._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lstrecords.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnldoc.setVisible(anywheresoftware.b4a.keywords.Common.False);
_stop_snowboy();
mostCurrent._action.Hide(anywheresoftware.b4a.keywords.Common.True);
 }else 
{ 
if ((_item.getTitle()).equals("Share app")) { 
_shareintent = new anywheresoftware.b4a.objects.IntentWrapper();
_shareintent.Initialize(_shareintent.ACTION_SEND,"");
_shareintent.PutExtra("android.intent.extra.TEXT",(Object)("Check out Doctorify: Doctor's voice Assistant. PlayStore link: https://play.google.com/store/apps/details?id=com.alreren.doctorify"));
_shareintent.SetType("text/plain");
_shareintent.WrapAsIntentChooser("Share me Doctorify:");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_shareintent.getObject()));
 }else 
{ 
if ((_item.getTitle()).equals("Account")) { 
// Account toggles: a signed-in user is signed out, otherwise sign-in starts.
if (mostCurrent._starter._auth.getCurrentUser().IsInitialized()) { 
mostCurrent._starter._auth.SignOutFromGoogle();
_showsnack("Logged out!",(int) (0));
 }else {
mostCurrent._starter._auth.SignInWithGoogle(processBA);
 };
 }}
}}}}}};
 }else {
_showsnack("Please complete the tutorial first!",(int) (1));
 };
mostCurrent._navdrawer.getNavigationView().setCheckedItem(_item.getId());
// The item is marked checked even when the tutorial blocked it.
mostCurrent._navdrawer.CloseDrawer2(_position);
return "";
}
public static String  _openpdf(String _filename) throws Exception{
String _shareddir = "";
anywheresoftware.b4a.objects.IntentWrapper _it = null;
try { 
// Copies the PDF into the permission helper's shared external folder and opens it through a
// FileProvider URI with read permission granted to the viewer; any failure shows a snackbar.
_shareddir = mostCurrent._starter._permissions.GetSafeDirDefaultExternal("shared");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify/PDF/",_filename,_shareddir,_filename);
_it = new anywheresoftware.b4a.objects.IntentWrapper();
_it.Initialize(_it.ACTION_VIEW,BA.ObjectToString(_getfileuri(_shareddir,_filename)));
_it.SetType("application/pdf");
_it.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_it.getObject()));
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
_showsnack("Error opening PDF",(int) (0));
anywheresoftware.b4a.keywords.Common.LogImpl("33407887",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static Object  _parseuri(String _file) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflection = null;
_reflection = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Calls Uri.parse through reflection and returns the Uri as a plain object for intent extras.
if (true) return _reflection.RunStaticMethod("android.net.Uri","parse",new Object[]{(Object)(_file)},new String[]{"java.lang.String"});
return null;
}

/**
 * Builds this class's process globals and the starter's on the first call only; a failure is
 * rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
        processGlobalsRun = true;
        try {
            _process_globals();
            starter._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
public static String  _process_globals() throws Exception{
// Objects that outlive any one instance: storage, animator, snackbar timer and the record map.
_firebasestorage = new anywheresoftware.b4x.objects.FirebaseStorageWrapper();
_blsnowboy_initialised = anywheresoftware.b4a.keywords.Common.False;
_unsavedchanges = anywheresoftware.b4a.keywords.Common.False;
_animator = new de.donmanfred.AnimationComposerWrapper();
_countdowntimer = new anywheresoftware.b4a.objects.Timer();
_recorddata = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _ratingbar_changed(float _value) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
// Ratings below 3 only thank the user; 3 or more open the app's store page. The value is stored in
// both cases as a number, so a later "-1" string check no longer matches.
if (_value<3) { 
_showsnack("Thanks for the feedback!",(int) (1));
mostCurrent._pnlrate.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._pnlrate.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please rate on Play Store"),anywheresoftware.b4a.keywords.Common.True);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,"https://play.google.com/store/apps/details?id=com.alreren.doctorify");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
 };
mostCurrent._starter._userdata.Put((Object)("ratingbar"),(Object)(_value));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"basic settings.txt",mostCurrent._starter._userdata);
return "";
}
// err: 0 = short snackbar, 1 = long snackbar, 2 = snackbar with a share action
public static String  _showsnack(String _msg,int _err) throws Exception{
de.amberhome.objects.SnackbarWrapper _snack = null;
// A snackbar is shown only when the timer is idle; one that arrives while another is visible is
// dropped.
if (_countdowntimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_snack = new de.amberhome.objects.SnackbarWrapper();
if (_err==0) { 
// The timer interval roughly matches the snackbar's time on screen: 1550 ms for short, 3000 for
// long and 7000 for the 6000 ms share snackbar.
_countdowntimer.Initialize(processBA,"CountDown",(long) (1550));
_snack.Initialize(mostCurrent.activityBA,"Snack",(android.view.View)(mostCurrent._activity.getObject()),BA.ObjectToCharSequence(_msg),_snack.DURATION_SHORT);
 }else if(_err==1) { 
_countdowntimer.Initialize(processBA,"CountDown",(long) (3000));
_snack.Initialize(mostCurrent.activityBA,"Snack",(android.view.View)(mostCurrent._activity.getObject()),BA.ObjectToCharSequence(_msg),_snack.DURATION_LONG);
 }else if(_err==2) { 
_countdowntimer.Initialize(processBA,"CountDown",(long) (7000));
_snack.Initialize(mostCurrent.activityBA,"Snack",(android.view.View)(mostCurrent._activity.getObject()),BA.ObjectToCharSequence(_msg),(int) (6000));
_snack.SetAction(BA.ObjectToCharSequence("Share"));
 };
// Raises the action button 50 dip so the snackbar does not cover it; _countdown_tick lowers it
// again.
mostCurrent._action.SetLayoutAnimated((int) (300),mostCurrent._action.getLeft(),(int) (mostCurrent._action.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),mostCurrent._action.getWidth(),mostCurrent._action.getWidth());
_snack.Show();
_countdowntimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _snack_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
// Marks that the user chose to share, saves the settings, then opens a share chooser with the
// promotional text.
mostCurrent._starter._userdata.Put((Object)("shared"),(Object)("1"));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"basic settings.txt",mostCurrent._starter._userdata);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
_in.PutExtra("android.intent.extra.TEXT",(Object)("Check out this new Doctor's Assistant app: https://play.google.com/store/apps/details?id=com.alreren.doctorify"));
_in.SetType("text/plain");
_in.WrapAsIntentChooser("Share WallDrox via:");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}
public static String  _snowboy_detected(String _no) throws Exception{
// Recording stops first so the speech recognizer can take the microphone for the answer.
mostCurrent._snowboy.stopRecording();
// In the tutorial, each hotword moves the hint on only if the label shows the expected previous
// prompt, so hotwords said out of order leave it unchanged.
if ((_no).equals("1")) { 
mostCurrent._sprdocage.RequestFocus();
_showsnack("Listening for Age",(int) (0));
_startlistening();
if (_tutorialactive==anywheresoftware.b4a.keywords.Common.True && (mostCurrent._lbldoctutorial.getText()).equals("Say: 'Age'")) { 
mostCurrent._lbldoctutorial.setText(BA.ObjectToCharSequence("Say: 'Ten'"));
 };
 }else 
{ 
if ((_no).equals(BA.NumberToString(2))) { 
mostCurrent._txtdocmedicine.RequestFocus();
_showsnack("Listening for Medicine",(int) (0));
_startlistening();
if (_tutorialactive==anywheresoftware.b4a.keywords.Common.True && (mostCurrent._lbldoctutorial.getText()).equals("Outstanding."+anywheresoftware.b4a.keywords.Common.CRLF+"Say: 'Medicine'")) { 
mostCurrent._lbldoctutorial.setText(BA.ObjectToCharSequence("Almost there!"+anywheresoftware.b4a.keywords.Common.CRLF+"Say: 'Chloroquine'"));
 };
 }else 
{ 
if ((_no).equals(BA.NumberToString(3))) { 
mostCurrent._txtdocpatient.getEditText().RequestFocus();
_showsnack("Listening for Patient",(int) (0));
_startlistening();
if (_tutorialactive==anywheresoftware.b4a.keywords.Common.True && (mostCurrent._lbldoctutorial.getText()).equals("This is a sample form, which will get filled as you speak."+anywheresoftware.b4a.keywords.Common.CRLF+"Say: 'Patient'")) { 
mostCurrent._lbldoctutorial.setText(BA.ObjectToCharSequence("Good!"+anywheresoftware.b4a.keywords.Common.CRLF+"Now Say: 'Sam'"));
 };
 }else 
{ 
if ((_no).equals(BA.NumberToString(4))) { 
mostCurrent._txtdocsymptoms.RequestFocus();
_showsnack("Listening for Symptoms",(int) (0));
_startlistening();
if (_tutorialactive==anywheresoftware.b4a.keywords.Common.True && (mostCurrent._lbldoctutorial.getText()).equals("Great!"+anywheresoftware.b4a.keywords.Common.CRLF+"Say: 'Symptoms'")) { 
mostCurrent._lbldoctutorial.setText(BA.ObjectToCharSequence("Exellent!"+anywheresoftware.b4a.keywords.Common.CRLF+"Say: 'Symptoms are chills, fever and sweating'"));
 };
 }else 
{ 
if ((_no).equals(BA.NumberToString(5))) { 
// The fifth model, "save", saves the form as if the save button were tapped.
_btndocsave_click();
 }}}}}
;
// The detected index becomes the field name in the button's tag, "3" becoming "patient"; the
// replacements cannot clash because the names hold no digits. For "5" the tag stays "5", which
// matches no field.
mostCurrent._action.setTag((Object)(_no.replace("1","age").replace("2","medicine").replace("3","patient").replace("4","symptoms")));
return "";
}
public static String  _snowboy_error(String _message) throws Exception{
_showsnack("error: "+_message,(int) (1));
return "";
}
public static String  _sprdocage_itemclick(int _position,Object _value) throws Exception{
// Choosing an age by hand points speech at the age field and counts as an unsaved edit.
mostCurrent._action.setTag((Object)("age"));
_unsavedchanges = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static void  _start_snowboy() throws Exception{
// Runs the permission and recording state machine until it suspends for the permission answer; the
// later event resumes it, so this call returns before recording starts.
ResumableSub_start_snowboy rsub = new ResumableSub_start_snowboy(null);
rsub.resume(processBA, null);
}
public static String  _showtutorialpatientprompt() throws Exception{
// The first tutorial prompt appears only once the hotword engine is ready to hear "Patient".
if (_blsnowboy_initialised==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lbldoctutorial.setText(BA.ObjectToCharSequence("This is a sample form, which will get filled as you speak."+anywheresoftware.b4a.keywords.Common.CRLF+"Say: 'Patient'"));
 };
return "";
}
public static String  _startlistening() throws Exception{
// Hotword recording is stopped before the recognizer starts; the recognizer is rebuilt and
// prepared on each call with 800 as its setting.
if (_blsnowboy_initialised==anywheresoftware.b4a.keywords.Common.True) { 
_stop_snowboy();
 };
try { 
mostCurrent._speechrecognizer._initialize(processBA,main.getObject(),"VRS",(int) (800));
mostCurrent._speechrecognizer._prepare();
mostCurrent._speechrecognizer._listen();
_listening = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
// A failure is only logged, and _listening stays false.
anywheresoftware.b4a.keywords.Common.LogImpl("32293767","VR.startListening :"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static void  _starttutorial(int _intstep) throws Exception{
// Starts the tutorial page for the given step; step 0 suspends while it waits for sign-in data, so
// this call can return before that page is finished.
ResumableSub_StartTutorial rsub = new ResumableSub_StartTutorial(null,_intstep);
rsub.resume(processBA, null);
}
// Resumable state machine for the tutorial pages; step 0 waits for the user data snapshot.
public static class ResumableSub_StartTutorial extends BA.ResumableSub {
/**
 * _intstep selects the page: 0 sign-in, 1 permissions and introduction, 2 practice form.
 */
public ResumableSub_StartTutorial(main parent,int _intstep) {
this.parent = parent;
this._intstep = _intstep;
}
main parent;
int _intstep;
de.donmanfred.AdvancedWebViewWrapper _bwtutorial = null;
Object _snapshot = null;
Object _uid = null;
de.donmanfred.DataSnapshotWrapper _dtsnapshot = null;

@Override
public void resume( BA ba,  Object[] result) throws Exception{

    // Same loop as ResumableSub_start_snowboy: cases set the next state, returns suspend, and
    // catchState picks the handler case or rethrows when 0.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// A new web view is built on each call to show the animation for the page.
_bwtutorial = new de.donmanfred.AdvancedWebViewWrapper();
_bwtutorial.Initialize(processBA,"bwtutorial");
if (true) break;

case 1:
this.state = 26;
// Any step other than 0, 1 or 2 skips straight to the end.
if (_intstep==0) { 
this.state = 3;
}else if(_intstep==1) { 
this.state = 23;
}else if(_intstep==2) { 
this.state = 25;
}if (true) break;

case 3:
this.state = 4;
// Step 0 sets the tutorial flag, hides the form and the action button, sizes the panel below the
// toolbar and places Back and Next in the bottom corners.
main._tutorialactive = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._action.Hide(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._pnltutorial.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._pnldoc.setVisible(anywheresoftware.b4a.keywords.Common.False);
_stop_snowboy();
parent.mostCurrent._action.Hide(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._pnltutorial.setTop((int) (parent.mostCurrent._toolbar.getHeight()));
parent.mostCurrent._pnltutorial.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
parent.mostCurrent._pnltutorial.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA));
parent.mostCurrent._pnltutorial.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),parent.mostCurrent.activityBA)));
parent.mostCurrent._pnltutorial.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._lbltutorial.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),parent.mostCurrent.activityBA));
parent.mostCurrent._lbltutorial.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA)/(double)2-parent.mostCurrent._lbltutorial.getWidth()/(double)2));
parent.mostCurrent._btnback.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
parent.mostCurrent._btnback.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),parent.mostCurrent.activityBA)-parent.mostCurrent._btnback.getHeight()-parent.mostCurrent._toolbar.getHeight()));
parent.mostCurrent._btnnext.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA)-parent.mostCurrent._btnnext.getWidth()));
parent.mostCurrent._btnnext.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),parent.mostCurrent.activityBA)-parent.mostCurrent._btnnext.getHeight()-parent.mostCurrent._toolbar.getHeight()));
// The animation sits below the tutorial text and fills the panel width.
parent.mostCurrent._pnltutorial.AddView((android.view.View)(_bwtutorial.getObject()),(int) (0),(int) (parent.mostCurrent._lbltutorial.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),parent.mostCurrent._pnltutorial.getWidth(),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),parent.mostCurrent.activityBA)-parent.mostCurrent._lbltutorial.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_bwtutorial.loadHtml("<html><img src='file:///android_asset/nymbl_doc-entry.gif'; background-size:'contain'; align='middle'; width:100%; height: 'auto'></html>");
parent.mostCurrent._lbltutorial.setText(BA.ObjectToCharSequence("Hello."+anywheresoftware.b4a.keywords.Common.CRLF+"Thank you for downloading Doctorify!"+anywheresoftware.b4a.keywords.Common.CRLF+"Let us start by signing in with Google. "+anywheresoftware.b4a.keywords.Common.CRLF+"Please allow all the permissions, if asked."));
// Asks the starter to copy the hotword models now, so they are in place by step 2.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,starter.getObject(),"CopyHotwords");
parent.mostCurrent._btnback.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Page 0 has no Back button; the tag tells _btnnext_click which page is showing.
parent.mostCurrent._pnltutorial.setTag((Object)("0"));
 if (true) break;

case 4:
this.state = 9;
// Sign-in starts only when no user is signed in; either way the step then waits for user data.
if (parent.mostCurrent._starter._auth.getCurrentUser().IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
;}if (true) break;

case 6:
this.state = 9;
parent.mostCurrent._starter._auth.SignInWithGoogle(processBA);
if (true) break;

case 9:
this.state = 10;
// Suspends until refuser_ondatachange delivers a snapshot and the user's uid.
anywheresoftware.b4a.keywords.Common.WaitFor("refuser_ondatachange", processBA, this, null);
this.state = 27;
return;
case 27:
this.state = 10;
_snapshot = result[0];
_uid = result[1];
;
if (true) break;

case 10:
this.state = 21;
this.catchState = 20;
this.state = 12;
if (true) break;

case 12:
this.state = 13;
this.catchState = 20;
_dtsnapshot = (de.donmanfred.DataSnapshotWrapper)(_snapshot);
if (true) break;

case 13:
this.state = 18;
// A snapshot with no children stores the rating as -1 and writes the settings; any other snapshot
// changes nothing.
if (_dtsnapshot.getChildrenCount()==0) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
parent.mostCurrent._ratingbar.setRating((float) (-1));
parent.mostCurrent._starter._userdata.Put((Object)("ratingbar"),(Object)("-1"));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"basic settings.txt",parent.mostCurrent._starter._userdata);
 if (true) break;

case 17:
this.state = 18;
;
 if (true) break;

case 18:
this.state = 21;
;
 if (true) break;

case 20:
this.state = 21;
this.catchState = 0;
// Case 20 handles a failure reading the snapshot by logging it and ending the step.
anywheresoftware.b4a.keywords.Common.LogImpl("31507372",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
 if (true) break;

case 21:
this.state = 26;
this.catchState = 0;
;
 if (true) break;

case 23:
this.state = 26;
// Step 1 asks for storage, accounts and microphone access without waiting for the answers, then
// shows the introduction page with Back visible and the tag set to "1".
parent.mostCurrent._starter._permissions.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
parent.mostCurrent._starter._permissions.CheckAndRequest(processBA,"android.permission.GET_ACCOUNTS");
parent.mostCurrent._starter._permissions.CheckAndRequest(processBA,"android.permission.RECORD_AUDIO");
parent.mostCurrent._pnltutorial.AddView((android.view.View)(_bwtutorial.getObject()),(int) (0),(int) (parent.mostCurrent._lbltutorial.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),parent.mostCurrent._pnltutorial.getWidth(),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),parent.mostCurrent.activityBA)-parent.mostCurrent._lbltutorial.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_bwtutorial.loadHtml("<html><img src='file:///android_asset/dribbble_export_1.gif'; background-size:'contain'; align='middle'; width:100%; height: 'auto'></html>");
parent.mostCurrent._lbltutorial.setText(BA.ObjectToCharSequence("Good going!"+anywheresoftware.b4a.keywords.Common.CRLF+"Now let us start with the tutorial."));
parent.mostCurrent._btnback.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._pnltutorial.setTag((Object)("1"));
 if (true) break;

case 25:
this.state = 26;
// Step 2 closes the tutorial pages, opens the form with a hint label laid over the scroll panel,
// and builds the hotword engine, which shows the first prompt once ready.
parent.mostCurrent._pnltutorial.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._pnldoc.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._action.Show(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._svdoc.getPanel().AddView((android.view.View)(parent.mostCurrent._lbldoctutorial.getObject()),(int) (0),(int) (0),parent.mostCurrent._activity.getWidth(),parent.mostCurrent._svdoc.getPanel().getHeight());
_showtutorialpatientprompt();
_initialize_snowboy();
 if (true) break;

case 26:
this.state = -1;
;
if (true) break;

            }
        }
   catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
			processBA.setLastException(e);
    }
    }
}
}
/**
 * The body is empty; the values of this event reach ResumableSub_StartTutorial through its WaitFor
 * instead.
 */
public static void  _refuser_ondatachange(Object _snapshot,Object _uid) throws Exception{
}
public static String  _stop_snowboy() throws Exception{
try { 
// A failure to stop, for example when the engine was never built, is logged and otherwise ignored.
mostCurrent._snowboy.stopRecording();
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogImpl("32031620","stop_snowboy: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}

/**
 * Handles the end of a restore download: it checks the archive, unpacks it into the root of
 * external storage, deletes the zip and reports the result.
 */
public static String  _storage_downloadcompleted(String _file,boolean _success) throws Exception{
flm.b4a.archiver.ArchiverForB4A _z = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_success) { 
anywheresoftware.b4a.keywords.Common.LogImpl("33801091","DownloadCompleted. Success = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_success)),0);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Restoring your data..."),anywheresoftware.b4a.keywords.Common.False);
_z = new flm.b4a.archiver.ArchiverForB4A();
// The archive is unpacked only if every entry stays inside the target folder; otherwise the zip is
// deleted without extracting anything.
if (_zipentriesinside(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Doctorify_Backup.zip",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal())) { 
_z.UnZip(processBA,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Doctorify_Backup.zip",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"zipped");
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Doctorify_Backup.zip");
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Your records are updated!"),BA.ObjectToCharSequence("Done"),mostCurrent.activityBA);
_showsnack("Data restored!",(int) (0));
 }else {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Doctorify_Backup.zip");
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_showsnack("Error restoring data",(int) (0));
 };
 }else {
// On a failed download, the last exception is shown in a message box.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error downloading your data..."),mostCurrent.activityBA);
_showsnack("Error downloading",(int) (0));
 };
return "";
}
/**
 * Replaces forward and back slashes with underscores so the patient name becomes a single file
 * name, turning "A/B" into "A_B".
 */
private static String _recordfilename(String _name) {
return _name.replace("/", "_").replace("\\", "_");
}
/**
 * Returns true only when every entry of the archive resolves to a path inside the target folder.
 * Paths are made canonical first, so an entry such as "../x" that leaves the folder returns false,
 * and the zip is closed in every case.
 */
private static boolean _zipentriesinside(String _zipdir, String _zipname, String _targetdir) throws java.io.IOException {
java.io.File _target = new java.io.File(_targetdir).getCanonicalFile();
// The prefix ends with a separator so a sibling folder whose name merely starts with the target's
// name does not count as inside.
String _prefix = _target.getPath().endsWith(java.io.File.separator) ? _target.getPath() : _target.getPath() + java.io.File.separator;
java.util.zip.ZipFile _zf = new java.util.zip.ZipFile(new java.io.File(_zipdir, _zipname));
try {
java.util.Enumeration<? extends java.util.zip.ZipEntry> _entries = _zf.entries();
while (_entries.hasMoreElements()) {
java.io.File _out = new java.io.File(_target, _entries.nextElement().getName()).getCanonicalFile();
if (!_out.equals(_target) && !_out.getPath().startsWith(_prefix)) return false;
}
} finally {
_zf.close();
}
return true;
}
public static String  _storage_metadatacompleted(anywheresoftware.b4x.objects.FirebaseStorageWrapper.StorageMetadataWrapper _meta,boolean _success) throws Exception{
int _result = 0;
if (_success && _meta.IsInitialized()) { 
// A restore is offered only when the remote backup's timestamp is later than the last-modified
// time of the local Doctorify folder; the dialog shows the backup's time and date.
if (_meta.getTimestamp()>anywheresoftware.b4a.keywords.Common.File.LastModified(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Doctorify","")) { 
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("A recent backup found! Do you want to restore it?"+anywheresoftware.b4a.keywords.Common.CRLF+"Time: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_meta.getTimestamp()))+":"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_meta.getTimestamp()))+anywheresoftware.b4a.keywords.Common.CRLF+"Date: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_meta.getTimestamp()))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_meta.getTimestamp()))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_meta.getTimestamp()))),BA.ObjectToCharSequence("Restore backup?"),"Yes","","No",anywheresoftware.b4a.keywords.B4AApplication.getIcon().getObject(),mostCurrent.activityBA);
// A positive answer runs the same path as the restore button.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_btnrestore_click();
 };
 };
 };
return "";
}
public static String  _storage_uploadcompleted(String _file,boolean _success) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_success) { 
anywheresoftware.b4a.keywords.Common.LogImpl("33670019","UploadCompleted. Success = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_success)),0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Upload Completed"),BA.ObjectToCharSequence("Done!"),mostCurrent.activityBA);
_showsnack("Backed up!",(int) (0));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error backing up"),mostCurrent.activityBA);
_showsnack("Error backing up",(int) (0));
 };
// The local zip is deleted whether or not the upload succeeded.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Doctorify_Backup.zip");
return "";
}
public static String  _svdoc_scrollchanged(int _newx,int _newy) throws Exception{
// A move of more than 10 pixels toward the top shows the button and more than 10 toward the bottom
// hides it: from 200 to 185 shows it, from 200 to 215 hides it, and smaller moves change nothing.
if (_lastscrolly-_newy>10) { 
mostCurrent._action.Show(anywheresoftware.b4a.keywords.Common.True);
 }else if(_lastscrolly-_newy<-10) { 
mostCurrent._action.Hide(anywheresoftware.b4a.keywords.Common.True);
 };
_lastscrolly = _newy;
return "";
}
public static String  _toolbar_menuitemclick(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
anywheresoftware.b4a.objects.IME _ime = null;
anywheresoftware.b4a.object.XmlLayoutBuilder _xbl = null;
anywheresoftware.b4a.keywords.Common.LogImpl("31835009","Menu Item Clicked: "+BA.NumberToString(_item.getId())+" - "+_item.getTitle(),0);
// Item 1 opens the keyboard on the field named in the action button's tag and swaps in item 2;
// item 2 hides the keyboard and swaps item 1 back, so one of them is in the toolbar at a time.
if (_item.getId()==1) { 
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("ime");
if ((mostCurrent._action.getTag()).equals((Object)("medicine"))) { 
_ime.ShowKeyboard((android.view.View)(mostCurrent._txtdocmedicine.getObject()));
 }else if((mostCurrent._action.getTag()).equals((Object)("patient"))) { 
_ime.ShowKeyboard((android.view.View)(mostCurrent._txtdocpatient.getEditText().getObject()));
 }else if((mostCurrent._action.getTag()).equals((Object)("symptoms"))) { 
_ime.ShowKeyboard((android.view.View)(mostCurrent._txtdocsymptoms.getObject()));
 };
_xbl = new anywheresoftware.b4a.object.XmlLayoutBuilder();
mostCurrent._toolbar.getMenu().Clear();
mostCurrent._toolbar.getMenu().Add2((int) (2),(int) (2),BA.ObjectToCharSequence("Hide Keyboard"),(android.graphics.drawable.Drawable)(_xbl.GetDrawable("ic_keyboard_hide_white_24dp"))).setShowAsAction(de.amberhome.objects.appcompat.ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
mostCurrent._toolbar.InitMenuListener();
 }else if(_item.getId()==2) { 
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("ime");
_ime.HideKeyboard(mostCurrent.activityBA);
_xbl = new anywheresoftware.b4a.object.XmlLayoutBuilder();
mostCurrent._toolbar.getMenu().Clear();
mostCurrent._toolbar.getMenu().Add2((int) (1),(int) (1),BA.ObjectToCharSequence("Show Keyboard"),(android.graphics.drawable.Drawable)(_xbl.GetDrawable("ic_keyboard_white_24dp"))).setShowAsAction(de.amberhome.objects.appcompat.ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
mostCurrent._toolbar.InitMenuListener();
 };
return "";
}
public static String  _toolbar_navigationitemclick() throws Exception{
// The toolbar's navigation icon toggles the drawer.
if (mostCurrent._navdrawer.IsDrawerOpen()) { 
mostCurrent._navdrawer.CloseDrawer();
 }else {
mostCurrent._navdrawer.OpenDrawer();
 };
return "";
}
public static String  _txtdocmedicine_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.IME _ime = null;
// Focusing a form field points speech at it and hides the soft keyboard, leaving voice as the
// input; the toolbar's keyboard item can open it again.
if (_hasfocus) { 
mostCurrent._action.setTag((Object)("medicine"));
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("ime");
_ime.HideKeyboard(mostCurrent.activityBA);
 };
return "";
}
public static String  _txtdocmedicine_textchanged(String _oldtext,String _newtext) throws Exception{
// Text holding both brackets skips the tutorial checks.
if (anywheresoftware.b4a.keywords.Common.Not(_newtext.contains("[") && _newtext.contains("]"))) { 
// In the tutorial, only the exact word "chloroquine" in any case moves the hint to "Say: 'Age'";
// any other text keeps the medicine prompt.
if (_tutorialactive==anywheresoftware.b4a.keywords.Common.True && _newtext.toLowerCase().equals("chloroquine") == false) { 
mostCurrent._lbldoctutorial.setText(BA.ObjectToCharSequence("Outstanding."+anywheresoftware.b4a.keywords.Common.CRLF+"Say: 'Medicine'"));
 }else if(_tutorialactive==anywheresoftware.b4a.keywords.Common.True && _newtext.toLowerCase().contains("chloro")) { 
mostCurrent._lbldoctutorial.setText(BA.ObjectToCharSequence("Say: 'Age'"));
 };
 };
// Only a change from non-empty text counts as an edit, so filling an empty field from speech or
// from a loaded record does not set the unsaved flag.
if ((_oldtext).equals("") == false) { 
_unsavedchanges = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
public static String  _txtdocpatient_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.IME _ime = null;
if (_hasfocus) { 
mostCurrent._action.setTag((Object)("patient"));
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("ime");
_ime.HideKeyboard(mostCurrent.activityBA);
 };
return "";
}
public static String  _txtdocpatient_textchanged(String _oldtext,String _newtext) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_newtext.contains("[") && _newtext.contains("]"))) { 
// In the tutorial, only the name "sam" in any case moves the hint on to symptoms; anything else
// resets it to the "Patient" prompt.
if (_tutorialactive==anywheresoftware.b4a.keywords.Common.True && _newtext.toLowerCase().equals("sam") == false) { 
mostCurrent._lbldoctutorial.setText(BA.ObjectToCharSequence("This is a sample form, which will get filled as you speak."+anywheresoftware.b4a.keywords.Common.CRLF+"Say: 'Patient'"));
 }else if(_tutorialactive==anywheresoftware.b4a.keywords.Common.True && _newtext.toLowerCase().equals("sam")) { 
mostCurrent._lbldoctutorial.setText(BA.ObjectToCharSequence("Great!"+anywheresoftware.b4a.keywords.Common.CRLF+"Say: 'Symptoms'"));
 };
 };
if ((_oldtext).equals("") == false) { 
_unsavedchanges = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
public static String  _txtdocsymptoms_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.IME _ime = null;
if (_hasfocus) { 
mostCurrent._action.setTag((Object)("symptoms"));
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("ime");
_ime.HideKeyboard(mostCurrent.activityBA);
 };
return "";
}
public static String  _txtdocsymptoms_textchanged(String _oldtext,String _newtext) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_newtext.contains("[") && _newtext.contains("]"))) { 
// The hint moves on only when the text contains "symptoms", "chills" and "sweating" together, in
// any case.
if (_tutorialactive==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.Not(_newtext.toLowerCase().contains("symptoms") && _newtext.toLowerCase().contains("chills") && _newtext.toLowerCase().contains("sweating"))) { 
mostCurrent._lbldoctutorial.setText(BA.ObjectToCharSequence("Great!"+anywheresoftware.b4a.keywords.Common.CRLF+"Say: 'Symptoms'"));
 }else if(_tutorialactive==anywheresoftware.b4a.keywords.Common.True && _newtext.toLowerCase().contains("symptoms") && _newtext.toLowerCase().contains("chills") && _newtext.toLowerCase().contains("sweating")) { 
mostCurrent._lbldoctutorial.setText(BA.ObjectToCharSequence("Outstanding."+anywheresoftware.b4a.keywords.Common.CRLF+"Say: 'Medicine'"));
 };
 };
if ((_oldtext).equals("") == false) { 
_unsavedchanges = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
public static String  _txtname_textchanged(String _oldtext,String _newtext) throws Exception{
// The doctor name is saved to the settings file on every change.
mostCurrent._starter._userdata.Put((Object)("name"),(Object)(_newtext));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"basic settings.txt",mostCurrent._starter._userdata);
return "";
}
public static String  _vrs_onendofspeech() throws Exception{
_listening = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Releases the recognizer, shows a snackbar for the error code, resets the microphone icon and the
 * listening flag, and restarts hotword recording.
 */
public static String  _vrs_onerror(int _error,String _message) throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _xbl = null;
mostCurrent._speechrecognizer._cancel();
mostCurrent._speechrecognizer._release();
anywheresoftware.b4a.keywords.Common.LogImpl("32490371","VRS_onError: "+BA.NumberToString(_error),0);
switch (_error) {
case android.speech.SpeechRecognizer.ERROR_NETWORK_TIMEOUT: {
_showsnack("Slow network",(int) (0));
 break; }
case android.speech.SpeechRecognizer.ERROR_NETWORK: {
_showsnack("Can't connect to  the network",(int) (0));
 break; }
case android.speech.SpeechRecognizer.ERROR_AUDIO: {
_showsnack("Oops! couldn't listen",(int) (0));
 break; }
case android.speech.SpeechRecognizer.ERROR_SERVER: {
_showsnack("VR Error: "+BA.NumberToString(_error)+" error server",(int) (0));
 break; }
case android.speech.SpeechRecognizer.ERROR_CLIENT: {
_showsnack("VR Error: "+BA.NumberToString(_error)+" error client",(int) (0));
 break; }
case android.speech.SpeechRecognizer.ERROR_SPEECH_TIMEOUT: {
_showsnack("Didn't get it",(int) (0));
 break; }
case android.speech.SpeechRecognizer.ERROR_NO_MATCH: {
_showsnack("No voice",(int) (0));
 break; }
case android.speech.SpeechRecognizer.ERROR_RECOGNIZER_BUSY: {
_showsnack("Microphone not available",(int) (0));
 break; }
case android.speech.SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS: {
_showsnack("VR Error: "+BA.NumberToString(_error)+" insufficient permissions",(int) (0));
// This case also requests RECORD_AUDIO again. The answer arrives as an activity_permissionresult
// event.
mostCurrent._starter._permissions.CheckAndRequest(processBA,"android.permission.RECORD_AUDIO");
 break; }
default: {
_showsnack("VR Error: "+BA.NumberToString(_error)+" Unknown error",(int) (0));
 break; }
}
;
_xbl = new anywheresoftware.b4a.object.XmlLayoutBuilder();
mostCurrent._action.setIcon(_xbl.GetDrawable("ic_mic_none_white_24dp"));
_listening = anywheresoftware.b4a.keywords.Common.False;
_start_snowboy();
return "";
}
public static String  _vrs_onpartialresults(Object _partial) throws Exception{
// Partial text goes straight into the target field as the user speaks; for age only focus moves,
// since the spinner needs a whole number.
if ((mostCurrent._action.getTag()).equals((Object)("age"))) { 
mostCurrent._sprdocage.RequestFocus();
 }else if((mostCurrent._action.getTag()).equals((Object)("medicine"))) { 
mostCurrent._txtdocmedicine.setText(BA.ObjectToCharSequence(_partial));
 }else if((mostCurrent._action.getTag()).equals((Object)("patient"))) { 
mostCurrent._txtdocpatient.getEditText().setText(BA.ObjectToCharSequence(_partial));
 }else if((mostCurrent._action.getTag()).equals((Object)("symptoms"))) { 
mostCurrent._txtdocsymptoms.setText(BA.ObjectToCharSequence(_partial));
 };
return "";
}
public static String  _vrs_onreadyforspeech() throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _xbl = null;
anywheresoftware.b4a.keywords.Common.LogImpl("32555905","VR onReadyForSpeech",0);
_xbl = new anywheresoftware.b4a.object.XmlLayoutBuilder();
// The filled microphone icon marks that the recognizer is ready for speech.
mostCurrent._action.setIcon(_xbl.GetDrawable("ic_mic_white_24dp"));
return "";
}
/**
 * Reduces the recognizer's result list to its first phrase, writes it into the field named by the
 * action button's tag, then releases the recognizer and restarts hotword recording.
 */
public static String  _vrs_onresults(Object _results) throws Exception{
String _result = "";
int _age = 0;
anywheresoftware.b4a.object.XmlLayoutBuilder _xbl = null;
_result = BA.ObjectToString(_results);
try { 
// Keep only the first recognized phrase of the result list
if (_result.contains("(ArrayList) ")) { 
_result = _result.replace("(ArrayList) ","");
 };
if (_result.contains(",")) { 
// For "[ten, then]", the text from index 1 up to the first comma is kept, giving "ten". A list
// holding a single phrase loses only its brackets.
_result = _result.substring((int) (1),_result.indexOf(","));
 }else {
_result = _result.substring((int) (1),(int) (_result.length()-1));
 };
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("32424838",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("32424840",_result,anywheresoftware.b4a.keywords.Common.Colors.Magenta);
if ((mostCurrent._action.getTag()).equals((Object)("age"))) { 
_age = 0;
try { 
// Only digits convert: "10" selects index 10, age 10, while "ten" fails to parse and shows a
// snackbar.
_age = (int) (Double.parseDouble(_result));
mostCurrent._sprdocage.setSelectedIndex(_age);
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
_showsnack("Could not get the correct age.",(int) (0));
 };
// In the tutorial, an age of 10 moves the hint to the last step, saying "Save".
if (_tutorialactive==anywheresoftware.b4a.keywords.Common.True && _age==10) { 
mostCurrent._lbldoctutorial.setText(BA.ObjectToCharSequence("Okay! Just the last one..."+anywheresoftware.b4a.keywords.Common.CRLF+"Say: 'Save'"));
 };
 }else if(mostCurrent._action.getTag().equals((Object)("medicine"))) { 
mostCurrent._txtdocmedicine.setText(BA.ObjectToCharSequence(_result));
 }else if(mostCurrent._action.getTag().equals((Object)("patient"))) { 
mostCurrent._txtdocpatient.getEditText().setText(BA.ObjectToCharSequence(_result));
 }else if(mostCurrent._action.getTag().equals((Object)("symptoms"))) { 
mostCurrent._txtdocsymptoms.setText(BA.ObjectToCharSequence(_result));
 };
mostCurrent._speechrecognizer._release();
// Hotword recording restarts only when the engine exists.
if (_blsnowboy_initialised) { 
_start_snowboy();
 };
_xbl = new anywheresoftware.b4a.object.XmlLayoutBuilder();
mostCurrent._action.setIcon(_xbl.GetDrawable("ic_mic_none_white_24dp"));
return "";
}
public static String  _zipped_unzipprogression(int _totalfiles,String _filename) throws Exception{
// Each unzip progress event replaces the dialog text with the count so far and the current file
// name.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(BA.NumberToString(_totalfiles)+" unzipped. Now unzipping: "+_filename),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _zipped_zipprogression(int _totalfiles,String _filename) throws Exception{
// Same as above for zipping; _btnbackup_click hides this dialog before uploading.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(BA.NumberToString(_totalfiles)+" zipped. Now zipping: "+_filename),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public boolean _onCreateOptionsMenu(android.view.Menu menu) {
    // Raises activity_createmenu with the menu wrapped only after the first layout and when that
    // sub exists; otherwise it reports that no menu was created.
    if (afterFirstLayout && processBA.subExists("activity_createmenu")) {
        processBA.raiseEvent2(null, true, "activity_createmenu", false, new de.amberhome.objects.appcompat.ACMenuWrapper(menu));
        return true;
    }
    else
        return false;
}
}
