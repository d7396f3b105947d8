// Stand-in for B4J's runtime (Regex), written for GiroScan from main.java's calls.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Regex {
	public static String[] Split(String pattern, String text) {
		return Pattern.compile(pattern).split(text);
	}

	public static MatcherWrapper Matcher(String pattern, String text) {
		return AbsObjectWrapper.ConvertToWrapper(new MatcherWrapper(), Pattern.compile(pattern).matcher(text));
	}

	public static class MatcherWrapper extends AbsObjectWrapper<Matcher> {
		public boolean Find() {
			return getObject().find();
		}

		public String Group(int index) {
			return getObject().group(index);
		}
	}
}
