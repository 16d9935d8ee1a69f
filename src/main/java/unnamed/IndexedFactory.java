package unnamed;

import android.content.Context;

/** ML Kit component factories, by kind: 12 the instance-id provider. */
public final class IndexedFactory implements Transform {
    public final int kind;

    public IndexedFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object transform(ComponentContainer container) {
        return new MlKitInstanceIdProvider((Context) container.get(Context.class));
    }
}
