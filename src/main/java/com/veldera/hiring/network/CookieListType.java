/*
 * A Gson TypeToken that captures List<HttpCookie>, so the element type survives erasure when
 * cookie lists are serialized or parsed. It also keeps a reference to the PersistentCookieStore
 * passed to it.
 */
package com.veldera.hiring.network;

import com.google.gson.reflect.TypeToken;

import java.net.HttpCookie;
import java.util.List;

/**
 * {@link TypeToken} implementation for List Of {@link HttpCookie}
 */
class CookieListType extends TypeToken<List<HttpCookie>> {
    final PersistentCookieStore store;

    CookieListType(PersistentCookieStore cookiestore) {
        store = cookiestore;
    }
}
