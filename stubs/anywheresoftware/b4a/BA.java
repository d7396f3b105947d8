// Stand-in for B4J's runtime (BA), written for GiroScan from main.java's calls: keeps the module's subs,
// raises events on the JavaFX thread and resumes the ResumableSubs that wait for them.
package anywheresoftware.b4a;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import javafx.application.Platform;

public class BA {
	public final String className;
	public volatile Exception lastException;
	private final HashMap<String, Method> subs = new HashMap<>();
	private final ArrayList<Object[]> waiting = new ArrayList<>(); // {event, sender or null, ResumableSub}

	public BA(String packageName, String className, Object unused) {
		this.className = className;
	}

	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods())
			if (m.getName().startsWith("_")) subs.put(m.getName().substring(1).toLowerCase(), m);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * A missing sub gives null here even when throwErrorIfMissingSub is true, whereas B4J's BA
	 * raises an error. Any exception a sub throws is only printed and swallowed.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		if (!Platform.isFxApplicationThread()) {
			Platform.runLater(() -> raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params));
			return null;
		}
		String name = event.toLowerCase();
		try {
			for (Object[] w : waiting)
				if (w[0].equals(name) && (w[1] == null || w[1] == sender)) {
					waiting.remove(w);
					((ResumableSub) w[2]).resume(this, params);
					return null;
				}
			Method sub = subs.get(name);
			return sub == null ? null : sub.invoke(null, params);
		} catch (Throwable e) {
			printException(e instanceof InvocationTargetException ? e.getCause() : e, true);
			return null;
		}
	}

	public void waitFor(String event, ResumableSub sub, Object sender) {
		waiting.add(new Object[] {event.toLowerCase(), sender, sub});
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public static void runInBackground(Runnable job) {
		Thread thread = new Thread(job);
		thread.setDaemon(true);
		thread.start();
	}

	public static void printException(Throwable e, boolean unused) {
		e.printStackTrace();
	}

	public static String NumberToString(double value) {
		return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
	}

	public static String ObjectToString(Object o) {
		return o instanceof Double ? NumberToString((Double) o) : String.valueOf(o);
	}

	public static char ObjectToChar(Object o) {
		return String.valueOf(o).charAt(0);
	}

	public static String TypeToString(Object type, boolean unused) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : type.getClass().getFields()) {
			try {
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append("=").append(ObjectToString(f.get(type)));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append("]").toString();
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}
}
