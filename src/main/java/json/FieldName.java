/*
 * Declares a run-time annotation for fields or methods: value carries the JSON name, and alternate
 * carries extra accepted names, empty unless given.
 */
package json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** ObnoRex.NameAlias under the name json.FieldName: the field's JSON name (com.appsflyer.gson.GsonSerializer reads it). */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldName {

    String value();

    String[] alternate() default { };
}
