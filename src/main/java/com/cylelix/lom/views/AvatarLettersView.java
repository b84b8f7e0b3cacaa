/*
 * Shows a round avatar image over a placeholder that draws the given letters on a blue-grey disc.
 * bind sets the placeholder first and then picks the image source. An empty url clears the image,
 * so only the letters show. A url containing a scheme separator goes straight to Fresco. Any other
 * value goes to the assets manager. The hierarchy and both border setters share one RoundingParams
 * instance.
 */
package com.cylelix.lom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cylelix.lom.data.AssetsManager;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Round avatar: the learner's initials on a plain disc until (or instead of) the avatar image.
 * Remote URLs load through Fresco, other paths through the given assets manager.
 */
public class AvatarLettersView extends SimpleDraweeView {

    /**
     * The border setters change this one instance and then hand it to the hierarchy again, so the
     * change takes effect.
     */
    private final RoundingParams roundingParams = RoundingParams.asCircle();

    public AvatarLettersView(Context context) {
        super(context);
        init();
    }

    public AvatarLettersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AvatarLettersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getHierarchy().setRoundingParams(roundingParams);
    }

    public void bind(String url, String letters, AssetsManager assetsManager) {
        // Each bind creates a new placeholder, so binding again with other letters replaces the
        // old initials.
        getHierarchy().setPlaceholderImage(new LettersDrawable(letters));
        if (TextUtils.isEmpty(url)) {
            setImageURI((Uri) null);
        } else if (url.contains("://")) {
            setImageURI(Uri.parse(url));
        } else {
            // assetsManager is used only on this branch, so a call with an empty or remote url
            // never reads it.
            assetsManager.setImageFromFileFresco(url, this);
        }
    }

    public void setBorder(int color, float width) {
        roundingParams.setBorder(color, width);
        getHierarchy().setRoundingParams(roundingParams);
    }

    public void setBorderColor(int color) {
        roundingParams.setBorderColor(color);
        getHierarchy().setRoundingParams(roundingParams);
    }

    private static class LettersDrawable extends Drawable {
        private final String letters;
        private final Paint disc = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

        LettersDrawable(String letters) {
            // Null letters become an empty string, so draw shows only the disc.
            this.letters = letters == null ? "" : letters;
            disc.setColor(Color.rgb(0x60, 0x7D, 0x8B));
            text.setColor(Color.WHITE);
            text.setTextAlign(Paint.Align.CENTER);
            text.setFakeBoldText(true);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // The radius comes from the shorter side, which keeps the disc inside bounds that are
            // not square. For example, 100×60 bounds give a radius of 30.
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, disc);
            // The text size follows the disc: 80% of the radius, so a radius of 30 gives 24 px
            // text.
            text.setTextSize(radius * 0.8f);
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the glyphs. For example, ascent -20 and descent 5 shift the
            // baseline down by 7.5.
            canvas.drawText(letters, bounds.exactCenterX(), bounds.exactCenterY() - (text.descent() + text.ascent()) / 2, text);
        }

        @Override
        public void setAlpha(int alpha) {
            disc.setAlpha(alpha);
            text.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            // Only the text takes the filter; the disc keeps its colour.
            text.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
