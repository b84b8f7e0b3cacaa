/*
 * Connects the entry view's five fields to views found by id, and routes taps on the clear button
 * to onClearClick through a debouncing listener. It keeps its own reference to the clear button,
 * so unbind can detach that listener after nulling the fields; a second unbind throws.
 */
package com.cylelix.lom.sequences.tagCloud.suggestions;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.views.AvatarLettersView;

public class SequenceTagCloudWordEntryView_ViewBinding implements Unbinder {
  private SequenceTagCloudWordEntryView target;

  private View clearButtonView;

  @UiThread
  public SequenceTagCloudWordEntryView_ViewBinding(SequenceTagCloudWordEntryView target) {
    // The view serves as its own lookup root, so all five ids must be among its children.
    this(target, target);
  }

  @UiThread
  public SequenceTagCloudWordEntryView_ViewBinding(final SequenceTagCloudWordEntryView target,
      View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", LinearLayout.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarImageView'", AvatarLettersView.class);
    target.entryTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'entryTextView'", TextView.class);
    // Looked up first as a plain View, so the same reference can be cast into clearButton and can
    // also carry the click listener.
    view = Utils.findRequiredView(source, R.id.clear_button, "field 'clearButton' and method 'onClearClick'");
    target.clearButton = Utils.castView(view, R.id.clear_button, "field 'clearButton'", ImageButton.class);
    clearButtonView = view;
    // Taps reach onClearClick through a debouncing listener that ignores rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    target.charactersTextView = Utils.findRequiredViewAsType(source, R.id.characters, "field 'charactersTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SequenceTagCloudWordEntryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.avatarImageView = null;
    target.entryTextView = null;
    target.clearButton = null;
    target.charactersTextView = null;

    // Removing the listener stops a later tap from calling onClearClick on the unbound view.
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}
