// Stand-in for B4J's runtime (DateTime), written for GiroScan from main.java's calls.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;

public class DateTime {
	private static String dateFormat = "MM/dd/yyyy";

	public static void setDateFormat(String pattern) {
		dateFormat = pattern;
	}

	public static String Date(long ticks) {
		return new SimpleDateFormat(dateFormat).format(new java.util.Date(ticks));
	}

	public static long getNow() {
		return System.currentTimeMillis();
	}
}
