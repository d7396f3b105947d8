// Stand-in for the AWT robot library (butt.droid.awtRobot), written for GiroScan from main.java's calls:
// puts the text on the system clipboard and presses Ctrl+V into the focused window. The clipboard is set
// through JavaFX's, which this program holds already: AWT's, taken turn about with it, drops every other text.
package butt.droid.awtRobot;

import anywheresoftware.b4j.objects.JFX;
import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;

public class AWTRobot {
	private Robot robot;

	public void RobotPaste(String text) throws AWTException {
		if (robot == null) robot = new Robot();
		JFX.ClipboardWrapper.SetString(text);
		robot.keyPress(KeyEvent.VK_CONTROL);
		robot.keyPress(KeyEvent.VK_V);
		robot.keyRelease(KeyEvent.VK_V);
		robot.keyRelease(KeyEvent.VK_CONTROL);
	}
}
