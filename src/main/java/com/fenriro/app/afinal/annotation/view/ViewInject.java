/*
 * Marks a field that FinalActivity fills with the view of the given id, binding the named public
 * handlers.
 */
package com.fenriro.app.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
	int id();
	String click() default "";
	String itemClick() default "";
}
