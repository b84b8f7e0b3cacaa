/*
 * Handles the "trainingcourseregistration" action: a link naming a training already held in local
 * entities opens that training and stops; every other link opens the registration screen,
 * prefilled with the "code" extra when one is present.
 */
package com.cylelix.lom.utils.deeplink.strategies

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.cylelix.framework.utils.LogUtils
import com.cylelix.lom.data.model.factories.EntitiesFactory
import com.cylelix.lom.data.model.impl.Training
import com.cylelix.lom.utils.NavigationUtils

object TrainingCourseRegistration : DeeplinkStrategy {
    override fun getAction() = "trainingcourseregistration"

    override fun execute(context: Context, options: Bundle?) {
        LogUtils.d("Deeplink", "Processing Training course registration")

        val code = options?.getString("code")
        val trainingIdentifier = options?.getString("training")

        // An unknown or uncached training id falls through to registration rather than failing.
        if (!TextUtils.isEmpty(trainingIdentifier)) {
            val existingTraining = EntitiesFactory.entityForUID<Training>("Training", trainingIdentifier)
            if (existingTraining != null) {
                NavigationUtils.showTraining(context, existingTraining)
                return
            }
        }
        // For example training "abc" not cached with code "X1" reaches the second call and opens
        // registration with "X1"; with no code the plain screen opens.
        if (TextUtils.isEmpty(code))
            NavigationUtils.showTrainingRegistration(context)
        else
            NavigationUtils.showTrainingRegistration(context, code)
    }

    override fun executeV2(context: Context, segments: List<String>) {
        TODO("Not yet implemented")
    }

}
