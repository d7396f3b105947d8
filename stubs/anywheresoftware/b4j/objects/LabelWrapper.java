// Stand-in for B4J's runtime (Label), written for GiroScan from main.java's calls.
package anywheresoftware.b4j.objects;

import javafx.scene.control.Labeled;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;

public class LabelWrapper extends NodeWrapper<Labeled> {
	public void setText(String text) {
		getObject().setText(text);
	}

	public void setTextColor(Paint color) {
		getObject().setTextFill(color);
	}

	public void setFont(Font font) {
		getObject().setFont(font);
	}
}
