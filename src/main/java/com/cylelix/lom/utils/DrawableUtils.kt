/*
 * Builds and tints drawables for views from style colours. The state-list helpers map enabled and
 * disabled looks, the shape helpers make rectangles, circles and rings, and the tint helpers
 * recolour icons, menus, checkboxes, switches and Lottie animations. Images read from
 * AssetsManager files are cached per manager as constant states and handed out as fresh mutable
 * copies.
 */
package com.cylelix.lom.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Menu
import android.view.MenuItem
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.ImageViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.cylelix.lom.LOMCoreApplication
import com.cylelix.lom.data.AssetsManager
import com.cylelix.lom.serverConnection.ServerURLBuilder
import com.cylelix.lom.utils.configuration.StyleManager
import java.util.WeakHashMap

object DrawableUtils {

    /**
     * State sets shared by the state-list helpers; the negated attribute matches any view that is
     * not enabled.
     */
    private val ENABLED = intArrayOf(android.R.attr.state_enabled)
    private val DISABLED = intArrayOf(-android.R.attr.state_enabled)

    /**
     * Images read once per assets manager and path; each call gets its own copy, so tinting one
     * leaves the others as they are.
     */
    private val drawableCache = WeakHashMap<AssetsManager, MutableMap<String, Drawable.ConstantState>>()

    @JvmStatic
    fun cachedDrawableForFile(path: String): Drawable? = cachedDrawableForFile(AssetsManager.sharedInstance(), path)

    @JvmStatic
    fun cachedDrawableForFile(assetsManager: AssetsManager, path: String): Drawable? {
        // The WeakHashMap keys let a manager's cache go with the manager, but paths in a kept
        // cache are never evicted.
        val cache = drawableCache.getOrPut(assetsManager) { HashMap() }
        // Only non-null images are stored, so a missing file is read again on each call.
        val state = cache[path] ?: assetsManager.imageForFile(path)?.constantState?.also { cache[path] = it }
        // mutate is what keeps a tint on one copy from changing the shared constant state.
        return state?.newDrawable()?.mutate()
    }

    @JvmStatic
    fun getImageDownloadUrl(path: String?): String? = ServerURLBuilder.getFullDownloadUrl(path)

    /**
     * ColorStateList picks the first matching set, so DISABLED is listed first; an enabled view
     * skips it and takes the enabledKey colour.
     */
    @JvmStatic
    fun getEnabledDisabledColors(styleManager: StyleManager, enabledKey: String, disabledKey: String): ColorStateList =
        ColorStateList(arrayOf(DISABLED, ENABLED), intArrayOf(styleManager.colorForKey(disabledKey), styleManager.colorForKey(enabledKey)))

    @JvmStatic
    fun getEnabledDisabledDrawable(styleManager: StyleManager, enabledKey: String, disabledKey: String): Drawable =
        StateListDrawable().apply {
            // StateListDrawable also takes the first match, so the disabled state must be added
            // before the enabled one.
            addState(DISABLED, ColorDrawable(styleManager.colorForKey(disabledKey)))
            addState(ENABLED, ColorDrawable(styleManager.colorForKey(enabledKey)))
        }

    /**
     * The two ints are colours, drawn as a gradient from the first to the second along the given
     * orientation.
     */
    @JvmStatic
    fun getGradientDrawable(backgroundDrawable1: Int, backgroundDrawable2: Int, orientation: GradientDrawable.Orientation): Drawable =
        GradientDrawable(orientation, intArrayOf(backgroundDrawable1, backgroundDrawable2))

    @JvmStatic
    fun getRectangularDrawable(color: Int): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(color)
    }

    @JvmStatic
    fun getRoundedRectangleDrawable(radius: Float, color: Int): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius
        setColor(color)
    }

    @JvmStatic
    fun getRoundDrawable(color: Int): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }

    /**
     * strokeWidth is in pixels, drawn around the filled oval.
     */
    @JvmStatic
    fun getRoundDrawable(color: Int, strokeColor: Int, strokeWidth: Int): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
        setStroke(strokeWidth, strokeColor)
    }

    /**
     * A circle outline of the given colour and thickness (px), empty inside.
     */
    @JvmStatic
    fun getRingDrawable(color: Int, width: Int): Drawable = getRoundDrawable(Color.TRANSPARENT, color, width)

    /**
     * The icon in iconColor on a dot of pointColor.
     */
    @JvmStatic
    fun getIconWithPoint(iconRes: Int, pointColor: Int, iconColor: Int): Drawable {
        val context = LOMCoreApplication.get()
        // !! throws when the resource can't be loaded, and mutate keeps the tint from reaching
        // other uses of this icon.
        val icon = ContextCompat.getDrawable(context, iconRes)!!.mutate()
        tintDrawable(icon, iconColor)
        // The icon is inset 6dp on every side, so the dot shows as a ring around it.
        val inset = Utils.dpToPixel(context, 6)
        return LayerDrawable(arrayOf(getRoundDrawable(pointColor), InsetDrawable(icon, inset)))
    }

    @JvmStatic
    fun tintDrawable(drawable: Drawable?, color: Int) {
        // SRC_IN keeps the drawable's alpha and replaces its colours, so a shape keeps its outline
        // in the new colour.
        drawable?.mutate()?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    @JvmStatic
    fun tintImageDrawable(imageView: ImageView, color: Int) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color))
    }

    @JvmStatic
    fun tintMenuIcon(item: MenuItem, color: Int) {
        // The wrapped, tinted drawable is set back on the item; an item without an icon is left
        // alone.
        item.icon?.let { item.icon = DrawableCompat.wrap(it.mutate()).apply { DrawableCompat.setTint(this, color) } }
    }

    /**
     * Tints every icon of the menu; a colour of 0 means the style's navigation bar icon colour.
     */
    @JvmStatic
    fun tintAllMenuIcons(menu: Menu, color: Int) {
        // Because 0 is taken as the default, fully transparent black can't be requested here.
        val tint = if (color == 0) StyleManager.sharedInstance().colorForKey("navbar.icon.default") else color
        for (i in 0 until menu.size()) {
            tintMenuIcon(menu.getItem(i), tint)
        }
    }

    @JvmStatic
    fun tintCheckboxCompat(checkBox: CompoundButton, color: Int) {
        CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(color))
    }

    /**
     * Thumb and track take selectedColor when the switch is on and defaultColor when it is off;
     * the track is drawn half transparent.
     */
    @JvmStatic
    fun tintSwitchCompat(switchView: SwitchCompat, defaultColor: Int, selectedColor: Int) {
        // Checked comes first; the empty set matches every other state, so it acts as the default.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        switchView.thumbTintList = ColorStateList(states, intArrayOf(selectedColor, defaultColor))
        switchView.trackTintList = ColorStateList(states, intArrayOf(halfTransparent(selectedColor), halfTransparent(defaultColor)))
    }

    @JvmStatic
    fun tintLottie(lottieView: LottieAnimationView, color: Int) {
        // "**" matches every layer of the animation, so the whole animation takes the colour.
        lottieView.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, LottieValueCallback(SimpleColorFilter(color)))
    }

    /**
     * Only alpha is halved: 0xFF3366CC becomes 0x7F3366CC, since 255 / 2 is 127 in integer
     * division.
     */
    private fun halfTransparent(color: Int): Int = Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color))
}
