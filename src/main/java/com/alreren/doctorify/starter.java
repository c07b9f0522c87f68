/*
 * Android service that builds the shared BA process runtime once per process, raises its service
 * events and keeps the signed-in user's Firebase record in step. Signing in attaches a value
 * listener to the user's record. Each data change copies the record into the static userdata map,
 * stamps it under "last active", writes it back and forwards the snapshot to main. Static fields
 * hold the auth, database, reference and map objects, which _process_globals must create before
 * service_create initializes them. Results reach main through delayed sub calls, not direct calls.
 */
package com.alreren.doctorify;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.FirebaseAuthWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import de.donmanfred.DataSnapshotWrapper;
import de.donmanfred.DatabaseReferenceWrapper;
import de.donmanfred.FirebaseDatabaseWrapper;

public class starter extends Service {
    /**
     * Latest created instance; the static handlers reach main through its _main field.
     */
    static starter mostCurrent;
    public static BA processBA;
    private ServiceHelper _service;
    /**
     * Turns any broadcast into a start of this service and passes the original intent along as the
     * b4a_internal_intent extra.
     */
    public static class starter_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
        }

    }
    public static Class<?> getObject() {
        return starter.class;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so this setup runs only for the first instance in a process; later
        // creations reuse the existing runtime.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.alreren.doctorify", "com.alreren.doctorify.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Calls main's initializeProcessGlobals by reflection; any failure is rethrown
                // unchecked, which aborts the service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs with this class's subs, which handleStart later searches for
            // service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.alreren.doctorify.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // Runs the start requests that were queued while layouts were not ready.
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
    @Override
    public void onStart(Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // When StarterHelper does not accept the start at once, the start is queued instead; the
        // queued runnable raises service_create itself before handling the start, then removes its
        // wait entry.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }
        }))
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                @Override
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_NOT_STICKY: after killing the service, the system does not restart it unless new
        // start intents arrive.
        return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (starter) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // A service_start sub that takes parameters receives the intent as wrapped by
            // StarterHelper; one without parameters gets a bare event. When no such sub exists,
            // nothing is raised.
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only logs; the destroy event is not raised here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public static FirebaseAuthWrapper _auth = null;
public static anywheresoftware.b4a.objects.collections.Map _userdata = null;
public static FirebaseDatabaseWrapper _database = null;
public static DatabaseReferenceWrapper _userref = null;
public com.alreren.doctorify.main _main = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _permissions = null;
/**
 * Returns true for every error without inspecting it.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return true;
}

public static String  _auth_signedin(FirebaseAuthWrapper.FirebaseUserWrapper _user) throws Exception{
// Notifies main first, then opens the user's record under "User Records/<uid>" with the uid as the
// final argument; the "refUser" event prefix routes listener callbacks to the _refuser_ subs.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._main.getObject()),"Auth_SignedIn",(Object)(_user));
_userref.Initialize(processBA,"refUser",_database.getReferencefromUrl("https://realtime-db.example//User Records/"+_auth.getCurrentUser().getUid()).getObject(),_auth.getCurrentUser().getUid());
_userref.addValueEventListener();
return "";
}
// Copies the hotword models from the assets into the snowboy folder.
public static String  _copyhotwords() throws Exception{
// A failing copy skips the remaining copies and both calls to main; the error is logged, not
// rethrown.
try {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Setting up hotwords..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Doctorify/snowboy");
// Each model file keeps its base name but is stored with a .umdl extension; common.res keeps its
// name.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"save.pmdl",anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Doctorify/snowboy","save.umdl");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"age.pmdl",anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Doctorify/snowboy","age.umdl");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"medicine.pmdl",anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Doctorify/snowboy","medicine.umdl");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"patient.pmdl",anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Doctorify/snowboy","patient.umdl");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"symptoms.pmdl",anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Doctorify/snowboy","symptoms.umdl");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"common.res",anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Doctorify/snowboy","common.res");
// Queued in this order, so main cleans before it initializes.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"clean_snowboy");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"initialize_snowboy");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("35308431",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
public static String  _process_globals() throws Exception{
// Creates the shared objects; service_create later initializes auth, userdata and database, and
// the sign-in handler initializes userref.
_auth = new FirebaseAuthWrapper();
_userdata = new anywheresoftware.b4a.objects.collections.Map();
_database = new FirebaseDatabaseWrapper();
_userref = new DatabaseReferenceWrapper();
_permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
public static String  _refuser_oncancelled(int _requestcode,String _tag,Object _error,Object _errorcode) throws Exception{
// Shows a long toast for a cancelled listener; nothing is retried and no state changes.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error Syncing the data, please check your data connection!"),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _refuser_oncomplete(int _requestcode,String _tag,Object _error) throws Exception{
// Forwards completion to main with no arguments.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"refUser_onComplete");
return "";
}
public static String  _refuser_ondatachange(Object _snapshot,Object _uid) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("35111809",BA.ObjectToString(_snapshot),0);
try {
DataSnapshotWrapper data = (DataSnapshotWrapper)(_snapshot);
// Snapshots for any uid other than the signed-in user's are ignored entirely.
if ((_uid).equals((Object)(_auth.getCurrentUser().getUid()))) { 
// An empty record resets userdata to a new empty map and is not written back; main is still
// notified below.
if (data.getChildrenCount()==0) { 
_userdata.Initialize();
 }else {
// Stores the record with today's date as "last active".
_userdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(data.getValue()));
// The stamp is day/month/year without zero padding, and each part comes from a separate
// DateTime.Now call.
_userdata.Put((Object)("last active"),(Object)(""+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))));
// Writes the whole map, new stamp included, back to the same record.
_userref.setValue(processBA,_userdata,"https://realtime-db.example//User Records/"+_auth.getCurrentUser().getUid(),"refUser");
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._main.getObject()),"refUser_onDataChange",_snapshot,_uid);
 };
 } 
       catch (Exception e) {
			// Errors are logged and swallowed, so main is not notified when reading or writing
			// fails.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("35111828",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
public static String  _service_create() throws Exception{
_auth.Initialize(processBA,"auth");
_userdata.Initialize();
// Settings saved in "basic settings.txt" replace the empty map and serve as userdata until a data
// change arrives.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"basic settings.txt")) { 
_userdata = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"basic settings.txt");
 };
_database.Initialize(processBA,"Realtimedb");
// Persistence is enabled before the database goes online, because Firebase accepts this setting
// only before the database is first used.
_database.setPersistenceEnabled(anywheresoftware.b4a.keywords.Common.True);
_database.goOnline();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * The start intent is accepted but not used.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Empty, so removing the task raises this event with no effect.
 */
public static String  _service_taskremoved() throws Exception{
return "";
}
}
