/*
 * Binds five views of a DetailsActivity to its fields by id when constructed, and clears those
 * fields in unbind. The constructor needs a source view that already contains all five ids. Unbind
 * can succeed only once per binding.
 */
package com.raldeto.tdt.espagna.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldeto.tdt.espagna.R;

public class DetailsActivity_ViewBinding<T extends DetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the string
    // names the field in that error.
    target.mThumbView = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mThumbView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mTypeView = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeView'", TextView.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionView'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mThumbView = null;
    target.mTitleView = null;
    target.mTypeView = null;
    target.mDescriptionView = null;
    target.mTime = null;

    // Dropping the target reference lets the activity be garbage collected after unbind.
    this.target = null;
  }
}
