/*
 * Keeps the main view between attachView and detachView; loadRepositories has an empty body.
 */
package com.raldeto.tdt.espagna.mvp.presenters;

import com.raldeto.tdt.espagna.mvp.views.MainBaseMvpView;

public class HomePresenter implements Presenter<MainBaseMvpView> {

	private MainBaseMvpView mainMvpView;

	@Override
	public void attachView(MainBaseMvpView view) {
		mainMvpView = view;
	}

	@Override
	public void detachView() {
		mainMvpView = null;
	}

	public void loadRepositories() {
	}
}
