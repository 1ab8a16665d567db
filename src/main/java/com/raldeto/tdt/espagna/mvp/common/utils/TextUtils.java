/*
 * Renders HTML strings as styled text across Android versions, and reinterprets a string's
 * ISO-8859-1 bytes as UTF-8.
 */
package com.raldeto.tdt.espagna.mvp.common.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;

public class TextUtils {

	/**
	 * From API 24 (N) the two-argument form with FROM_HTML_MODE_LEGACY is used; older versions use
	 * the single-argument form.
	 */
	public static Spanned getSpannedText(String text){
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
				: Html.fromHtml(text);
	}

	/**
	 * Returns null if a charset is unsupported. A null text throws NullPointerException.
	 */
	public static String encodeStringUTF8(String text){
		String data = null;
		try {
			data = new String(text.getBytes("ISO-8859-1"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return data;
	}
}
