/*
 * Subclasses BlocksList without changes, so layouts can refer to it by this class name through
 * either standard view constructor.
 */
package com.cylelix.lom.blocksList;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The blocks list under the name the multiple choice cards and their correction bind: the same
 * scrolling list of content blocks as BlocksList.
 */
public class BaseBlockList extends BlocksList {

    public BaseBlockList(Context context) {
        super(context);
    }

    public BaseBlockList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
