/*
 * Handles "showcategory" links. It resolves the category parameter as a TrainingCategory UID
 * through EntitiesFactory and shows that category with NavigationUtils.
 */
package com.cylelix.lom.utils.deeplink.strategies

import android.content.Context
import android.os.Bundle
import com.cylelix.framework.utils.LogUtils
import com.cylelix.lom.AbstractMainActivity
import com.cylelix.lom.data.model.factories.EntitiesFactory
import com.cylelix.lom.data.model.impl.TrainingCategory
import com.cylelix.lom.utils.NavigationUtils

object ShowCategory : DeeplinkStrategy {

    override fun execute(context: Context, options: Bundle?) {
        LogUtils.d("Deeplink", "Processing ShowCategory")
        // A missing category parameter passes a null UID to entityForUID; the nullable cast admits
        // a null result.
        val category = EntitiesFactory.entityForUID("TrainingCategory", options?.getString("category")) as TrainingCategory?
        if (category != null || context !is AbstractMainActivity) {
            NavigationUtils.showTrainingCategory(category)
        }
    }

    override fun executeV2(context: Context, segments: List<String>) {
        TODO("Not yet implemented")
    }

    /**
     * Lowercase, so the manager's case-folded lookup reaches it.
     */
    override fun getAction() = "showcategory"

}
