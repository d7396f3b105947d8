// Stand-in for B4J's runtime (B4XView and XUI), written for GiroScan from main.java's calls.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	public static class XUI {
		public static final int DialogResponse_Positive = -1;
		public static final int DialogResponse_Negative = -2;
		public static final int DialogResponse_Cancel = -3;
	}
}
