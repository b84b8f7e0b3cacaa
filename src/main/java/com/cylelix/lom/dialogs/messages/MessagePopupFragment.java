/*
 * Holds a message and a drawable that may arrive before or after the view exists. showMessage
 * stores them and, if ButterKnife has already bound the views, pushes them straight to the text
 * and image views. onCreateView binds the views and applies whatever was stored, and the Unbinder
 * from that bind is released in onDestroyView.
 */
package com.cylelix.lom.dialogs.messages;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cylelix.lom.R;

/**
 * A modal popup showing a message under an image; a tap on it closes it.
 */
public class MessagePopupFragment extends DialogFragment {

    @BindView(R.id.background_image_view)
    ImageView background;
    @BindView(R.id.content_layout)
    View contentView;
    @BindView(R.id.help_image_view)
    ImageView helpImageView;
    @BindView(R.id.message_text_view)
    TextView messageTextView;

    private String message;
    private Drawable image;
    private Unbinder unbinder;

    public static MessagePopupFragment newInstance() {
        return new MessagePopupFragment();
    }

    public void showMessage(String message, Drawable image) {
        this.message = message;
        this.image = image;
        // A non-null messageTextView means the view is bound; otherwise onCreateView applies the
        // stored values later.
        if (messageTextView != null) configure();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sequences_message_popup, container, false);
        unbinder = ButterKnife.bind(this, view);
        configure();
        return view;
    }

    private void configure() {
        messageTextView.setText(message);
        helpImageView.setImageDrawable(image);
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields, so a later showMessage only stores its values
        // until the view is created again.
        unbinder.unbind();
        super.onDestroyView();
    }
}
