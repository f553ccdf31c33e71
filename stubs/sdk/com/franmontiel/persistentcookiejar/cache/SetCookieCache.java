// Stand-in for PersistentCookieJar's SetCookieCache: a working set of cookies keyed by name, domain, path,
// secure and host-only, so a newer cookie replaces the older one with the same key.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    static String key(Cookie c) {
        return (c.secure() ? "https" : "http") + "://" + c.domain() + c.path() + "|" + c.name() + (c.hostOnly() ? "|host" : "");
    }

    @Override
    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie c : newCookies) {
            cookies.remove(key(c));
            cookies.put(key(c), c);
        }
    }

    @Override
    public synchronized void clear() {
        cookies.clear();
    }

    /** The iterator supports remove(), which drops the cookie from the cache. */
    @Override
    public synchronized Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
