// Stand-in for the AWT robot library (butt.droid.awtRobot), written for GiroScan from main.java's calls:
// puts the text on the system clipboard and presses Ctrl+V into the focused window.
package butt.droid.awtRobot;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;

public class AWTRobot {
	private Robot robot;

	public void RobotPaste(String text) throws AWTException {
		if (robot == null) robot = new Robot();
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
		robot.keyPress(KeyEvent.VK_CONTROL);
		robot.keyPress(KeyEvent.VK_V);
		robot.keyRelease(KeyEvent.VK_V);
		robot.keyRelease(KeyEvent.VK_CONTROL);
	}
}
