/*
 * Marks fields with a runtime-visible annotation; Error Prone's RequiredModifiers check reports
 * any field carrying it that is not declared final.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.google.errorprone.annotations.Modifier;
import com.google.errorprone.annotations.RequiredModifiers;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
@RequiredModifiers(modifier = Modifier.FINAL)
public @interface FinalField {
}
