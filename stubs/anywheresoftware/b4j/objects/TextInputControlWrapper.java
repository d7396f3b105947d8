// Stand-in for B4J's runtime (TextField), written for GiroScan from main.java's calls.
package anywheresoftware.b4j.objects;

import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;

public class TextInputControlWrapper<T extends TextInputControl> extends NodeWrapper<T> {
	public String getText() {
		return getObject().getText();
	}

	public void setText(String text) {
		getObject().setText(text);
	}

	public void setEditable(boolean editable) {
		getObject().setEditable(editable);
	}

	public static class TextFieldWrapper extends TextInputControlWrapper<TextField> {
	}
}
