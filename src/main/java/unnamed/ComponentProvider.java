/*
 * Builds one of three objects on each get() call, chosen by kind, casting the two constructor
 * arguments to what that kind needs. Kind 0 sorts a component spec's dependencies into read-only
 * sets on a new ComponentContainer and hands it to the spec's transform. Kind 1 makes a
 * ContextStorage. Any other kind reads a data-collection default flag into a new
 * DataCollectionState. Nothing is cached, so every call builds a fresh object.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentProvider implements Provider2 {
    /**
     * Selects the branch in get(); what firstArg and secondArg must be depends on it.
     */
    public final int kind;

    public final Object firstArg;
    public final Object secondArg;

    public ComponentProvider(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                ComponentDescriptor descriptor = (ComponentDescriptor) this.firstArg;
                ComponentSpec spec = (ComponentSpec) this.secondArg;
                Transform transformer = spec.transform;
                ComponentContainer container = new ComponentContainer();

                Set<Dependency> dependencies = spec.dependencies;
                Set publishers = spec.publishers;

                HashSet required = new HashSet();
                HashSet optional = new HashSet();
                HashSet deferred = new HashSet();
                HashSet requiredDeferred = new HashSet();
                HashSet optionalDeferred = new HashSet();

                // Dependency kind 0 goes to required, kind 2 to deferred whatever its injection,
                // and any other kind to optional; for kinds other than 2, injection 2 moves it to
                // the matching deferred set instead. For example kind 1 with injection 2 lands in
                // optionalDeferred.
                for (Dependency dep : dependencies) {
                    boolean isRequired = dep.kind == 0;
                    int injection = dep.injection;
                    TypeKey clazz = dep.key;
                    if (isRequired) {
                        if (injection == 2) {
                            requiredDeferred.add(clazz);
                        } else {
                            required.add(clazz);
                        }
                    } else if (dep.kind == 2) {
                        deferred.add(clazz);
                    } else if (injection == 2) {
                        optionalDeferred.add(clazz);
                    } else {
                        optional.add(clazz);
                    }
                }
                // A spec with any publishers also lists Publisher among its required types.
                if (!publishers.isEmpty()) {
                    required.add(TypeKey.of(Publisher.class));
                }
                container.required = Collections.unmodifiableSet(required);
                container.optional = Collections.unmodifiableSet(optional);
                Collections.unmodifiableSet(deferred);
                container.requiredDeferred = Collections.unmodifiableSet(requiredDeferred);
                container.optionalDeferred = Collections.unmodifiableSet(optionalDeferred);
                container.descriptor = descriptor;
                return transformer.transform(container);
            }
            case 1: {
                Context context = (Context) this.firstArg;
                String componentName = (String) this.secondArg;
                return new ContextStorage(context, componentName);
            }
            default: {
                SubscriptionStore descriptor = (SubscriptionStore) this.firstArg;
                Context appContext = (Context) this.secondArg;
                String descriptorName = descriptor.getName();
                Publisher publisher = (Publisher) descriptor.container.get(Publisher.class);
                DataCollectionState state = new DataCollectionState();
                Context protectedContext = appContext.createDeviceProtectedStorageContext();
                // Device-protected storage can be read before the user unlocks the device; the
                // file name is the prefix plus the store's name, so each store keeps its own flag.
                SharedPreferences prefs = protectedContext.getSharedPreferences("com.google.firebase.common.prefs:".concat(descriptorName), Context.MODE_PRIVATE);
                boolean enabled = true;
                // A stored preference wins; otherwise the manifest meta-data flag is used, and if
                // neither exists or the package lookup fails, enabled stays true.
                if (prefs.contains("firebase_data_collection_default_enabled")) {
                    enabled = prefs.getBoolean("firebase_data_collection_default_enabled", true);
                } else {
                    try {
                        PackageManager manager = protectedContext.getPackageManager();
                        if (manager == null) {
                            // no-op
                        } else {
                            // 128 is PackageManager.GET_META_DATA, without which info.metaData
                            // would be null.
                            ApplicationInfo info = manager.getApplicationInfo(protectedContext.getPackageName(), 128);
                            if (info == null || info.metaData == null || !info.metaData.containsKey("firebase_data_collection_default_enabled")) {
                                // no-op
                            } else {
                                enabled = info.metaData.getBoolean("firebase_data_collection_default_enabled");
                            }
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
                state.enabled = enabled;
                return state;
            }
        }
    }
}
