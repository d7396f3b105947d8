// Stand-in for B4J's runtime (JFX), written for GiroScan from main.java's calls: message box, fonts,
// images, colours and the clipboard.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.image.Image;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;

public class JFX {
	public final Colors Colors = new Colors();

	public void Msgbox(Form owner, String message, String title) {
		Alert alert = new Alert(Alert.AlertType.NONE, message, ButtonType.OK);
		alert.initOwner(owner.stage);
		alert.setTitle(title);
		alert.showAndWait();
	}

	public Font CreateFont(String family, double size, boolean bold, boolean italic) {
		return Font.font(family.isEmpty() ? null : family, bold ? FontWeight.BOLD : FontWeight.NORMAL, italic ? FontPosture.ITALIC : FontPosture.REGULAR, size);
	}

	public static AbsObjectWrapper<Image> LoadImage(String dir, String fileName) throws IOException {
		return AbsObjectWrapper.ConvertToWrapper(new AbsObjectWrapper<Image>(), new Image(File.OpenInput(dir, fileName).getObject()));
	}

	public static class Colors {
		public final Paint Green = Color.GREEN;
		public final Paint Red = Color.RED;
	}

	public static class ClipboardWrapper {
		public static void SetString(String text) {
			ClipboardContent content = new ClipboardContent();
			content.putString(text);
			Clipboard.getSystemClipboard().setContent(content);
		}

		public static String GetString() {
			return Clipboard.getSystemClipboard().getString();
		}
	}
}
