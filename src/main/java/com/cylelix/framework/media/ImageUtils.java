/*
 * Decodes bitmaps from app resources, files and assets, shrinking them at decode time, and also
 * blurs, resizes and Base64-encodes bitmaps. The three scaled loaders share one two-pass pattern:
 * a bounds-only decode fills the caller's Options with the source size, calculateInSampleSize
 * turns that size and the requested size into a sample factor, and a second decode reads pixels at
 * that factor. The caller's Options object is changed and keeps the computed inSampleSize after
 * the call. Resizing and encoding are wrapped as RxJava Singles that do their work when
 * subscribed, on the subscribing thread.
 */
package com.cylelix.framework.media;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Base64;
import android.util.Base64OutputStream;

import com.cylelix.framework.utils.LogUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /**
     * Returns null, after logging, if the pixel decode throws. The bounds pass is outside the try,
     * so a failure there reaches the caller.
     */
    public static Bitmap getScaledBitmapFromResources(Resources res, final BitmapFactory.Options options, int resID, int reqWidth, int reqHeight) {
        // With inJustDecodeBounds set, the decode allocates no pixels and only fills outWidth and
        // outHeight, which calculateInSampleSize reads.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resID, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be cleared again, or the second decode would also return no pixels.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(res, resID, options);
        } catch (Exception e) {
            LogUtils.e("Can not process Bitmap from resource " + resID + " at " + reqWidth + "x" + reqHeight + ": " +  e.getMessage());
        }
        return bitmap;
    }

    /**
     * Same two-pass decode as getScaledBitmapFromResources, reading from a file path.
     */
    public static Bitmap getScaledBitmapFromFile(final BitmapFactory.Options options, String path, int reqWidth, int reqHeight) {
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            LogUtils.e("Can not process Bitmap from File " + path + " at " + reqWidth + "x" + reqHeight + ": " +  e.getMessage());
        }
        return bitmap;
    }

    /**
     * Returns null if the asset cannot be opened or reopened. The second stream is closed whether
     * or not its decode succeeds.
     */
    public static Bitmap getScaledBitmapFromAssets(Resources res, final BitmapFactory.Options options, String path, int reqWidth, int reqHeight) {
        InputStream is;
        try {
            is = res.getAssets().open(path);
        } catch (IOException e) {
            LogUtils.e("Can not process Bitmap from assets " + path + " at " + reqWidth + "x" + reqHeight + ": " +  e.getMessage());
            return null;
        }
        options.inJustDecodeBounds = true;
        // The bounds pass consumes the stream, so it is reopened for the second decode.
        BitmapFactory.decodeStream(is, null, options);
        try {
            is.close();
            is = res.getAssets().open(path);
        } catch (IOException e) {
            LogUtils.e("Can not process Bitmap from assets " + path + " at " + reqWidth + "x" + reqHeight + ": " +  e.getMessage());
            return null;
        }
        // The bounds from the first pass are still in options, so the factor can be computed after
        // the stream is reopened.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
            LogUtils.e("Can not process Bitmap from assets " + path + " at " + reqWidth + "x" + reqHeight + ": " +  e.getMessage());
        } finally {
            if (is!=null) {
                try {
                    is.close();
                } catch (IOException e) {
                    /* Nothing to do */
                }
            }
        }
        return bitmap;
    }

    /**
     * Decodes with the caller's Options as given. On OutOfMemoryError it retries once from the
     * same stream with inSampleSize 2 (half width and height), and returns null if that also
     * fails.
     */
    public static Bitmap getFullSizeBitmapFromAssets(Resources res, final BitmapFactory.Options options, String path) {
        InputStream is;
        try {
            is = res.getAssets().open(path);
        } catch (IOException e) {
            LogUtils.e("Can not process Bitmap from assets " + path + " at full size: " +  e.getMessage());
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (OutOfMemoryError e)
        {
            LogUtils.e("Can not process Bitmap from assets " + path + " at full size, resizing... : " +  e.getMessage());
            try {
                // Overwrites any inSampleSize the caller set, and the value stays in options after
                // return.
                options.inSampleSize = 2;
                bitmap = BitmapFactory.decodeStream(is, null, options);
            } catch (Exception error)
            {
                LogUtils.e("Can not process Bitmap from assets " + path + " at full size with inSampleSize at 2 : " +  e.getMessage());
            }
        } finally {
            if (is!=null) {
                try {
                    is.close();
                } catch (IOException e) {
                    /* Nothing to do */
                }
            }
        }
        return bitmap;
    }

    /**
     * Picks the factor from the shorter source side: a 4000x3000 image with a 1000x1000 request
     * has width above height, so round(3000/1000) = 3; 1000x2000 with 500x500 gives
     * round(1000/500) = 2. A source no larger than the request in both dimensions gets 1, meaning
     * no shrinking.
     */
    private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Rounding can still give 1 when a side is larger: 1200x1100 against 1000x1000 gives
        // round(1.1) = 1.
        if ((height > reqHeight) || (width > reqWidth)) {
            if (width > height) {
                inSampleSize = Math.round((float)height / (float)reqHeight);
            } else {
                inSampleSize = Math.round((float)width / (float)reqWidth);
            }
        }
        return inSampleSize;
    }

    /**
     * Blurs into a mutable copy and returns that copy, leaving the original bitmap unchanged.
     * Element.U8_4 means the blur works on four 8-bit channels per pixel.
     */
    public static Bitmap createBlurredBitmap(Context context, Bitmap originalBitmap, int radius) {
        Bitmap blurredBitmapCopy = originalBitmap.copy(originalBitmap.getConfig(), true);
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, originalBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // Same type as the input, so size and format match the copy it is later written into.
        Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setRadius(radius);
        script.setInput(input);
        script.forEach(output);
        // Results are copied out before the allocations, script and context are destroyed below.
        output.copyTo(blurredBitmapCopy);
        input.destroy();
        output.destroy();
        script.destroy();
        rs.destroy();
        return blurredBitmapCopy;
    }

    /**
     * Scales by the larger ratio, so the shorter side becomes maxSize and the longer side ends up
     * above it: 2000x1000 with maxSize 500 gives ratios 0.25 and 0.5, picks 0.5 and yields
     * 1000x500. Sizes round up, and the work reruns on each subscription.
     */
    public static Single<Bitmap> resizeImage(final Bitmap originalBitmap, final float maxSize) {
        return new Single<Bitmap>() {
            @Override
            protected void subscribeActual(SingleObserver<? super Bitmap> observer) {
                final float ratio = Math.max((float) maxSize / originalBitmap.getWidth(), (float) maxSize / originalBitmap.getHeight());
                observer.onSuccess(Bitmap.createScaledBitmap(originalBitmap,(int) Math.ceil(originalBitmap.getWidth() * ratio), (int) Math.ceil(originalBitmap.getHeight() * ratio), true));
            }
        };
    }

    /**
     * Compresses to JPEG at quality 80 straight into a Base64 encoder backed by a byte buffer,
     * then emits the text as the value or any exception as the error. Base64.DEFAULT wraps long
     * output into lines.
     */
    public static Single<String> encodeAsBase64Jpeg(final Bitmap bitmap) {
        return new Single<String>() {
            @Override
            protected void subscribeActual(SingleObserver<? super String> observer) {
                try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                     Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, Base64.DEFAULT);
                ) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, base64OutputStream);
                    // Closing writes the remaining encoded bytes and padding
                    base64OutputStream.close();
                    // Base64 output is plain ASCII, so reading the buffer as UTF-8 gives the same
                    // characters.
                    observer.onSuccess(byteArrayOutputStream.toString("UTF-8"));
                } catch (Exception e) {
                    observer.onError(e);
                }
            }
        };
    }

}
