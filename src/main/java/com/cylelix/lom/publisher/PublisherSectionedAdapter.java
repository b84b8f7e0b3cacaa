/*
 * Merges section headers into the rows of a base RecyclerView adapter. setSections turns each
 * section's plain first position into a sectioned key by adding the number of headers before it.
 * Every adapter call then maps a sectioned position either to a header, which is built and bound
 * here as a bold TextView, or to a plain position that is handed to the base adapter. Only the
 * base adapter's full onChanged notifications are passed on, each as a full refresh of this
 * adapter.
 */
package com.cylelix.lom.publisher;

import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.lom.R;
import com.cylelix.lom.utils.Utils;

import java.util.List;

/**
 * Wraps a list's adapter and inserts a header before the first item of each publisher's section.
 * Positions of this adapter are "sectioned" positions; the base adapter's are plain positions.
 */
public class PublisherSectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This view type marks header rows, so the base adapter must never use Integer.MIN_VALUE as
     * one of its own view types.
     */
    private static final int SECTION_TYPE = Integer.MIN_VALUE;

    /** A header titled title, shown before the base adapter's item at firstPosition. */
    public static class Section {
        final int firstPosition;
        final String title;

        public Section(int firstPosition, String title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> baseAdapter;
    /** The sections by their sectioned position. */
    private final SparseArray<Section> sections = new SparseArray<>();

    public PublisherSectionedAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> baseAdapter) {
        this.baseAdapter = baseAdapter;
        baseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setSections(List<Section> sectionList) {
        sections.clear();
        for (int i = 0; i < sectionList.size(); i++) {
            Section section = sectionList.get(i);
            // Sections must arrive in ascending firstPosition order, because the i-th section is
            // shifted by the i headers before it. For example, sections at plain positions 0 and 3
            // get sectioned keys 0 and 4.
            sections.append(section.firstPosition + i, section);
        }
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getBaseAdapter() {
        return baseAdapter;
    }

    public boolean isSectionHeaderPosition(int position) {
        return sections.get(position) != null;
    }

    public int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            return RecyclerView.NO_POSITION;
        }
        int offset = 0;
        // SparseArray keeps its keys sorted, so the loop counts the headers before the position
        // and stops at the first key at or after it. For example, with keys 0 and 4, sectioned
        // position 5 gets an offset of -2 and maps to plain position 3.
        for (int i = 0; i < sections.size() && sections.keyAt(i) < sectionedPosition; i++) {
            offset--;
        }
        return sectionedPosition + offset;
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows share one type; every other row takes the type the base adapter reports for
        // its plain position.
        return isSectionHeaderPosition(position) ? SECTION_TYPE : baseAdapter.getItemViewType(sectionedPositionToPosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than SECTION_TYPE belongs to the base adapter, which creates its own
        // holders.
        if (viewType != SECTION_TYPE) {
            return baseAdapter.onCreateViewHolder(parent, viewType);
        }
        TextView header = new TextView(parent.getContext());
        int padding = Utils.INSTANCE.dpToPixel(parent.getContext(), 8);
        header.setPadding(padding, padding, padding, 0);
        header.setTextSize(15);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.ui_secondary_text));
        // RecyclerView.ViewHolder is abstract, so the header gets an empty anonymous subclass.
        return new RecyclerView.ViewHolder(header) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeaderPosition(position)) {
            ((TextView) holder.itemView).setText(sections.get(position).title);
        } else {
            // The base adapter binds its own holders with the plain position, never the sectioned
            // one.
            baseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemCount() {
        // Each section adds exactly one header row to the base adapter's item count.
        return baseAdapter.getItemCount() + sections.size();
    }
}
