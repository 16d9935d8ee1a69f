/*
 * Copies a request's configs and handlers into two fresh HashMaps once, in the constructor.
 */
package unnamed;

import java.util.HashMap;

public final class HandlerMaps {
    public final HashMap configMap;
    public final HashMap handlerMap;

    public HandlerMaps(Request request) {
        this.configMap = new HashMap(request.configs);
        this.handlerMap = new HashMap(request.handlers);
    }
}
