/*
 * Pairs a name with a map of annotations keyed by class. Equality and hashing use both parts, so
 * two descriptors with the same name but different maps are distinct.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String str, Map map) {
        this.name = str;
        this.properties = map;
    }

    public static Request builder(String str) {
        Request request;
        request = new Request(7, str);
        return request;
    }

    public static FieldDescriptor of(String str) {
        // Descriptors made here share Collections.EMPTY_MAP, which cannot be modified.
        return new FieldDescriptor(str, Collections.EMPTY_MAP);
    }

    public final Annotation getProperty(Class cls) {
        // Returns null when nothing is stored under cls; the cast fails if the stored value is not
        // an Annotation.
        return (Annotation) this.properties.get(cls);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Prints only the map's values, not its class keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
