/*
 * Holds the fixed set of channels the app shows, each with a name, a logo URL, an empty third
 * field and a stream URL. It also holds a read-only map from each channel name to the R.string id
 * of its programme. The name string is the join key: CardFragment picks a ChannelTV by list
 * position, then looks up its name in the map. The same ids key ChannelProgramManager's lists.
 * Both structures are built once, at class load.
 */
package com.raldeto.tdt.espagna.mvp.common.utils;

import com.raldeto.tdt.espagna.R;
import com.raldeto.tdt.espagna.mvp.models.ChannelTV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TVChannelUtils {

	/**
	 * Built as an anonymous ArrayList subclass whose initializer adds the channels. List order
	 * defines the positions that card fragments index into.
	 */
	private static List<ChannelTV> sChannelTVList = new ArrayList<ChannelTV>() {{

		// Each name here must match its key in sLinkedChannelMapProgramm exactly, or the programme
		// lookup for that card returns null.
		add(new ChannelTV("la-1", "https://pbs.twimg.com/profile_images/899385012801470464/akSvNCqE_400x400.jpg",
				"",
				"https://hlsliveamdgl7-lh.akamaihd.net/i/hlsdvrlive_1@583042/index_0650_av-p.m3u8?sd=10&rebase=on"));
		add(new ChannelTV("la-2", "http://graph.facebook.com/la2detve/picture?width=320&height=320", "",
				"http://hlsliveamdgl0-lh.akamaihd.net/i/hlsdvrlive_1@60531/master.m3u8"));
		add(new ChannelTV("Antenna 3", "http://graph.facebook.com/antena3/picture?width=320&height=320",
				"", "https://ws.nadalmedia.com/hello/ant3_2?mode=oficial"));
		add(new ChannelTV("Cuatro", "http://graph.facebook.com/cuatro/picture?width=320&height=320",
				"", "https://ws.nadalmedia.com/hello/cuatro?mode=oficial"));
		add(new ChannelTV("Telecinco", "http://graph.facebook.com/tele5/picture?width=320&height=320",
				"", "https://ws.nadalmedia.com/hello/telecinco?mode=oficial"));
		add(new ChannelTV("laSexta", "http://graph.facebook.com/laSexta/picture?width=320&height=320",
				"", "https://ws.nadalmedia.com/hello/lasexta_1?mode=oficial"));
		add(new ChannelTV("Neox HD",
				"http://logovectorseek.com/wp-content/uploads/2019/08/neox-tv-logo-vector.png", "",
				"https://ws.nadalmedia.com/hello/neox?mode=oficial"));
		add(new ChannelTV("Nova HD", "http://graph.facebook.com/novatdt/picture?width=320&height=320",
				"", "https://ws.nadalmedia.com/hello/nova?mode=oficial"));
		add(new ChannelTV("Mega HD", "http://graph.facebook.com/megaTDT/picture?width=320&height=320", "",
				"https://ws.nadalmedia.com/hello/mega?mode=oficial"));
		add(new ChannelTV("Atreseries HD",
				"http://graph.facebook.com/atreseries/picture?width=320&height=320", "",
				"https://ws.nadalmedia.com/hello/a3series?mode=oficial"));
		add(new ChannelTV("Paramount",
				"http://graph.facebook.com/ParamountNetworkES/picture?width=320&height=320", "",
				"https://paramount-live.flumotion.com/live/playlist.m3u8"));
		add(new ChannelTV("Cocina",
				"https://canalcocina.es/themes/theme2015/images/main-logo.gif?5e4a8f5bb4774", "",
				"https://rmtv24hweblive-lh.akamaihd.net/i/rmtv24hwebes_1@300661/master.m3u8"));
		add(new ChannelTV("El Toro TV",
				"https://vignette.wikia.nocookie.net/logopedia/images/e/e9/ElToroTVicon.png", "",
				"https://play.cdn.enetres.net/16011939C62D44ED91350508FB25828B021/live.smil/playlist.m3u8"));
		add(new ChannelTV("Factoria de ficcion",
				"http://graph.facebook.com/factoriadeficcion/picture?width=320&height=320", "",
				"https://ws.nadalmedia.com/hello/fdf?mode=oficial"));
		add(new ChannelTV("Be Mad", "https://lafabricadelatele.com/wp-content/uploads/2016/04/bemad.jpg", "",
				"https://ws.nadalmedia.com/hello/bemad?mode=oficial"));
	}};

	/**
	 * Keys are the channel names from the list above; a name missing or spelt differently here
	 * leaves that channel with no programme id.
	 */
	private static final Map<String, Integer> sLinkedChannelMapProgramm;

	static {
		Map<String, Integer> aMap = new HashMap<>();
		aMap.put("la-1", R.string.programm_url_tv_1);
		aMap.put("la-2", R.string.programm_url_tv_2);
		aMap.put("Antenna 3", R.string.programm_url_tv_3);
		aMap.put("Cuatro", R.string.programm_url_tv_4);
		aMap.put("Telecinco", R.string.programm_url_tv_5);
		aMap.put("laSexta", R.string.programm_url_tv_6);
		aMap.put("Neox HD", R.string.programm_url_tv_7);
		aMap.put("Nova HD", R.string.programm_url_tv_9);
		aMap.put("Mega HD", R.string.programm_url_tv_10);
		aMap.put("Atreseries HD", R.string.programm_url_tv_11);
		aMap.put("Paramount", R.string.programm_url_tv_12);
		aMap.put("Cocina", R.string.programm_url_tv_13);
		aMap.put("El Toro TV", R.string.programm_url_tv_15);
		aMap.put("Factoria de ficcion", R.string.programm_url_tv_16);
		aMap.put("Be Mad", R.string.programm_url_tv_17);
		// Wrapped as unmodifiable, so callers can read the links but any put or remove throws
		// UnsupportedOperationException.
		sLinkedChannelMapProgramm = Collections.unmodifiableMap(aMap);
	}

	public static Map<String, Integer> getLinkedChannelMapProgramm() {
		return sLinkedChannelMapProgramm;
	}

	/**
	 * Returns the shared list itself, so a change made by any caller shifts the positions every
	 * fragment reads.
	 */
	public static List<ChannelTV> getChannelList() {
		return sChannelTVList;
	}
}
