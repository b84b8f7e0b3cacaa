/*
 * Handles the bundle form of the "showcommunication" deeplink action. The communication is first
 * looked up locally by id through EntitiesFactory. When it is found, or the context is not an
 * AbstractMainActivity, it is shown directly. Otherwise the main activity refreshes it through
 * Wall behind a loading dialog, resolves the id returned in the response to a local entity and
 * shows that.
 */
package com.cylelix.lom.utils.deeplink.strategies

import android.content.Context
import android.os.Bundle

import com.cylelix.framework.utils.DialogUtils
import com.cylelix.framework.utils.LogUtils
import com.cylelix.lom.AbstractMainActivity
import com.cylelix.lom.data.model.factories.EntitiesFactory
import com.cylelix.lom.data.model.impl.Communication
import com.cylelix.lom.utils.NavigationUtils
import com.cylelix.lom.utils.localization.LocalizationManager
import com.cylelix.lom.wsTom.services.api.Wall
import com.cylelix.lom.wsTom.tools.SimpleDisposableObserver

import org.json.JSONObject

object ShowCommunication : DeeplinkStrategy {
    override fun getAction() = "showcommunication"

    override fun execute(context: Context, options: Bundle?) {
        LogUtils.d("Deeplink", "Processing ShowCommunication")

        // May be null; the lookup below still runs with it and the null case is handled in the
        // refresh branch.
        val communicationIdentifier = options?.getString("communication")

        val communication: Communication? = EntitiesFactory.entityForUID(
            "Communication",
            communicationIdentifier
        )

        // The else branch runs when the entity is cached or the context is not a main activity, so
        // communication can still be null there.
        if (communication == null && context is AbstractMainActivity) {
            // A link without a "communication" value cannot be fetched and is ignored.
            if (communicationIdentifier == null) {
                LogUtils.e("Deeplink ShowCommunication without communication")
                return
            }
            // The loader opens on subscribe and closes in doFinally; errors are only logged, with
            // no alert.
            context.manageObservable(
                Wall.refreshCommunication(communicationIdentifier)
                    .doOnSubscribe { DialogUtils.sharedInstance().showBlockingProcessing(context, LocalizationManager.localizedString("globals.loading")) }
                    .doOnNext { responseJsonObject: JSONObject ->
                        val refreshedCommunication: Communication? = EntitiesFactory.entityForUID("Communication", responseJsonObject.getString("id"))
                        // Navigation happens only if the response id resolves to an entity;
                        // otherwise the loader just closes.
                        if (refreshedCommunication != null) {
                            // This path passes 4 where the cached path passes 0.
                            NavigationUtils.showCommunications(
                                context,
                                refreshedCommunication,
                                4
                            )
                        }
                    }
                    .doOnError { LogUtils.e("refreshCommunication ON ERROR : " + it.message) }
                    .doFinally { DialogUtils.sharedInstance().hideBlockingProcessing(context) }
                    .subscribeWith(SimpleDisposableObserver())
            )
        } else {
            NavigationUtils.showCommunications(context, communication, 0)
        }
    }

    override fun executeV2(context: Context, segments: List<String>) {
        TODO("Not yet implemented")
    }

}
