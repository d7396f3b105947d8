// Stand-in for B4J's runtime (Form), written for GiroScan from main.java's calls: a window whose root is
// an AnchorPane. A Form that was never initialized has no stage, and is no owner.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class Form {
	public Stage stage;
	private final PaneWrapper rootPane = new PaneWrapper();

	public void initWithStage(BA ba, Stage stage, int width, int height) {
		this.stage = stage;
		rootPane.setObject(new AnchorPane());
		stage.setScene(new Scene(rootPane.getObject(), width, height));
	}

	public void SetFormStyle(String style) {
		stage.initStyle(StageStyle.valueOf(style));
	}

	public PaneWrapper getRootPane() {
		return rootPane;
	}

	public void setIcon(Image icon) {
		stage.getIcons().add(icon);
	}

	public void Show() {
		stage.show();
	}
}
