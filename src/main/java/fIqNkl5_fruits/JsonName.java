package fIqNkl5_fruits;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** ObnoRex.NameAlias under the name fIqNkl5_fruits.JsonName: the field's JSON name (com.appsflyer.gson.GsonSerializer reads it). */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonName {

    String value();

    String[] alternate() default { };
}
