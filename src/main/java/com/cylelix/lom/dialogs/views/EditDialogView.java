/*
 * Inflates the shared alert layout into this vertical view and makes its edit field visible.
 * onClick adapts an Action into a click listener that reads the field's text at the moment of the
 * click.
 */
package com.cylelix.lom.dialogs.views;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cylelix.lom.R;

/**
 * The content of an edit dialog: title, message, a text field and the buttons.
 */
public class EditDialogView extends LinearLayout {

    public interface Action {
        void executeAction(String newTextFieldValue);
    }

    private final EditText editText;

    public EditDialogView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.core_dialog_alert, this);
        editText = findViewById(R.id.core_dialog_edit);
        editText.setVisibility(VISIBLE);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /** A click that hands the text typed to the action. */
    public View.OnClickListener onClick(final Action action) {
        // A null action yields a null listener, so the button gets no handler at all.
        return action == null ? null : v -> action.executeAction(editText.getText().toString());
    }
}
