/*
 * Holds one page of search results with its paging offset and limit.
 */
package com.cylelix.lom.search.learningObject

data class SearchPageResponse(
                              val offset: Long,
                              val limit: Long,
                              val items: List<SearchItem>
)
