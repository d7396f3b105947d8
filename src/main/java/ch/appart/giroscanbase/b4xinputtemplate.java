/*
 * Builds an input form in which a title label sits above one text field, stacked in a VBox with 5
 * pixels of spacing and wrapped as _mbase. _initialize must run first, because it creates the
 * controls, and on close the field's text is copied into _text.
 */
package ch.appart.giroscanbase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

public class b4xinputtemplate {
	public B4XViewWrapper _mbase = null;
	public LabelWrapper _lbltitle = null;
	public TextInputControlWrapper.TextFieldWrapper _textfield1 = null;
	public String _text = "";

	public String _initialize(BA _ba) throws Exception {
		_lbltitle = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), new Label());
		_textfield1 = AbsObjectWrapper.ConvertToWrapper(new TextInputControlWrapper.TextFieldWrapper(), new TextField());
		_mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new VBox(5, _lbltitle.getObject(), _textfield1.getObject()));
		return "";
	}

	// called by b4xdialog when the dialog closes
	public String _dialogclosed(int _result) {
		// _result is not read, so the text is copied whatever result code is passed.
		_text = _textfield1.getText();
		return "";
	}
}
