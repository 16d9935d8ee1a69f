/*
 * Looks up providers by type key; the default methods build keys from classes and unwrap
 * providers. resolveOrNull returns null when findFactory finds nothing, while resolveAll calls get
 * directly on lookupFactory's result.
 */
package unnamed;

import java.util.Set;

public interface ServiceLocator {

    Provider2 findFactory(TypeKey typeKey);

    Provider2 lookupFactory(TypeKey typeKey);

    default Provider2 findFactoryByClass(Class cls) {
        return findFactory(TypeKey.of(cls));
    }

    default Set resolveAll(TypeKey typeKey) {
        return (Set) lookupFactory(typeKey).get();
    }

    default Object resolve(Class cls) {
        return resolveOrNull(TypeKey.of(cls));
    }

    default Object resolveOrNull(TypeKey typeKey) {
        Provider2 factory = findFactory(typeKey);
        if (factory == null) {
            return null;
        }
        return factory.get();
    }
}
