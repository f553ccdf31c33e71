// Stand-in for PersistentCookieJar's ClearableCookieJar (com.github.franmontiel:PersistentCookieJar, JitPack
// only). The app's own utils.PersistentCookieJar implements it.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
}
