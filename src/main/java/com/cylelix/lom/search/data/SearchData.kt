package com.cylelix.lom.search.data

/**
 * Search results that are not in the local database.
 */
sealed class SearchData {
    /** An article found by the search, opened through its launch link. */
    class ArticleData(val identifier: String, val launchUrl: String?) : SearchData()
}
