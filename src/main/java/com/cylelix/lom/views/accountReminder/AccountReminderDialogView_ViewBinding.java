/*
 * Binds an AccountReminderDialogView's view fields and click handlers to child views found under a
 * source view, and reverses that binding on unbind. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the target. The continue and logout views also
 * get click listeners that call the target's onContinueClick and onLogoutClick, and they are kept
 * here so unbind can detach those listeners.
 */
package com.cylelix.lom.views.accountReminder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.cylelix.lom.R;
import com.cylelix.lom.views.AvatarLettersView;
import com.cylelix.modules.widget.circularImageView.CircularImageView;

public final class AccountReminderDialogView_ViewBinding implements Unbinder {
  private AccountReminderDialogView target;

  /**
   * Kept separately from target.continueButton so unbind can still reach the view after the
   * target's fields are nulled.
   */
  private View continueButtonView;

  private View logoutButtonView;

  public AccountReminderDialogView_ViewBinding(AccountReminderDialogView target) {
    // Uses the target itself as the lookup root, so every bound id must be inside the target's own
    // view tree.
    this(target, target);
  }

  public AccountReminderDialogView_ViewBinding(final AccountReminderDialogView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a CircularImageView; the quoted text names the
    // field in that error.
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarImageView'", CircularImageView.class);
    target.avatarImageImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImageImageView'", AvatarLettersView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
    target.logguedTextView = Utils.findRequiredViewAsType(source, R.id.loggued, "field 'logguedTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'onContinueClick'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", MaterialButton.class);
    continueButtonView = view;
    // The click goes through doClick on DebouncingOnClickListener and then to the target's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_button, "field 'logoutButton' and method 'onLogoutClick'");
    target.logoutButton = Utils.castView(view, R.id.logout_button, "field 'logoutButton'", TextView.class);
    logoutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blur_view, "field 'blurView'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountReminderDialogView target = this.target;
    // A null target marks an already-cleared binding, so a second unbind call fails here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.avatarImageImageView = null;
    target.nameTextView = null;
    target.logguedTextView = null;
    target.continueButton = null;
    target.logoutButton = null;
    target.blurView = null;
    target.rootLayout = null;

    // Listeners are removed through the saved views because the target's button fields were
    // already cleared above.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
  }
}
