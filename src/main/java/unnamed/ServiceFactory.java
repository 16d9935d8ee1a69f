/*
 * Builds one of three services, picked by kind, from an owner object whose expected type depends
 * on that kind. Each branch takes its Context and ResultListener from the AppContext singleton.
 * Kind 0 pairs LocaleSettings with a LocaleStorage, kind 1 first sets up the DispatchBackend with
 * the JSON serializer, and any other kind wraps a LoggingConfig in a LogTransport for a throttler.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class ServiceFactory extends AbstractFactory {
    public final int kind;

    @Override
    public final Object create(Object owner) {
        // owner must match the branch's cast, LocaleSettings, LoggingOptions or LoggingConfig, or
        // a ClassCastException is raised.
        switch (kind) {
            case 0: {
                LocaleSettings settings = (LocaleSettings) owner;
                AppContext appContext = AppContext.getInstance();

                Context context = AppContext.getInstance().getContext();
                LocaleStorage storage = new LocaleStorage(context, settings);

                Context serviceContext = appContext.getContext();
                ResultListener listener = (ResultListener) appContext.get(ResultListener.class);
                return new LocaleConfig(serviceContext, listener, storage);
            }

            case 1: {
                LoggingOptions options = (LoggingOptions) owner;
                AppContext appContext = AppContext.getInstance();

                Context context = AppContext.getInstance().getContext();

                ArrayList writers = new ArrayList<>();
                BitmapFilters formatter = new BitmapFilters();

                // initialize must run before getInstance so the backend exists when
                // JsonSerializer.INSTANCE is registered.
                DispatchBackend.initialize(context);
                DispatchBackend.getInstance().register(JsonSerializer.INSTANCE);
                JsonSerializer.SUPPORTED_FORMATS.contains(new PayloadEncoding("json"));

                writers.add(formatter);

                Context serviceContext = appContext.getContext();
                ResultListener listener = (ResultListener) appContext.get(ResultListener.class);
                return new LoggingService(serviceContext, listener);
            }

            // Every kind other than 0 and 1 lands here, so an unexpected kind still expects a
            // LoggingConfig.
            default: {
                LoggingConfig request = (LoggingConfig) owner;
                AppContext appContext = AppContext.getInstance();

                Context context = AppContext.getInstance().getContext();
                LogTransport client = new LogTransport(context, request);

                // The throttler receives the config's appId alongside a transport built from the
                // same config.
                String appId = request.appId;
                Context serviceContext = appContext.getContext();
                ResultListener listener = (ResultListener) appContext.get(ResultListener.class);
                return new BarcodeScanThrottler(serviceContext, listener, client, appId);
            }
        }
    }

    public ServiceFactory(int kind) {
        super(3);
        this.kind = kind;
    }
}
