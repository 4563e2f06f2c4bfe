/*
 * Builds one Gson instance per serializer. Its naming strategy reads names by reflection from the
 * first of four annotation types present on a field, and its two exclusion strategies check
 * SerializationFlags separately for writing and reading. toJson and both fromJson overloads only
 * delegate to that instance, so all naming and skipping rules live in the builder, which runs when
 * the field is initialised.
 */
package com.appsflyer.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import ObnoRex.NameAlias;
import ObnoRex.SerializationFlags;

/**
 * The project's JSON serializer (Gson). A field's JSON name comes from ObnoRex.NameAlias or its other names
 * (json.FieldName, json_fruits.JsonField, fIqNkl5_fruits.JsonName), falling back to the Java name when the
 * given name is empty; ObnoRex.SerializationFlags leaves a field out of writing or reading.
 */
public class GsonSerializer {
    /**
     * Order matters because names() stops at the first annotation present, so a field carrying
     * NameAlias and another of these uses the NameAlias names. Each listed type must declare
     * value() and alternate(), or names() throws IllegalStateException.
     */
    private static final List<Class<? extends Annotation>> NAME_ANNOTATIONS = Arrays.asList(NameAlias.class,
            json.FieldName.class, json_fruits.JsonField.class, fIqNkl5_fruits.JsonName.class);

    private final Gson gson = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field field) {
                    String[] names = names(field);
                    // A present annotation with an empty value() keeps the Java field name. For
                    // example, value "" on a field named uid writes the key uid, while its
                    // alternates still apply when reading.
                    return names == null || names[0].isEmpty() ? field.getName() : names[0];
                }

                @Override
                public List<String> alternateNames(Field field) {
                    String[] names = names(field);
                    // Drops names[0], which translateName already uses, so only the extra names
                    // are offered as alternates. An annotation with no alternates yields an empty
                    // list.
                    return names == null ? List.of() : Arrays.asList(names).subList(1, names.length);
                }
            })
            .addSerializationExclusionStrategy(new Flags(true))
            .addDeserializationExclusionStrategy(new Flags(false))
            .create();

    // the bootstrap's set-up with the config name and a flag: nothing reads them, so nothing is kept
    public static void configure(String configName, boolean flag) {
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    // value() followed by alternate() of the field's name annotation, or null
    private static String[] names(Field field) {
        for (Class<? extends Annotation> type : NAME_ANNOTATIONS) {
            Annotation annotation = field.getAnnotation(type);
            if (annotation != null) {
                try {
                    // Looking the methods up by name lets one routine read all four annotation
                    // types.
                    String[] alternate = (String[]) type.getMethod("alternate").invoke(annotation);
                    String[] names = new String[alternate.length + 1];
                    names[0] = (String) type.getMethod("value").invoke(annotation);
                    System.arraycopy(alternate, 0, names, 1, alternate.length);
                    return names;
                } catch (ReflectiveOperationException e) {
                    // A listed annotation lacking value() or alternate() surfaces as an unchecked
                    // exception from inside Gson's naming call.
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    private static class Flags implements ExclusionStrategy {
        private final boolean serializing;

        Flags(boolean serializing) {
            this.serializing = serializing;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            SerializationFlags flags = field.getAnnotation(SerializationFlags.class);
            // Skips a field only when it is annotated and the flag for the current direction is
            // false. For example, serialize=false with deserialize=true means the field is read
            // from JSON but never written.
            return flags != null && !(serializing ? flags.serialize() : flags.deserialize());
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
}
