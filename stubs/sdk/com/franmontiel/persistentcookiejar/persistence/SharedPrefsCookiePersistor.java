// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor: keeps each cookie in the SharedPreferences
// file "CookiePersistence" as its Set-Cookie text, under the cookie's cache key.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor implements CookiePersistor {
    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    /**
     * Unlike the library's cookie key, this one appends "|host" for host-only cookies, so a
     * host-only cookie and a domain cookie with the same name and path are stored as separate
     * entries.
     */
    private static String key(Cookie c) {
        return (c.secure() ? "https" : "http") + "://" + c.domain() + c.path() + "|" + c.name() + (c.hostOnly() ? "|host" : "");
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            String k = e.getKey();
            // key: scheme://domain/path|name[|host]; the value is the Set-Cookie text
            int slash = k.indexOf('/', k.indexOf("://") + 3);
            HttpUrl url = HttpUrl.parse(k.substring(0, slash < 0 ? k.indexOf('|') : slash) + "/");
            Cookie c = url == null || !(e.getValue() instanceof String) ? null : Cookie.parse(url, (String) e.getValue());
            if (c != null) cookies.add(c);
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        // Stores the cookie's Set-Cookie text, whereas the library's persistor stores a
        // hex-encoded serialized cookie.
        for (Cookie c : cookies) editor.putString(key(c), c.toString());
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : cookies) editor.remove(key(c));
        editor.apply();
    }
}
