// Stand-in for B4J's runtime (JavaObject), written for GiroScan from main.java's calls: calls a public
// method by its name and number of arguments, through a type that this program may reach.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.Arrays;

public class JavaObject extends AbsObjectWrapper<Object> {
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object target = getObject();
		int count = args == null ? 0 : args.length;
		ArrayDeque<Class<?>> types = new ArrayDeque<>(Arrays.asList(target.getClass()));
		while (!types.isEmpty()) {
			Class<?> type = types.poll();
			// Matches name and argument count only; B4J's JavaObject also checks argument types.
			for (Method m : type.getDeclaredMethods())
				if (m.getName().equals(name) && m.getParameterCount() == count && Modifier.isPublic(m.getModifiers())
						&& !Modifier.isStatic(m.getModifiers()) && m.canAccess(target)) return m.invoke(target, args);
			if (type.getSuperclass() != null) types.add(type.getSuperclass());
			types.addAll(Arrays.asList(type.getInterfaces()));
		}
		throw new NoSuchMethodException(name);
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		return AbsObjectWrapper.ConvertToWrapper(new JavaObject(), RunMethod(name, args));
	}
}
