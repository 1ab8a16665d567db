package com.raldeto.tdt.espagna.app;

import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.raldeto.tdt.espagna.managers.ChannelProgramManager;

import io.fabric.sdk.android.Fabric;

/**
 * Instances of this class are persisted by Android once {@link #onCreate()} has completed,
 * and they are no longer tied to the lifecycle of any particular {@link Activity Activities}
 * or {@link Service Services} (and therefore {@link Context Contexts}). Do take care when
 * storing {@code Context} references, as this can cause memory leaks.
 */

public class TdtSpainApp extends MultiDexApplication {

	private static ChannelProgramManager sChannelProgramManager;

	@Override
	public void onCreate() {
		super.onCreate();

		// Crash reporting is set up first so that failures later in startup are still reported.
		Fabric.with(this, new Crashlytics());

		// Created once per process. The static getter returns null until this line has run.
		sChannelProgramManager = new ChannelProgramManager();
	}

	public static ChannelProgramManager getChannelProgramManager() {
		return sChannelProgramManager;
	}

}
