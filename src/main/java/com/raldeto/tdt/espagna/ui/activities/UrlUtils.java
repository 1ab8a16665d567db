/*
 * Extracts the host part of a URL string, throwing MalformedURLException when the string cannot be
 * parsed.
 */
package com.raldeto.tdt.espagna.ui.activities;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtils {

    public static String getHost(String url) throws MalformedURLException {
        return new URL(url).getHost();
    }
}
