/*
 * Main-screen view callbacks: a progress indicator, showing results, and showing a message given
 * as an int.
 */
package com.raldeto.tdt.espagna.mvp.views;

public interface MainBaseMvpView extends BaseMvpView {

	void onProgressIndicator(boolean show);

	void showRepositories();

	void showMessage(int v);

}
