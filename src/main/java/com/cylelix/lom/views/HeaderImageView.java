/*
 * Inflates the header image layout as children of this FrameLayout and then runs ButterKnife
 * binding on it.
 */
package com.cylelix.lom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cylelix.lom.R;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.ButterKnife;

/** Header picture: the cover between two spacers over a blurred copy of it. */
public class HeaderImageView extends FrameLayout {

    SimpleDraweeView cover;
    SimpleDraweeView blurImage;
    View leftSpacer;
    View rightSpacer;

    public HeaderImageView(Context context) {
        this(context, null);
    }

    public HeaderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_header_image, this);
        // Binding runs after inflation so that the inflated children exist when it looks them up.
        ButterKnife.bind(this);
    }
}
