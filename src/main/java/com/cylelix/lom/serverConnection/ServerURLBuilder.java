/*
 * Each public method rebuilds its URL from AppConfig on every call: domainURL joins the configured
 * scheme and a domain, and appendPath adds the path's segments. serverURL and wsBaseURL use the
 * user-data domain, while getFullDownloadUrl uses the content domain.
 */
package com.cylelix.lom.serverConnection;

import android.text.TextUtils;

import com.cylelix.lom.utils.configuration.AppConfig;

import okhttp3.HttpUrl;

/**
 * Builds the server URLs from the configuration: server.scheme with server.domainUserData for the
 * web services, server.domainContent for downloadable files. A domain may carry a port and a path,
 * e.g. "127.0.0.1:8765/content".
 */
public class ServerURLBuilder {

    private ServerURLBuilder() {
    }

    /**
     * Web-service base URL for a path, ending with "/" as Retrofit requires.
     */
    public static HttpUrl wsBaseURL(String path) {
        return serverURL(path).newBuilder().addPathSegment("").build();
    }

    public static HttpUrl serverURL(String path) {
        return appendPath(domainURL(AppConfig.sharedInstance().serverDomainUserData()), path);
    }

    /**
     * Absolute URLs are returned as they are; relative paths are resolved on the content domain.
     * An empty path gives null.
     */
    public static String getFullDownloadUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return appendPath(domainURL(AppConfig.sharedInstance().serverDomainContent()), path).toString();
    }

    private static HttpUrl domainURL(String domain) {
        // HttpUrl.get throws IllegalArgumentException when the scheme and domain don't form a
        // valid URL.
        return HttpUrl.get(AppConfig.sharedInstance().serverScheme() + "://" + domain);
    }

    private static HttpUrl appendPath(HttpUrl base, String path) {
        // Dropping one leading slash keeps the path under the domain's own path: "/img/a.png" on
        // "host/content" gives host/content/img/a.png.
        String relativePath = path.startsWith("/") ? path.substring(1) : path;
        return base.newBuilder().addPathSegments(relativePath).build();
    }
}
