/*
 * Supplies an identifier that persists in private shared preferences, creating a random UUID the
 * first time one is requested. The static COMPONENT tells a component container how to build this
 * class, with two required dependencies and an IndexedFactory.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;

public final class MlKitInstanceIdProvider {
    public final Context context;
    public static final ComponentSpec COMPONENT;

    static {
        ComponentSpecBuilder builder = ComponentSpec.builder(MlKitInstanceIdProvider.class);
        builder.add(Dependency.required(AppContext.class));
        builder.add(Dependency.required(Context.class));
        builder.factory = new IndexedFactory(12);
        COMPONENT = builder.build();
    }

    public MlKitInstanceIdProvider(Context context) {
        this.context = context;
    }

    /**
     * The method is synchronized, so two calls on one provider cannot both find no value and store
     * different UUIDs. apply updates the in-memory preferences at once, so the next read sees the
     * new id even before the disk write ends.
     */
    public final synchronized String getInstanceId() {
        String uuid;
        String string = this.context.getSharedPreferences("com.google.mlkit.internal", Context.MODE_PRIVATE).getString("ml_sdk_instance_id", null);
        if (string != null) {
            return string;
        }
        uuid = UUID.randomUUID().toString();

        this.context.getSharedPreferences("com.google.mlkit.internal", Context.MODE_PRIVATE).edit().putString("ml_sdk_instance_id", uuid).apply();

        return uuid;
    }
}
