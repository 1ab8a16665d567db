/*
 * Base view contract that gives presenters access to an Android Context.
 */
package com.raldeto.tdt.espagna.mvp.views;

import android.content.Context;

public interface BaseMvpView {
	Context getContext();
}
