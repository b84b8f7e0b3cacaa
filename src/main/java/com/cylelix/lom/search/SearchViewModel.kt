/*
 * Keeps paging state for a search and accumulates every loaded page in searchResults.
 * networkSearchObservable requests one page using the current offset and limit. Each emitted page
 * advances offset, adopts the server's limit, appends its items and clears hasMoreData on a short
 * page. reset restores the starting state before a new query.
 */
package com.cylelix.lom.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cylelix.framework.utils.AlertsUtils
import com.cylelix.framework.utils.LogUtils
import com.cylelix.lom.data.types.SearchType
import com.cylelix.lom.extensions.addAllItems
import com.cylelix.lom.search.learningObject.SearchItem
import com.cylelix.lom.search.learningObject.SearchPageResponse
import com.cylelix.lom.utils.localization.LocalizationManager
import com.cylelix.lom.wsTom.services.api.Search
import io.reactivex.rxjava3.core.Observable

class SearchViewModel: ViewModel() {

    val searchResults= MutableLiveData<List<SearchItem>>(mutableListOf())
    var offset: Int = 0
    var limit: Int = 20
    var currentSize = 0
    var searchType = SearchType.TRAININGS
    var query: String = ""
    var hasMoreData = true
    var hasStarted = false


    fun reset() {
        offset = 0
        currentSize = 0
        query = ""
        searchResults.value = mutableListOf()
        hasMoreData = true
        hasStarted = false
    }

    /**
     * offset and limit are read when this method is called, not when the Observable emits.
     */
    fun networkSearchObservable(query: String, type: SearchType): Observable<SearchPageResponse> =
        Search.searchV2(query, type, LocalizationManager.currentLanguageCode, offset, limit)
            .doOnNext {
                LogUtils.e("SEARCH","Search for query: \"$query\" for language: ${LocalizationManager.currentLanguageCode} with offset: $offset and limit: $limit")
                hasStarted = true
                // For a response with offset 0 and limit 20, the next request starts at 20.
                offset = it.offset.toInt() + limit
                limit = it.limit.toInt()
                if (!it.items.isNullOrEmpty()) {
                    searchResults.addAllItems(it.items)
                }
                // This compares against the limit just taken from the response. For example, 12
                // items with a limit of 20 means no further pages.
                if (it.items.size < limit) {
                    hasMoreData = false
                }
            }.doOnError {
                LogUtils.e("SEARCH", "Error with search query: ${it.message}")
                AlertsUtils.alertError(LocalizationManager.localizedString("globals.standard.network.error.message"))
            }
}
