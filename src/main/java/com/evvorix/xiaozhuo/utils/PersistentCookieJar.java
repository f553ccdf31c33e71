/*
 * Keeps OkHttp cookies in a CookieCache backed by a CookiePersistor. The constructor loads every
 * persisted cookie into the cache, and responses add cookies to both stores. Requests drop expired
 * cookies from both stores and return only the live ones matching the url. Both jar methods are
 * synchronized on the instance, so cache iteration and removal never interleave with a save.
 */
package com.evvorix.xiaozhuo.utils;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements ClearableCookieJar {

    private CookieCache cache;
    private CookiePersistor persistor;

    public PersistentCookieJar(CookieCache cache, CookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;

        cache.addAll(persistor.loadAll());
    }

    private static boolean isExpired(Cookie cookie) {
        // expiresAt is in epoch milliseconds, so a cookie whose expiry equals the current time
        // still counts as valid.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> removedCookies = new ArrayList<>();
        List<Cookie> validCookies = new ArrayList<>();

        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie currentCookie = it.next();
            if (isExpired(currentCookie)) {
                removedCookies.add(currentCookie);
                // Removing through the iterator lets the cache shrink during the loop; the
                // persisted copies are then removed in one batch after it.
                it.remove();

            } else if (currentCookie.matches(url)) {
                validCookies.add(currentCookie);
            }
        }

        persistor.removeAll(removedCookies);

        return validCookies;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        persistor.saveAll(cookies);
    }

}
