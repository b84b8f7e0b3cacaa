/*
 * Binds the popup fragment's background image, content layout, help image and message text into
 * its fields, and makes a click on the content layout call the fragment's dismiss. unbind clears
 * those fields and the single listener, and it may succeed only once.
 */
package com.cylelix.lom.dialogs.messages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public final class MessagePopupFragment_ViewBinding implements Unbinder {
  private MessagePopupFragment target;

  private View view7f090125;

  public MessagePopupFragment_ViewBinding(final MessagePopupFragment target, View source) {
    this.target = target;

    View view;
    target.background = Utils.findRequiredViewAsType(source, R.id.background_image_view, "field 'background'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.content_layout, "field 'contentView' and method 'dismiss'");
    // contentView is stored as a plain View, so no type check is made for it, unlike the image and
    // text fields.
    target.contentView = view;
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    target.helpImageView = Utils.findRequiredViewAsType(source, R.id.help_image_view, "field 'helpImageView'", ImageView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MessagePopupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.contentView = null;
    target.helpImageView = null;
    target.messageTextView = null;

    // Dropping the listener releases the fragment reference that the anonymous listener captured.
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
  }
}
