/*
 * Shows a dialog as an overlay on the parent pane: a dimmed StackPane, centred on which is a white
 * box holding the title, the content and a row of buttons. The content is either a label with the
 * given text or the view of an input template. _initialize must run first, because _showcontent
 * uses ba and _mparent. Each button removes the overlay from the parent, tells the template which
 * answer was chosen, and raises "complete" with that answer. _mbase always holds the overlay shown
 * last.
 */
package ch.appart.giroscanbase;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public class b4xdialog {
	public BA ba;
	public String _title = "";
	public B4XViewWrapper _mparent = null;
	public B4XViewWrapper _mbase = null; // the dialog shown over the parent

	public String _initialize(BA _ba, B4XViewWrapper _parent) throws Exception {
		ba = _ba;
		_mparent = _parent;
		_mbase = new B4XViewWrapper();
		return "";
	}

	public Object _showtemplate(b4xinputtemplate _template, String _yes, String _no, String _cancel) throws Exception {
		// The template's _mbase must already wrap a JavaFX Node, or this cast throws.
		return _showcontent(_template, (Node) _template._mbase.getObject(), _yes, _no, _cancel);
	}

	public Object _show(String _text, String _yes, String _no, String _cancel) throws Exception {
		return _showcontent(null, new Label(_text), _yes, _no, _cancel);
	}

	// shows the title, the content and one button per non-empty text; returns the sender of the Complete event
	private Object _showcontent(b4xinputtemplate _template, Node _content, String _yes, String _no, String _cancel) {
		Label _lbltitle = new Label(_title);
		_lbltitle.setStyle("-fx-font-weight: bold;");
		HBox _buttons = new HBox(10);
		VBox _box = new VBox(10, _lbltitle, _content, _buttons);
		_box.setPadding(new Insets(15));
		// Capping the box at its preferred size stops the StackPane from stretching it to full
		// size, so it stays centred over the dimmed background.
		_box.setMaxSize(Region.USE_PREF_SIZE, Region.USE_PREF_SIZE);
		_box.setStyle("-fx-background-color: white;");
		StackPane _background = new StackPane(_box);
		_background.setStyle("-fx-background-color: rgba(0, 0, 0, 0.4);");
		// Anchors of 0 on all four sides stretch the background over the whole parent, but only
		// when the parent is an AnchorPane.
		AnchorPane.setTopAnchor(_background, 0d);
		AnchorPane.setBottomAnchor(_background, 0d);
		AnchorPane.setLeftAnchor(_background, 0d);
		AnchorPane.setRightAnchor(_background, 0d);
		String[] _texts = new String[]{_yes, _no, _cancel};
		int[] _results = new int[]{B4XViewWrapper.XUI.DialogResponse_Positive, B4XViewWrapper.XUI.DialogResponse_Negative, B4XViewWrapper.XUI.DialogResponse_Cancel};
		for (int i = 0; i < _texts.length; i++) {
			// An empty text gives no button. For example, _show(text, "OK", "", "") shows one
			// button whose answer is DialogResponse_Positive (-1). A null text would throw here.
			if (_texts[i].length() == 0) {
				continue;
			}
			// A final copy of the answer is needed for the lambda, which cannot capture the
			// changing index i.
			final int _result = _results[i];
			Button _btn = new Button(_texts[i]);
			_btn.setOnAction(e -> {
				((Pane) _mparent.getObject()).getChildren().remove(_background);
				if (_template != null) {
					_template._dialogclosed(_result);
				}
				// The sender is the same _background object that _showcontent returns, so a caller
				// can wait for "complete" filtered to this one dialog.
				ba.raiseEvent(_background, "complete", _result);
			});
			_buttons.getChildren().add(_btn);
		}
		((Pane) _mparent.getObject()).getChildren().add(_background);
		_mbase.setObject(_background);
		return _background;
	}
}
