package com.cylelix.lom.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The RecyclerView of the lists that may come up empty. */
public class EmptiableRecyclerView extends RecyclerView {

    public EmptiableRecyclerView(Context context) {
        super(context);
    }

    public EmptiableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptiableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
