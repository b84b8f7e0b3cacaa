/*
 * Click listeners for search result rows. Each one opens its item and then reports the item's
 * identifier to Analytics as a focused search detail. Trainings and toolboxes open through
 * NavigationUtils, and articles open through their launch link in DeeplinkManager.
 */
package com.cylelix.lom.search

import android.view.View
import com.cylelix.lom.data.model.impl.SequenceToolbox
import com.cylelix.lom.data.model.impl.Training
import com.cylelix.lom.search.data.SearchData
import com.cylelix.lom.utils.NavigationUtils
import com.cylelix.lom.utils.deeplink.DeeplinkManager
import com.cylelix.lom.wsTom.services.api.Analytics

/** Opens a training found by the search. */
class TrainingClickListener(private val training: Training) : View.OnClickListener {
    override fun onClick(view: View) {
        NavigationUtils.showTraining(view.context, training)
        // Analytics is called after navigation, on every click.
        Analytics.focusedSearchDetail(training.uid)
    }
}

/** Opens a toolbox found by the search. */
class ToolboxClickListener(private val toolbox: SequenceToolbox) : View.OnClickListener {
    override fun onClick(view: View) {
        NavigationUtils.showSequence(view.context, toolbox)
        Analytics.focusedSearchDetail(toolbox.uid)
    }
}

/** Opens an article found by the search through its launch link. */
class ArticleClickListener(private val article: SearchData.ArticleData) : View.OnClickListener {
    override fun onClick(view: View) {
        // A null launch link is passed as an empty string. Analytics is reported only when process
        // returns true.
        if (DeeplinkManager.process(view.context, article.launchUrl ?: "")) {
            Analytics.focusedSearchDetail(article.identifier)
        }
    }
}
