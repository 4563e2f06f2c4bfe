package ObnoRex;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Gives a field or method a name, with optional alternate names.
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface NameAlias {

    /** Returns the primary name. */
    String value();

    /**
     * Returns further names that stand for the same field or method as
     * {@link #value()}. Empty by default.
     */
    String[] alternate() default { };

}
