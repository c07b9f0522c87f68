// Stand-in for the B4A runtime's BA: one per module (process) and one per activity instance; it maps
// the module's _name methods to subs and raises events on them, resuming subs that wait for an event.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public final Context context;
	public final BALayout vg;
	public final String className;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public Activity activity;
	public Service service;

	/** State shared by a module's process BA and its activity BAs. */
	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		boolean paused = true;
		Exception lastException;
		final ArrayList<Object[]> waiting = new ArrayList<Object[]>();
	}

	/** A sub that stops at Wait For and goes on when the awaited event is raised. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.vg = vg;
		this.className = className;
		applicationContext = context.getApplicationContext();
		if (context instanceof Activity)
			activity = (Activity) context;
		if (processBA != null) {
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
		} else {
			sharedProcessBA = new SharedProcessBA();
		}
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers())) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		event = event.toLowerCase(cul);
		if (resumeWaiting(event, sender, params))
			return null;
		Method m = htSubs == null ? null : htSubs.get(event);
		if (m == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		if (!allowDuringPause && sharedProcessBA.paused) {
			LogInfo("ignoring event: " + event);
			return null;
		}
		try {
			return m.invoke(null, params);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int index, final String event, final boolean allowDuringPause, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, allowDuringPause, event, false, params);
			}
		});
	}

	/** Registers a sub that waits for the event (from the given sender, or any when null). */
	public void waitFor(String event, ResumableSub sub, Object sender) {
		sharedProcessBA.waiting.add(new Object[] {event.toLowerCase(cul), sub, sender});
	}

	private boolean resumeWaiting(String event, Object sender, Object[] params) {
		for (Iterator<Object[]> it = sharedProcessBA.waiting.iterator(); it.hasNext();) {
			Object[] w = it.next();
			if (w[0].equals(event) && (w[2] == null || w[2] == sender)) {
				it.remove();
				try {
					((ResumableSub) w[1]).resume(this, params);
				} catch (Exception e) {
					throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
				}
				return true;
			}
		}
		return false;
	}

	/** Calls the target's _name method (any case) with args; false when there is none. */
	public boolean runHook(String name, Object target, Object[] args) {
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equalsIgnoreCase("_" + name) && m.getParameterTypes().length == (args == null ? 0 : args.length)) {
				try {
					return Boolean.TRUE.equals(m.invoke(target, args));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
		return false;
	}

	/** The module's activity while one is laid out (its activity BA is alive), else null. */
	public Activity visibleActivity() {
		BA act = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return act == null ? null : act.activity;
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.paused = paused;
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}

	/**
	 * Empty in this stub, so an activity result handed to it is dropped, unlike the B4A runtime,
	 * which passes it on to the object waiting for that result.
	 */
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static String NumberToString(double d) {
		return d == (long) d ? Long.toString((long) d) : Double.toString(d);
	}

	public static String NumberToString(float f) {
		return NumberToString((double) f);
	}

	public static String NumberToString(int i) {
		return Integer.toString(i);
	}

	public static String NumberToString(long l) {
		return Long.toString(l);
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}
}
