/*
 * Wraps a sushi game category with its horizontal anchor; the uid, name and image getters read
 * straight through to the wrapped category.
 */
package com.cylelix.lom.sequences.sushi.game;

import com.cylelix.lom.data.model.impl.SequenceSushiGameCategory;

/** A category's receiver: the category, and where it stands across the stage (0 to 1). */
public class CategoryModel {

    private final SequenceSushiGameCategory category;
    /**
     * Set once by the constructor, which does not check or clamp it to a range.
     */
    private final float xAnchor;

    public CategoryModel(SequenceSushiGameCategory category, float xAnchor) {
        this.category = category;
        this.xAnchor = xAnchor;
    }

    public String getUid() {
        return category.getUid();
    }

    public String getName() {
        return category.getName();
    }

    /**
     * The sprite URL is the category's image value, returned as is.
     */
    public String getSpriteUrl() {
        return category.getImage();
    }

    public float getxAnchor() {
        return xAnchor;
    }
}
