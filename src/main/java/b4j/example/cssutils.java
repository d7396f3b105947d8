package b4j.example;

import anywheresoftware.b4j.objects.NodeWrapper;

public class cssutils {
	public static String _separator;

	public static String _process_globals() throws Exception {
		_separator = ";";
		return "";
	}

	// sets one property in the node's inline style, replacing an earlier value of the same key
	public static String _setstyleproperty(NodeWrapper.ConcreteNodeWrapper _node, String _key, String _value) throws Exception {
		StringBuilder _style = new StringBuilder();
		for (String _property : _node.getObject().getStyle().split(_separator)) {
			if (_property.trim().length() > 0 && !_property.split(":")[0].trim().equals(_key)) {
				_style.append(_property.trim()).append(_separator);
			}
		}
		_node.getObject().setStyle(_style + _key + ": " + _value + _separator);
		return "";
	}
}
