/*
 * Implements java.net.CookieStore with an in-memory map keyed by host-only http URIs. Each host's
 * cookie list is mirrored into SharedPreferences as Gson JSON under "cookies_" plus the host. add
 * and remove update the map and rewrite that host's entry. get gathers the host's cookies plus
 * domain-matching cookies stored under other hosts, dropping expired ones along the way. Only when
 * that finds nothing does get reload the host's saved list from preferences into the map. Every
 * public method is synchronized on the store.
 */
package com.veldera.hiring.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PersistentCookieStore implements CookieStore {

    private final Map<URI, List<HttpCookie>> cookieMap = new HashMap<>();
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("Cookies", Context.MODE_PRIVATE);
    }

    /**
     * Keeps only the host, so URIs that differ in scheme, port, path or query share one key. A
     * null URI maps to null.
     */
    private URI toHostUri(URI uri) {
        try {
            return uri == null ? null : new URI("http", uri.getHost(), null, null);
        } catch (URISyntaxException e) {
            // keep the original URI if it cannot be reduced to its host
            return uri;
        }
    }

    /**
     * 保存cookie到本地
     * @param host
     * @param cookies
     */
    private void saveCookies(String host, List<HttpCookie> cookies) {
        // Serializes the whole list and overwrites the host's key, so the stored entry matches the
        // list after each change. commit writes synchronously.
        String json = new Gson().toJson(cookies);
        prefs.edit().putString("cookies_" + host, json).commit();
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        if (cookie == null) {
            throw new NullPointerException("cookie == null");
        }

        // A null uri throws NullPointerException here, before the map or preferences change.
        String host = uri.getHost();

        uri = toHostUri(uri);
        List<HttpCookie> cookies = cookieMap.get(uri);
        if (cookies == null) {
            cookies = new ArrayList<>();
            cookieMap.put(uri, cookies);
        } else {
            // Removing first replaces an equal cookie (HttpCookie equality uses name, domain and
            // path), so the newer cookie is kept once.
            cookies.remove(cookie);
        }
        cookies.add(cookie);

        saveCookies(host, cookies);
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        if (uri == null) {
            throw new NullPointerException("uri == null");
        }

        List<HttpCookie> result = new ArrayList<HttpCookie>();

        // get cookies stored under the URI's host-only key, as add stores them
        List<HttpCookie> cookiesForUri = cookieMap.get(toHostUri(uri));
        // Expired cookies are dropped through the iterator, which allows removal while looping.
        if (cookiesForUri != null) {
            for (Iterator<HttpCookie> it = cookiesForUri.iterator(); it.hasNext(); ) {
                HttpCookie cookie = it.next();
                if (cookie.hasExpired()) {
                    it.remove(); // remove expired cookies
                } else {
                    result.add(cookie);
                }
            }
        }

        // get all cookies that domain matches the URI
        for (Map.Entry<URI, List<HttpCookie>> entry : cookieMap.entrySet()) {
            // skip the given URI's host, we already got cookies for it
            if (toHostUri(uri).equals(entry.getKey())) {
                // Skips the host's own list, which was already collected above.
                continue;
            }

            for (Iterator<HttpCookie> it = entry.getValue().iterator(); it.hasNext(); ) {
                HttpCookie cookie = it.next();
                // Picks up cookies stored under other hosts whose domain attribute matches this
                // host. The contains check stops the same cookie from being added twice.
                if (HttpCookie.domainMatches(cookie.getDomain(), uri.getHost())) {
                    if (cookie.hasExpired()) {
                        it.remove(); // remove expired cookies
                    } else if (!result.contains(cookie)) {
                        result.add(cookie);
                    }
                }
            }
        }

        // Preferences are read only when memory yields nothing, such as on a fresh store. The
        // reloaded list is cached under the host key and returned without the expiry filtering
        // applied above.
        if (result.isEmpty()) {

            String host = uri.getHost();

            String json = prefs.getString("cookies_" + host, null);
            if (!TextUtils.isEmpty(json)) {
                // The Type from CookieListType tells Gson what to build the JSON into. A null
                // result leaves the map untouched.
                List<HttpCookie> saved = new Gson().fromJson(json, new CookieListType(this).getType());

                if (saved != null) {
                    cookieMap.put(toHostUri(uri), saved);
                    result = saved;
                }
            }

        }

        // Returns a read-only view. In the reload case, this view wraps the same list now held in
        // the map.
        return Collections.unmodifiableList(result);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> allCookies = new ArrayList<HttpCookie>();

        for (List<HttpCookie> cookies : cookieMap.values()) {
            for (Iterator<HttpCookie> it = cookies.iterator(); it.hasNext(); ) {
                HttpCookie cookie = it.next();
                if (cookie.hasExpired()) {
                    it.remove();
                } else if (!allCookies.contains(cookie)) {
                    allCookies.add(cookie);
                }
            }
        }

        return Collections.unmodifiableList(allCookies);
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> uris = new ArrayList<>(cookieMap.keySet());
        // Drops a null key, which would exist only if a cookie was stored under a null host URI.
        uris.remove(null);
        return Collections.unmodifiableList(uris);
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        if (cookie == null) {
            throw new NullPointerException("cookie == null");
        }

        boolean modified = false;

        List<HttpCookie> cookies = cookieMap.get(toHostUri(uri));
        if (cookies != null) {
            modified = cookies.remove(cookie);

            // When uri is null, the lookup uses a null key and nothing is written to preferences.
            if (uri != null) {
                saveCookies(uri.getHost(), cookies);
            }
        }

        return modified;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean result = !cookieMap.isEmpty();
        cookieMap.clear();

        // Wipes the whole "Cookies" preferences file. The return value reflects only whether the
        // map held entries, even if preferences held saved cookies.
        prefs.edit().clear().commit();

        return result;
    }

}
