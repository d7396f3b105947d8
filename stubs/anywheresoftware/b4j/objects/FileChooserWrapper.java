// Stand-in for B4J's runtime (FileChooser), written for GiroScan from main.java's calls.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import javafx.stage.FileChooser;

public class FileChooserWrapper extends AbsObjectWrapper<FileChooser> {
	public void Initialize() {
		setObject(new FileChooser());
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void SetExtensionFilter(String name, List extensions) {
		getObject().getExtensionFilters().setAll(new FileChooser.ExtensionFilter(name, (java.util.List) extensions.getObject()));
	}

	public String ShowSave(Form owner) {
		java.io.File file = getObject().showSaveDialog(owner.stage);
		return file == null ? "" : file.getPath();
	}
}
