/*
 * Builds request URLs as base URL, path, then key=value pairs joined by &, with the shop id always
 * appended as the final pair.
 */
package com.brivovo.business.service;

import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.Logger;

public final class UrlBuilder {

    /**
     * Odd indexes are keys followed by =, and even indexes are values followed by & unless last.
     * The urls must therefore be a path followed by whole pairs, and values are never encoded.
     */
    public static String joinUrl(boolean skipNulls, boolean secured, String... urls) {
        StringBuilder builder = secured
                ? new StringBuilder(AppConfig.secureBaseUrl)
                : new StringBuilder(AppConfig.baseUrl);
        for (int i = 0; i < urls.length; i++) {
            if (i == 0) {
                builder.append(urls[i]);
                if (urls.length > 1) {
                    builder.append("?");
                }
            } else {
                // With skipNulls false, which both builders pass, a null value is written as the
                // text null.
                if (!skipNulls || urls[i] != null) {
                    builder.append(urls[i]);
                }
                if (i % 2 != 0) { builder.append("="); } else {
                    if (i != urls.length - 1) { builder.append("&"); }
                }
            }
        }
        Logger.logVerbose("URLProcessor", "URLProcessor url " + builder);
        return builder.toString();
    }

    /**
     * Copies urls into a new array two slots longer, so the caller's array is left unchanged.
     */
    public static String[] appendShopId(String... urls) {
        String[] withShopId = new String[urls.length + 2];
        for (int i = 0; i < urls.length; i++) {
            withShopId[i] = urls[i];
        }
        withShopId[urls.length] = "shopid";
        withShopId[(urls.length + 1)] = AppConfig.shopId;
        return withShopId;
    }

    public static String buildUrl(String... urls) {
        return joinUrl(false, false, appendShopId(urls));
    }

    /**
     * Identical to buildUrl except that it uses AppConfig.secureBaseUrl as the base.
     */
    public static String buildAltUrl(String... urls) {
        return joinUrl(false, true, appendShopId(urls));
    }
}
