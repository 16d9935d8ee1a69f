package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A name shared by several merged library classes. Built from an object it is Play services'
 * toString helper (Objects.ToStringHelper): add collects name=value pairs and toString prints
 * them as Name{a=1, b=2}. handleBack belongs to a back callback owner the app never registers.
 */
public final class Request {
    public final Object owner;
    public final ArrayList fields = new ArrayList();
    // The config and handler maps of an ML Kit pipeline request (HandlerMaps copies them).
    public final HashMap configs = new HashMap();
    public final HashMap handlers = new HashMap();

    public Request(Object owner) {
        this.owner = owner;
    }

    // Kind 7: FieldDescriptor's builder, started from the field's name.
    public Request(int kind, String name) {
        this.owner = name;
    }

    // Kind 28: a messaging RPC call, the client and the request it sends.
    public Request(int kind, Object owner, Object payload) {
        this.owner = owner;
        this.fields.add(payload);
    }

    // A request of a loaded record, with the loader and the manager's config (HolderCallback).
    public Request(Object record, Object loader, Object config) {
        this.owner = record;
        this.fields.add(loader);
        this.fields.add(config);
    }

    public final Request add(Object value, String name) {
        fields.add(name + "=" + value);
        return this;
    }

    public final void handleBack() {
        throw new UnsupportedOperationException("No back handling for " + owner);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(100).append(owner.getClass().getSimpleName()).append('{');
        for (int i = 0; i < fields.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(fields.get(i));
        }
        return sb.append('}').toString();
    }
}
