/*
 * Assigns HomeFragment's seven bound views from an inflated view hierarchy and later clears them.
 * The constructor fills every field at once, and unbind nulls the same fields and the stored
 * target.
 */
package com.raldeto.tdt.espagna.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldeto.tdt.espagna.R;
import com.robertlevonyan.views.customfloatingactionbutton.FloatingActionButton;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set by the constructor and null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name appears in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_program, "field 'mListView'", ListView.class);
    target.mWatchLive = Utils.findRequiredViewAsType(source, R.id.watch_live_fab, "field 'mWatchLive'", FloatingActionButton.class);
    target.mChannelLogo = Utils.findRequiredViewAsType(source, R.id.channel_logo, "field 'mChannelLogo'", ImageView.class);
    target.mChannelLogoPlay = Utils.findRequiredViewAsType(source, R.id.channel_logo_play, "field 'mChannelLogoPlay'", ImageView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    target.mEmptyTextContainer = Utils.findRequiredViewAsType(source, R.id.empty_text_container, "field 'mEmptyTextContainer'", LinearLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'mEmptyImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mWatchLive = null;
    target.mChannelLogo = null;
    target.mChannelLogoPlay = null;
    target.mEmptyText = null;
    target.mEmptyTextContainer = null;
    target.mEmptyImage = null;

    this.target = null;
  }
}
