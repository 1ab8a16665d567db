/*
 * Holds one list of Program objects per channel. Each list is keyed by the same R.string resource
 * id that TVChannelUtils links to a channel name, so a caller goes from a channel name to an id
 * and then to that id's list here. The map and its empty lists are built once, when the class
 * loads. Because the field is static, every instance shares them. Nothing here fills the lists;
 * callers add and read programs themselves.
 */
package com.raldeto.tdt.espagna.managers;

import com.raldeto.tdt.espagna.R;
import com.raldeto.tdt.espagna.mvp.models.Program;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gestionar programacion general de todos los canales
 * españoles.
 **/

public class ChannelProgramManager {

	/**
	 * Static, so all instances see the same lists; the map itself can still be changed by callers.
	 */
	private static final Map<Integer, List<Program>> programMap = new HashMap<>();

	static {
		// The keys are the same fifteen ids TVChannelUtils maps channel names to;
		// programm_url_tv_8 and _14 are not among them.
		programMap.put(R.string.programm_url_tv_1, new ArrayList<Program>());
		programMap.put(R.string.programm_url_tv_2, new ArrayList<Program>());
		programMap.put(R.string.programm_url_tv_3, new ArrayList<Program>());
		programMap.put(R.string.programm_url_tv_4, new ArrayList<Program>());
		programMap.put(R.string.programm_url_tv_5, new ArrayList<Program>());
		programMap.put(R.string.programm_url_tv_6, new ArrayList<Program>());
		programMap.put(R.string.programm_url_tv_7, new ArrayList<Program>());
		programMap.put(R.string.programm_url_tv_9, new ArrayList<Program>());
		programMap.put(R.string.programm_url_tv_10, new ArrayList<Program>());
		programMap.put(R.string.programm_url_tv_11, new ArrayList<Program>());
		programMap.put(R.string.programm_url_tv_12, new ArrayList<Program>());
		programMap.put(R.string.programm_url_tv_13, new ArrayList<Program>());
		programMap.put(R.string.programm_url_tv_15, new ArrayList<Program>());
		programMap.put(R.string.programm_url_tv_16, new ArrayList<Program>());
		programMap.put(R.string.programm_url_tv_17, new ArrayList<Program>());
	}

	/**
	 * Returns null for a null id and also for any id not put in the static block, so callers must
	 * handle both.
	 */
	public List<Program> getProgramByChannelId(Integer channelId){
		return channelId != null ? programMap.get(channelId) : null;
	}

	/**
	 * Returns the live map rather than a copy, so changes made through it are seen by every
	 * instance.
	 */
	public Map<Integer, List<Program>> getProgramMap() {
		return programMap;
	}
}
