package ObnoRex;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies whether the field should be serialized and deserialized.
 * By default both {@code serialize} and {@code deserialize} are {@code true}.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SerializationFlags {

    boolean serialize() default true;

    boolean deserialize() default true;

}
