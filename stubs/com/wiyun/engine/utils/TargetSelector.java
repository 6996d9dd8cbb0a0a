// Plain stand-in for the 2D engine's target selector: keeps a target, a method signature and arguments and calls the method by reflection.
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {
	private final Object target;
	private final String selector;
	private final Object[] args;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		this.selector = selector;
		this.args = args;
	}

	public Object getTarget() { return target; }

	public Object invoke() {
		int open = selector.indexOf('(');
		String name = (open < 0 ? selector : selector.substring(0, open)).trim();
		Class<?>[] types = {};
		if (open >= 0) {
			String list = selector.substring(open + 1, selector.lastIndexOf(')')).trim();
			if (!list.isEmpty()) {
				String[] names = list.split(",");
				types = new Class<?>[names.length];
				for (int i = 0; i < names.length; i++)
					types[i] = type(names[i].trim());
			}
		}
		try {
			Method m = target.getClass().getMethod(name, types);
			m.setAccessible(true);
			return m.invoke(target, types.length == 0 ? new Object[0] : args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			if (cause instanceof Error)
				throw (Error) cause;
			throw new RuntimeException(cause);
		} catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
	}

	private static Class<?> type(String name) {
		switch (name) {
		case "int":
			return int.class;
		case "float":
			return float.class;
		case "boolean":
			return boolean.class;
		case "String":
			return String.class;
		case "Object":
			return Object.class;
		default:
			throw new IllegalArgumentException("unknown parameter type: " + name);
		}
	}
}
