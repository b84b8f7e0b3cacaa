/*
 * Sets a typeface loaded from the app's assets on a view. Each loaded typeface goes into one
 * static map that both methods share, so a repeated name skips the asset read. The two methods
 * differ only in the path: one prefixes "fonts/", the other uses the name as the full asset path.
 */
package com.cylelix.framework.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FontUtils {

    /**
     * Null until the first call with a non-null view and non-empty name; keys are the name
     * argument as passed, not the resolved path.
     */
    private static Map<String,Typeface> FONT_CACHE;

    public static void setCustomFontFromAssets(Context context, View viewToApplyFont, String nameOfCustomFont){
        if(viewToApplyFont != null && !TextUtils.isEmpty(nameOfCustomFont)){
            if(FONT_CACHE == null){
                FONT_CACHE = new HashMap<>();
            }
            Typeface typeface = FONT_CACHE.get(nameOfCustomFont);
            if(typeface == null){
                // E.g. "Bold.ttf" is read from "fonts/Bold.ttf".
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + nameOfCustomFont);
                FONT_CACHE.put(nameOfCustomFont,typeface);
            }
            // Other view types still cause the font to load and be cached, but are otherwise left
            // unchanged.
            if(viewToApplyFont instanceof TextView){
                ((TextView) viewToApplyFont).setTypeface(typeface);
            }
        }
    }

    public static void setCustomFontFromAssetsWithFullPath(Context context, View viewToApplyFont, String nameOfCustomFont){
        if(viewToApplyFont != null && !TextUtils.isEmpty(nameOfCustomFont)){
            if(FONT_CACHE == null){
                FONT_CACHE = new HashMap<>();
            }
            Typeface typeface = FONT_CACHE.get(nameOfCustomFont);
            if(typeface == null){
                typeface = Typeface.createFromAsset(context.getAssets(), nameOfCustomFont);
                FONT_CACHE.put(nameOfCustomFont,typeface);
            }
            if(viewToApplyFont instanceof TextView){
                ((TextView) viewToApplyFont).setTypeface(typeface);
            }
        }
    }

}
