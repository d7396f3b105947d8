// Stand-in for B4J's runtime (FxBA), written for GiroScan from main.java's calls: the BA of a JavaFX program.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.application.Application;

public class FxBA extends BA {
	public static Application application;

	public FxBA(String packageName, String className, Object unused) {
		super(packageName, className, unused);
	}
}
