// Stand-in for B4J's runtime (TableView), written for GiroScan from main.java's calls: text columns that
// show the cells of each row's Object[].
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

public class TableViewWrapper extends NodeWrapper<TableView<Object[]>> {
	public void SetColumns(List titles) {
		getObject().getColumns().clear();
		for (int i = 0; i < titles.getSize(); i++) {
			int index = i;
			TableColumn<Object[], Object> column = new TableColumn<>(String.valueOf(titles.Get(i)));
			column.setCellValueFactory(row -> new ReadOnlyObjectWrapper<>(row.getValue()[index]));
			getObject().getColumns().add(column);
		}
	}

	public void SetColumnWidth(int index, double width) {
		getObject().getColumns().get(index).setPrefWidth(width);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public List getItems() {
		return AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) getObject().getItems());
	}
}
