/*
 * Attaches a HeaderView's title and subtitle text fields to the views with the main_header ids
 * under a source view, which is the target itself by default, and clears them on unbind. A missing
 * id, or a view there that is not a TextView, makes construction throw, and unbind throws if
 * called twice.
 */
package com.cylelix.lom.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public final class HeaderView_ViewBinding implements Unbinder {
  private HeaderView target;

  public HeaderView_ViewBinding(HeaderView target) {
    this(target, target);
  }

  public HeaderView_ViewBinding(HeaderView target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.main_header_title, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.main_header_subtitle, "field 'subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.subtitleTextView = null;
  }
}
