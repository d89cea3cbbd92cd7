package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import x3.k_2;
import x3.o_2;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
@k_2(modifier = o_2.FINAL)
public @interface FinalField {
}
