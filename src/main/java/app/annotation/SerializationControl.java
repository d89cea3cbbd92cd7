/*
 * Runtime-retained, documented field annotation carrying two flags, serialize and deserialize,
 * both true unless set otherwise.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SerializationControl {

    boolean deserialize() default true;

    boolean serialize() default true;
}
