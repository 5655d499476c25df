/*
 * Builds one process-wide Retrofit client and shares it. Its calls go through OkHttp with
 * 60-second connect and read timeouts. It also installs a CookieManager backed by
 * PersistentCookieStore as the JVM default cookie handler, so cookies set by the server are stored
 * and sent again. The singleton is created eagerly and exposes the generated ApiService proxy.
 * getSessionCookie finds the cookie named api_session_userid in the shared store, getSessionId
 * returns its value, and clearSession removes it under the endpoint URI. BlbApp.getInstance() is
 * called while this class initializes, so the application object must exist by then.
 */
package com.veldera.hiring.network;

import com.squareup.okhttp.OkHttpClient;
import com.veldera.hiring.BlbApp;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class ApiClient {
    // 服务器地址: the system property hiring.api, read once
    private static final String ENDPOINT = System.getProperty("hiring.api", "http://service.example");
    /**
     * Static fields are initialized in the order they appear, so ENDPOINT is set before this
     * constructor runs. If the two lines were swapped, setEndpoint would receive null.
     */
    private static final ApiClient instance = new ApiClient();

    private RestAdapter restAdapter;
    private ApiService api;
    /**
     * ACCEPT_ORIGINAL_SERVER accepts only cookies whose domain matches the host that sent them.
     * The store is what getSessionCookie and clearSession read.
     */
    private CookieManager cookieManager = new CookieManager(new PersistentCookieStore(BlbApp.getInstance()),CookiePolicy.ACCEPT_ORIGINAL_SERVER);

    public static ApiClient getInstance() {
        return instance;
    }

    private ApiClient() {
        // This replaces the default cookie handler for the whole process, not just for this
        // client.
        CookieHandler.setDefault(cookieManager);

        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(60000L, TimeUnit.MILLISECONDS);
        client.setReadTimeout(60000L, TimeUnit.MILLISECONDS);

        // 创建 RestAdapter
        restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setClient(new OkClient(client))
                .setEndpoint(ENDPOINT).build();
        // The proxy is built once and reused by every caller through getApi.
        api = restAdapter.create(ApiService.class);
    }

    public ApiService getApi() {
        return api;
    }

    public String getSessionId() {
        HttpCookie cookie = getSessionCookie();
        if (cookie != null) {
            return cookie.getValue();
        } else {
            return null;
        }
    }

    /**
     * Scans the whole store and returns the first cookie named api_session_userid, whatever its
     * domain or path. It returns null when the store, its list or a matching cookie is missing.
     */
    public HttpCookie getSessionCookie() {
        CookieStore cookieStore = cookieManager.getCookieStore();
        HttpCookie target;
        if (cookieStore != null) {
            List<HttpCookie> cookies = cookieStore.getCookies();
            if (cookies != null) {
                Iterator<HttpCookie> iterator = cookies.iterator();
                while (iterator.hasNext()) {
                    target = iterator.next();
                    if ("api_session_userid".equals(target.getName()))
                        return target;
                }
            }
        }
        return null;
    }

    /**
     * Returns true only when the store reports that it removed the cookie. A missing store, a
     * missing cookie or any exception gives false.
     */
    public boolean clearSession() {
        try {
            CookieStore cookiestore = cookieManager.getCookieStore();
            if (cookiestore == null)
                return false;
            URI uri = URI.create(ENDPOINT);
            HttpCookie cookie = getSessionCookie();
            if (uri != null && cookie != null)
                return cookiestore.remove(uri, cookie);
            else
                return false;
        }
        catch (Exception e) {
            return false;
        }
    }

}
