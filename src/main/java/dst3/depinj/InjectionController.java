/*
 * For each field marked Autowired on the object's class or any superclass, builds a new instance
 * of the field's type with its no-argument constructor and stores it, forcing access to both.
 * Callers share the one instance from getController. Reflective failures are rethrown unchecked,
 * naming the field.
 */
package dst3.depinj;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import dst3.depinj.annotation.Autowired;

public class InjectionController implements IInjectionController {
	private final static IInjectionController controller = new InjectionController();

	public static IInjectionController getController() {
		return controller;
	}

	@Override
	public void initialize(Object obj) {
		for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.getAnnotation(Autowired.class) == null) continue;
				try {
					// A Component value runs its own injection in its constructor.
					Constructor<?> constructor = field.getType().getDeclaredConstructor();
					constructor.setAccessible(true);
					field.setAccessible(true);
					field.set(obj, constructor.newInstance());
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException("Cannot set Autowired field " + field, e);
				}
			}
		}
	}
}
