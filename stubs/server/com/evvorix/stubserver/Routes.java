package com.evvorix.stubserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Path -> handler. Paths are the ones of navigation.ApiUrls without the base address
 * (e.g. "api/user/logout"). add(): the caller must be logged in (token cookie), else 602;
 * open(): no token needed.
 */
public class Routes {
    static final class Route {
        final Handler handler;
        final boolean open;

        Route(Handler handler, boolean open) {
            this.handler = handler;
            this.open = open;
        }
    }

    final Map<String, Route> map = new HashMap<>();

    public Routes add(String path, Handler h) {
        return put(path, new Route(h, false));
    }

    public Routes open(String path, Handler h) {
        return put(path, new Route(h, true));
    }

    /** The registered paths. */
    public java.util.Set<String> paths() {
        return map.keySet();
    }

    private Routes put(String path, Route r) {
        if (map.put(strip(path), r) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
        return this;
    }

    Route get(String path) {
        return map.get(strip(path));
    }

    private static String strip(String p) {
        return p.startsWith("/") ? p.substring(1) : p;
    }
}
