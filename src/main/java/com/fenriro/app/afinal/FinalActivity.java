/*
 * Lets an activity fill its view fields and click handlers from annotations. Once the layout is
 * set, each field marked with ViewInject gets the view with the given id. The handler names in the
 * annotation are resolved by reflection to methods of the activity, which are then called on click
 * or item click.
 */
package com.fenriro.app.afinal;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.fenriro.app.afinal.annotation.view.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FinalActivity extends Activity {

	// Sets each @ViewInject field to its view and binds the named handlers that exist.
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// getDeclaredFields covers only the runtime class's own fields, not inherited ones.
		for (Field field : getClass().getDeclaredFields()) {
			ViewInject inject = field.getAnnotation(ViewInject.class);
			if (inject == null) {
				continue;
			}
			View view = findViewById(inject.id());
			try {
				field.setAccessible(true);
				// If no view has the id, the field is set to null and no listener is bound.
				field.set(this, view);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			final Method click = method(inject.click(), View.class);
			if (view != null && click != null) {
				view.setOnClickListener(v -> invoke(click, v));
			}
			final Method itemClick = method(inject.itemClick(), AdapterView.class, View.class, int.class, long.class);
			if (view instanceof AdapterView && itemClick != null) {
				((AdapterView<?>) view).setOnItemClickListener((parent, v, position, id) -> invoke(itemClick, parent, v, position, id));
			}
		}
	}

	private Method method(String name, Class<?>... types) {
		try {
			// An empty name, the annotation default, means no handler. getMethod finds only public
			// methods, so a name with other parameter types or a non-public method is ignored.
			return name.length() == 0 ? null : getClass().getMethod(name, types);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	private void invoke(Method method, Object... args) {
		try {
			method.invoke(this, args);
		} catch (Exception e) {
			// An exception thrown by a handler arrives wrapped twice, first in
			// InvocationTargetException and then in RuntimeException.
			throw new RuntimeException(e);
		}
	}
}
