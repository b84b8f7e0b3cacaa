package com.cylelix.framework.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewAnimator;

public class AnimationFactory {

    public enum FlipDirection {
        LEFT_RIGHT,
        RIGHT_LEFT
    }

    private AnimationFactory() {
    }

    /**
     * Turns the current child of the animator edge-on, then turns the next (LEFT_RIGHT) or
     * previous (RIGHT_LEFT) child in from the other side; each half lasts duration ms.
     */
    public static void flipTransition(ViewAnimator viewAnimator, FlipDirection direction, long duration) {
        float sign = direction == FlipDirection.LEFT_RIGHT ? 1f : -1f;
        Animation out = new FlipAnimation(0f, 90f * sign, duration, 0);
        out.setInterpolator(new AccelerateInterpolator());
        Animation in = new FlipAnimation(-90f * sign, 0f, duration, duration);
        in.setInterpolator(new DecelerateInterpolator());
        viewAnimator.setOutAnimation(out);
        viewAnimator.setInAnimation(in);
        if (direction == FlipDirection.LEFT_RIGHT) {
            viewAnimator.showNext();
        } else {
            viewAnimator.showPrevious();
        }
    }

    public static Animation inFromBottomAnimation(long duration, Interpolator interpolator) {
        return translate(1f, 0f, duration, interpolator);
    }

    public static Animation outToBottomAnimation(long duration, Interpolator interpolator) {
        return translate(0f, 1f, duration, interpolator);
    }

    /**
     * Keeps the view as it is for duration ms, for the side of a transition that must not move.
     */
    public static Animation stillAnimation(long duration) {
        Animation animation = new AlphaAnimation(1f, 1f);
        animation.setDuration(duration);
        return animation;
    }

    private static Animation translate(float fromY, float toY, long duration, Interpolator interpolator) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
        return animation;
    }

    private static class FlipAnimation extends Animation {
        private final float fromDegrees;
        private final float toDegrees;
        private final Camera camera = new Camera();
        private float centerX;
        private float centerY;

        FlipAnimation(float fromDegrees, float toDegrees, long duration, long startOffset) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            setDuration(duration);
            setStartOffset(startOffset);
            setFillAfter(false);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            centerX = width / 2f;
            centerY = height / 2f;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
            Matrix matrix = t.getMatrix();
            camera.save();
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
            // The incoming face stays hidden until its half starts.
            t.setAlpha(Math.abs(degrees) >= 90f ? 0f : 1f);
        }
    }
}
