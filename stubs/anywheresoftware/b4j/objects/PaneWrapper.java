// Stand-in for B4J's runtime (Pane and LoadLayout), written for GiroScan from main.java's calls: loads
// Files/<name>.fxml, puts each view with an fx:id into the module's field _<id in lower case>, where the
// module has one, and wires each button's press to <id>_Action and <id>_Click.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Field;
import java.util.Map;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.layout.Pane;

public class PaneWrapper extends NodeWrapper<Pane> {
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void LoadLayout(BA ba, String name) throws Exception {
		FXMLLoader loader = new FXMLLoader(PaneWrapper.class.getResource("/Files/" + name + ".fxml"));
		getObject().getChildren().add(loader.load());
		Class<?> module = Class.forName(ba.className);
		for (Map.Entry<String, Object> view : loader.getNamespace().entrySet()) {
			if (!(view.getValue() instanceof Node)) continue;
			String id = view.getKey();
			for (Field field : module.getFields())
				if (field.getName().equalsIgnoreCase("_" + id)) ((AbsObjectWrapper) field.get(null)).setObject(view.getValue());
			if (view.getValue() instanceof ButtonBase) ((ButtonBase) view.getValue()).setOnAction(e -> {
				ba.raiseEvent(view.getValue(), id + "_action");
				ba.raiseEvent(view.getValue(), id + "_click");
			});
		}
	}
}
