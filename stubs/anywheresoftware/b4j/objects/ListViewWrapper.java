// Stand-in for B4J's runtime (ListView), written for GiroScan from main.java's calls.
package anywheresoftware.b4j.objects;

import javafx.scene.control.ListView;

public class ListViewWrapper extends NodeWrapper<ListView<Object>> {
}
