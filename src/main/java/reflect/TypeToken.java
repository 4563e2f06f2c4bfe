package reflect;

/** reflect.TypeReference under the name reflect.TypeToken. */
public abstract class TypeToken<T> extends TypeReference<T> {
}
