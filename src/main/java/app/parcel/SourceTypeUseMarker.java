/*
 * Declares a type-use annotation that the compiler discards, so it never reaches class files or
 * run time.
 */
package app.parcel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@L5.e_2(L5.a_2.SOURCE)
@L5.f_2(allowedTargets = L5.b_2.TYPE)
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE_USE)
public @interface SourceTypeUseMarker
{
}
