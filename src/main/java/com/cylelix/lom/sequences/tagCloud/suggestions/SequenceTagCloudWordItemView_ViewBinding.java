/*
 * Connects SequenceTagCloudWordItemView's annotated fields to views in its inflated layout and
 * wires the delete button to onDeleteClick. The constructor looks each view up by id and casts it,
 * failing with an exception if a required view is absent; unbind reverses this once.
 */
package com.cylelix.lom.sequences.tagCloud.suggestions;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.views.AvatarLettersView;

public class SequenceTagCloudWordItemView_ViewBinding implements Unbinder {
  private SequenceTagCloudWordItemView target;

  /**
   * Kept apart from target so unbind can still detach the click listener after target has been
   * cleared.
   */
  private View deleteButtonView;

  public SequenceTagCloudWordItemView_ViewBinding(SequenceTagCloudWordItemView target) {
    // The single-argument form uses the view itself as the root to search.
    this(target, target);
  }

  public SequenceTagCloudWordItemView_ViewBinding(final SequenceTagCloudWordItemView target,
      View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.default_root, "field 'rootLayout'", LinearLayout.class);
    target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_root, "field 'deleteLayout'", LinearLayout.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarImageView'", AvatarLettersView.class);
    target.titletextView = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'titletextView'", TextView.class);
    target.actionImageView = Utils.findRequiredViewAsType(source, com.loreal.air.R.id.picto, "field 'actionImageView'", ImageView.class);
    target.likesTextView = Utils.findRequiredViewAsType(source, R.id.likesNumber, "field 'likesTextView'", TextView.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
    View view;
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'deleteButton' and method 'onDeleteClick'");
    target.deleteButton = Utils.castView(view, R.id.delete_button, "field 'deleteButton'", Button.class);
    deleteButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not post two delete events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    SequenceTagCloudWordItemView target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.deleteLayout = null;
    target.avatarImageView = null;
    target.titletextView = null;
    target.actionImageView = null;
    target.likesTextView = null;
    target.viewSwitcher = null;
    target.deleteButton = null;
    target.backButton = null;

    // Removing the listener drops its reference to the old target.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
