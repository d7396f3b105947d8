// Stand-in for B4J's runtime (the keywords in Common), written for GiroScan from main.java's calls.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final File File = new File();
	public static final Regex Regex = new Regex();
	public static double Density = 1;

	public static void setDensity(double dpi) {
		Density = dpi / 96;
	}

	public static void Log(String message) {
		System.out.println(message);
	}

	public static void LogDebug(String message) {
		Log(message);
	}

	public static List ArrayToList(Object[] array) {
		return AbsObjectWrapper.ConvertToWrapper(new List(), Arrays.asList(array));
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		// This stub always formats with US symbols, such as "." for decimals, while B4X's
		// NumberFormat2 uses the default locale.
		NumberFormat format = NumberFormat.getInstance(Locale.US);
		format.setMinimumIntegerDigits(minimumIntegers);
		format.setMaximumFractionDigits(maximumFractions);
		format.setMinimumFractionDigits(minimumFractions);
		format.setGroupingUsed(groupingUsed);
		return format.format(number);
	}

	public static double Round2(double number, int digits) {
		double shift = Math.pow(10, digits);
		return Math.round(number * shift) / shift;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static Exception LastException(BA ba) {
		return ba.lastException;
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
		ba.waitFor(event, sub, sender);
	}

	public static String GetSystemProperty(String key, String defaultValue) {
		return System.getProperty(key, defaultValue);
	}

	public static String GetEnvironmentVariable(String name, String defaultValue) {
		String value = System.getenv(name);
		return value == null ? defaultValue : value;
	}
}
