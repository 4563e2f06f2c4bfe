/*
 * Recovers the type argument that an anonymous subclass supplies, by reading its generic
 * superclass through reflection.
 */
package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Captures a generic type: {@code new TypeReference<Set<String>>() {}.getType()}. */
public abstract class TypeReference<T> {

    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
