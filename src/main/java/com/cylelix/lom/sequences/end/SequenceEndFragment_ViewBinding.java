/*
 * Binds and clears the base fragment's background image view. The lookup is optional, so the field
 * stays null when the layout lacks that id, which is why configureStyle checks it before use.
 */
package com.cylelix.lom.sequences.end;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class SequenceEndFragment_ViewBinding implements Unbinder {
  private SequenceEndFragment target;

  public SequenceEndFragment_ViewBinding(SequenceEndFragment target, View source) {
    this.target = target;

    target.backgroundImageView = Utils.findOptionalViewAsType(source, R.id.background_image_view, "field 'backgroundImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SequenceEndFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
  }
}
