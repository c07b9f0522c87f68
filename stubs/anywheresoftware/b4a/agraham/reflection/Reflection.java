// Stand-in for the B4A Reflection library; only RunStaticMethod is used: a static call by reflection.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.InvocationTargetException;

public class Reflection {
	/** Calls className.method with args, the parameter types given by class name. */
	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		Class<?>[] ts = new Class<?>[types == null ? 0 : types.length];
		for (int i = 0; i < ts.length; i++)
			ts[i] = Class.forName(types[i]);
		try {
			return Class.forName(className).getMethod(method, ts).invoke(null, args);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}
}
