// Stand-in for the B4A JavaObject library: plain reflection on an object or a class.
package anywheresoftware.b4j.object;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	private boolean isStatic;

	/** The visible activity, else the module's context. */
	public void InitializeContext(BA ba) {
		setObject(ba.visibleActivity() != null ? ba.visibleActivity() : ba.context);
		isStatic = false;
	}

	/**
	 * Returns nothing in this stub, as do InitializeContext and InitializeNewInstance, unlike
	 * B4A's JavaObject, whose Initialize methods return the object itself so that calls can be
	 * chained.
	 */
	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		isStatic = true;
	}

	public void InitializeNewInstance(String className, Object[] args) throws Exception {
		for (Constructor<?> c : Class.forName(className).getConstructors()) {
			if (fits(c, args)) {
				try {
					setObject(c.newInstance(args));
				} catch (InvocationTargetException e) {
					throw cause(e);
				}
				isStatic = false;
				return;
			}
		}
		throw new NoSuchMethodException(className + " constructor");
	}

	/** Calls the public method of that name whose parameters take the arguments. */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Class<?> cls = isStatic ? (Class<?>) getObject() : getObject().getClass();
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(name) && fits(m, args)) {
				try {
					return m.invoke(isStatic ? null : getObject(), args);
				} catch (InvocationTargetException e) {
					throw cause(e);
				}
			}
		}
		throw new NoSuchMethodException(cls.getName() + "." + name);
	}

	private static boolean fits(Executable e, Object[] args) {
		Class<?>[] types = e.getParameterTypes();
		int n = args == null ? 0 : args.length;
		if (types.length != n)
			return false;
		for (int i = 0; i < n; i++) {
			if (args[i] == null ? types[i].isPrimitive() : !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]))
				return false;
		}
		return true;
	}

	private static Exception cause(InvocationTargetException e) {
		return e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
	}
}
