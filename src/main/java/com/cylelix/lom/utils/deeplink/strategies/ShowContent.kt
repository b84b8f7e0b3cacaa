/*
 * Handles the "showcontent" action: a missing or empty "training" extra produces a no-access info
 * alert, otherwise NavigationUtils refreshes the training description if needed and its callback
 * opens the training content with the full options bundle.
 */
package com.cylelix.lom.utils.deeplink.strategies

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.cylelix.framework.utils.AlertsUtils
import com.cylelix.framework.utils.LogUtils
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.utils.NavigationUtils

object ShowContent : DeeplinkStrategy {
    override fun getAction() = "showcontent"

    override fun execute(context: Context, options: Bundle?) {
        LogUtils.d("Deeplink", "Processing ShowContent")
        val trainingIdentifier = options?.getString("training")
        // TextUtils.isEmpty is true for both null and "", so the non-null assertion in the else
        // branch holds.
        if (TextUtils.isEmpty(trainingIdentifier))
            AlertsUtils.alertInfo(localized("MessagesViewController.trainingMessages.noAccess.caption"))
        else {
            NavigationUtils.refreshTrainingDescriptionIfNeeded(
                context,
                trainingIdentifier!!
            ) { training, _ ->
                // Opens the refreshed training content with the deeplink options
                NavigationUtils.showTrainingContent(training, options)
            }
        }
    }

    override fun executeV2(context: Context, segments: List<String>) {
        TODO("Not yet implemented")
    }

}
