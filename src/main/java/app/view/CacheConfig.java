/*
 * Runtime-visible annotation that picks a cache type, HASH_MAP by default.
 */
package app.view;

import kotlinx.android.extensions.CacheImplementation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CacheConfig {
    CacheImplementation cache() default CacheImplementation.HASH_MAP;
}
