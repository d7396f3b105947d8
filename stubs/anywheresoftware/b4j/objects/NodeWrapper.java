// Stand-in for B4J's runtime (Node), written for GiroScan from main.java's calls.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.scene.Node;

public class NodeWrapper<T extends Node> extends AbsObjectWrapper<T> {
	public static class ConcreteNodeWrapper extends NodeWrapper<Node> {
	}
}
