/*
 * Shows search results as RecyclerView rows on top of InfiniteAdapter. setResultData rebuilds the
 * entry list and refreshes the list. getViewType picks a row type from each entry's runtime class.
 * onCreateView builds a SearchItemView or HeaderView for that type. onBindViewHolder fills the
 * header caption or attaches a click listener suited to the item, then hands off to the base
 * class. Loading rows come from getLoadingViewHolder as SearchLoadingView.
 */
package com.cylelix.lom.search

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylelix.lom.data.model.factories.EntitiesFactory
import com.cylelix.lom.data.model.impl.SequenceToolbox
import com.cylelix.lom.data.model.impl.Training
import com.cylelix.lom.data.model.realm.RealmSequence
import com.cylelix.lom.data.model.realm.RealmTraining
import com.cylelix.lom.data.types.SearchType
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.search.data.SearchData
import com.cylelix.lom.search.views.SearchItemView
import com.cylelix.lom.search.views.SearchLoadingView
import com.cylelix.lom.utils.recyclerView.InfiniteAdapter
import com.cylelix.lom.views.HeaderView
import java.util.HashMap

class SearchResultsAdapter : InfiniteAdapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_TRAINING = 2
        private const val TYPE_ARTICLE = 3
        private const val TYPE_TOOLBOX = 4
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class TrainingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private val data = mutableListOf<Any>()
    private var type: String = ""
    private var resultCount: Int = 0
    private var query: String = ""

    /**
     * Replaces every previous entry. Null or empty data leaves only the header entry, so after any
     * call getCount is at least 1; before the first call it is 0.
     */
    fun setResultData(type: SearchType, resultCount: Int, data: List<Any>?, query: String?) {
        this.query = query ?: ""
        this.data.clear()

        // Stored already localized and passed as the header's first bind argument.
        this.type = type.localizableKey.localized()
        this.resultCount = resultCount
        // The leading Boolean entry stands for the header row
        this.data.add(true)
        if (!data.isNullOrEmpty()) {
            this.data.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun getVisibleThreshold(): Int {
        return 2
    }

    override fun onCreateView(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Any unrecognised view type falls back to a HeaderView. All non-loading rows share
        // TrainingViewHolder regardless of type.
        val view = when (viewType) {
            TYPE_TRAINING, TYPE_ARTICLE, TYPE_TOOLBOX -> SearchItemView(parent.context)
            TYPE_HEADER -> HeaderView(parent.context)
            else -> HeaderView(parent.context)
        }
        viewHolder = TrainingViewHolder(view)
        // Rows span the list's full width and size their height to their content.
        viewHolder.itemView.layoutParams =
            RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Positions at or beyond the entry list are skipped entirely, including the super call.
        if (position >= data.size) return

        val item = data[position]
        val size = data.size
        val i = position + 1
        when (getItemViewType(position)) {
            TYPE_HEADER -> {
                // Exactly 1 uses the singular caption; any other count, 0 included, uses the
                // plural one. For example, 5 fills NUMBER with "5".
                val title = when (resultCount) {
                    1 -> "SearchViewController.results.one.caption".localized()
                    else -> {
                        val params = HashMap<String, String>()
                        params["NUMBER"] = resultCount.toString()
                        "SearchViewController.results.many.caption".localized(params)
                    }
                }
                (viewHolder.itemView as HeaderView).bind(type, title)
            }
            TYPE_TRAINING -> {
                // The cast matches because getViewType returned TYPE_TRAINING only for a
                // RealmTraining entry; the same holds for the toolbox and article branches.
                val training =
                    EntitiesFactory.entityForRealmObject(item as RealmTraining) as Training
                viewHolder.itemView.setOnClickListener(TrainingClickListener(training))
            }
            TYPE_TOOLBOX -> {
                val toolbox = EntitiesFactory.entityForRealmObject(item as RealmSequence) as SequenceToolbox
                viewHolder.itemView.setOnClickListener(ToolboxClickListener(toolbox))
            }
            TYPE_ARTICLE -> {
                val article = item as SearchData.ArticleData
                viewHolder.itemView.setOnClickListener(ArticleClickListener(article))
            }
        }

        super.onBindViewHolder(viewHolder, position)
    }

    override fun getLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val searchLoadingView = SearchLoadingView(parent.context)
        return LoadingViewHolder(searchLoadingView)
    }

    override fun getCount(): Int = data.size

    /**
     * Checks run in order. An entry of any other class is treated as a header, and onCreateView
     * builds a HeaderView for it, so the header cast in onBindViewHolder still holds.
     */
    override fun getViewType(position: Int): Int {
        val item = data[position]
        return when {
            item is Boolean -> TYPE_HEADER
            item is RealmTraining -> TYPE_TRAINING
            item is RealmSequence -> TYPE_TOOLBOX
            item is SearchData.ArticleData -> TYPE_ARTICLE
            else -> TYPE_HEADER
        }
    }
}
