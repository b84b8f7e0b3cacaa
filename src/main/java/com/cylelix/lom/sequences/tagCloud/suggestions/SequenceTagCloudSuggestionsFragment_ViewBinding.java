/*
 * Binds seven view fields of the suggestions fragment to views found by id inside a given root
 * view, and sets them back to null on unbind so the fragment no longer holds its views. Only the
 * two-argument constructor exists, so the caller must supply the root view that contains all seven
 * ids.
 */
package com.cylelix.lom.sequences.tagCloud.suggestions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.views.EmptyStateView;
import com.cylelix.lom.views.NoDataView;

public class SequenceTagCloudSuggestionsFragment_ViewBinding implements Unbinder {
    private SequenceTagCloudSuggestionsFragment target;

    @UiThread
    public SequenceTagCloudSuggestionsFragment_ViewBinding(SequenceTagCloudSuggestionsFragment target,
                                                                 View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of an unexpected type fails at bind
        // time rather than leaving a null field behind.
        target.questionTextView = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionTextView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.entryView = Utils.findRequiredViewAsType(source, R.id.word_entry, "field 'entryView'", SequenceTagCloudWordEntryView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", NoDataView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", EmptyStateView.class);
        // The layout has to use the custom connecting and entry view classes for these ids,
        // otherwise the typed lookup fails.
        target.connectingView = Utils.findRequiredViewAsType(source, R.id.connecting_view, "field 'connectingView'", SequenceTagCloudConnectingView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SequenceTagCloudSuggestionsFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.questionTextView = null;
        target.recyclerView = null;
        target.entryView = null;
        target.noDataView = null;
        target.loadingView = null;
        target.connectingView = null;
        target.mainLayout = null;
    }
}
