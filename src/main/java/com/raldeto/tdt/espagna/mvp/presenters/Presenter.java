/*
 * Contract for presenters that attach a view of type V and later release it.
 */
package com.raldeto.tdt.espagna.mvp.presenters;

public interface Presenter<V> {

	void attachView(V view);

	void detachView();
}
