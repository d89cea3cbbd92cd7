/*
 * Declares a source-retained annotation with an empty Java target list, which Java code cannot
 * place on declarations.
 */
package app.parcel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@L5.e_2(L5.a_2.SOURCE)
@L5.f_2(allowedTargets = L5.b_2.PROPERTY)
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface InternalMarker
{
}
