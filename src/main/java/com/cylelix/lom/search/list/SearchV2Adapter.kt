/*
 * Shows one search result list with infinite loading: `setResultData` swaps in a single section
 * made of a localized header string followed by its result items, and the rows are built from that
 * list. Row type is chosen from the element class, so the header/item split rests entirely on what
 * `setResultData` puts in `data`. A tap on an item runs a per-type action: a deeplink for
 * trainings, articles and toolboxes, or a detail fragment for external items. Each action reports
 * the item identifier to `Analytics`.
 */
package com.cylelix.lom.search.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylelix.lom.data.types.SearchType
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.search.learningObject.LearningObjectDetailFragment
import com.cylelix.lom.search.learningObject.SearchItem
import com.cylelix.lom.search.views.SearchItemView
import com.cylelix.lom.search.views.SearchLoadingView
import com.cylelix.lom.search.views.SearchSectionView
import com.cylelix.lom.utils.NavigationUtils
import com.cylelix.lom.utils.deeplink.DeeplinkManager
import com.cylelix.lom.utils.recyclerView.InfiniteAdapter
import com.cylelix.lom.wsTom.services.api.Analytics

class SearchV2Adapter : InfiniteAdapter<RecyclerView.ViewHolder>() {

    /**
     * Holds at most one section: index 0 is the header `String` and every later element is a
     * result item; it is empty when there are no results.
     */
    private val data = mutableListOf<Any>()

    private var query: String = ""

    /**
     * Replaces the previous results rather than appending. A null or empty list clears everything,
     * including the header. For example, three items give a size of 4, with the header at index 0.
     */
    fun setResultData(type: SearchType, data: List<Any>?, query: String) {
        this.query = query
        this.data.clear()
        if (data?.isNotEmpty() == true) {
            this.data.add(type.localizableKey.localized())
            this.data.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * Any view type other than `TYPE_ITEM` gets a section view. Rows fill the parent's width and
     * wrap their height.
     */
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            TYPE_ITEM -> SearchItemView(parent.context)
            else -> SearchSectionView(parent.context)
        }
        return SearchViewHolder(view).apply {
            itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Positions past the end of `data` have no element, so the method returns before `super`
        // is called.
        if (position >= data.size) return // when loading more

        val data = data[position]
        // Only the final element gets `true`, which hides its separator. With a size of 4, only
        // position 3 does.
        val isLastPosition = this.data.size == position + 1
        when (getItemViewType(position)) {
            TYPE_HEADER -> (viewHolder.itemView as SearchSectionView).setText(data as String)
            TYPE_ITEM -> (viewHolder.itemView as SearchItemView).apply {
                // Any non-`String` element is taken to be a `SearchItem`, so putting another type
                // into `data` would fail on this cast.
                val item = data as SearchItem
                configure(item, isLastPosition)
                setOnClickListener { view ->
                    onClick(view, item)
                }
            }
        }

        super.onBindViewHolder(viewHolder, position)
    }

    override fun getLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = SearchLoadingView(parent.context)
        return LoadingViewHolder(view)
    }

    override fun getCount(): Int = data.size

    /**
     * Headers are recognised only by being a `String`; every other element counts as an item.
     */
    override fun getViewType(position: Int): Int = when (data[position]) {
        is String -> TYPE_HEADER
        else -> TYPE_ITEM
    }

    /**
     * Types without a branch do nothing on tap.
     */
    private fun onClick(view: View, item: SearchItem) {
        val searchType = item.searchType()
        when (searchType) {
            SearchType.TRAININGS -> onTrainingClick(view, item)
            SearchType.ARTICLES -> onArticleClick(view, item)
            SearchType.TOOLBOXES -> onToolboxClick(view, item)
            SearchType.EXTERNAL -> onExternalClick(view, item)
            else -> {}
        }
    }

    /**
     * Analytics is recorded only when `DeeplinkManager.process` returns `true`. A missing URL or
     * identifier is passed as an empty string. The article and toolbox handlers below follow the
     * same pattern.
     */
    private fun onTrainingClick(view: View, item: SearchItem) {
        if (DeeplinkManager.process(view.context, item.launchUrl ?: "")) {
            Analytics.focusedSearchDetail(item.identifier ?: "")
        }
    }

    private fun onArticleClick(view: View, item: SearchItem) {
        if (DeeplinkManager.process(view.context, item.launchUrl ?: "")) {
            Analytics.focusedSearchDetail(item.identifier ?: "")
        }
    }

    private fun onToolboxClick(view: View, item: SearchItem) {
        if (DeeplinkManager.process(view.context, item.launchUrl ?: "")) {
            Analytics.focusedSearchDetail(item.identifier ?: "")
        }
    }

    /**
     * Unlike the deeplink cases, this always opens the detail fragment and always records
     * analytics.
     */
    private fun onExternalClick(view: View, item: SearchItem) {
        NavigationUtils.showFragment(LearningObjectDetailFragment.newInstance(item))
        Analytics.focusedSearchDetail(item.identifier ?: "")
    }

    /**
     * Value handed to `InfiniteAdapter` through its visible-threshold hook.
     */
    override fun getVisibleThreshold(): Int = 2

    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_ITEM = 2
    }

    class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
