package reflect;

/** reflect.TypeReference under the name reflect.TypeRef. */
public abstract class TypeRef<T> extends TypeReference<T> {
}
