/*
 * Value key pairing a type with an annotation class, where NoAnnotationMarker stands for no
 * annotation. Equality and hashing use both classes.
 */
package unnamed;

public final class TypeKey {
    public final Class annotationClass;
    public final Class type;

    public TypeKey(Class annotationClass, Class type) {
        this.annotationClass = annotationClass;
        this.type = type;
    }

    public static TypeKey of(Class type) {
        return new TypeKey(NoAnnotationMarker.class, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The classes must match exactly; subclasses never compare equal.
        if (obj == null || TypeKey.class != obj.getClass()) {
            return false;
        }
        TypeKey typeKey = (TypeKey) obj;
        return this.type.equals(typeKey.type) && this.annotationClass.equals(typeKey.annotationClass);
    }

    @Override
    public int hashCode() {
        return (this.type.hashCode() * 31) + this.annotationClass.hashCode();
    }

    @Override
    public String toString() {
        // An unannotated key prints just the type name, such as "java.lang.String"; otherwise it
        // prints "@", the annotation class name, a space and the type name.
        if (this.annotationClass == NoAnnotationMarker.class) {
            return this.type.getName();
        }
        return "@" + this.annotationClass.getName() + " " + this.type.getName();
    }
}
