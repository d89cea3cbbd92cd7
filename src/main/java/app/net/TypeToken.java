/*
 * Captures T as a ParameterizedType from an anonymous subclass such as new
 * TypeToken<Page<Item>>(){}. Direct or non-generic use fails the casts.
 */
package app.net;

import java.lang.reflect.ParameterizedType;

public class TypeToken<T> {

    public final ParameterizedType parameterizedType;

    public TypeToken() {
        this.parameterizedType = (ParameterizedType) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
