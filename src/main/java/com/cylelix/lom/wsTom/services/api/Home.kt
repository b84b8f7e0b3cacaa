/*
 * Both refreshes fetch JSON for the current learner. Through RealmRxHelper, they hand its data
 * object and a Realm to a block that writes the entities with upsert. Featured communications are
 * only ever added or updated, while home sections are also pruned to those in the answer.
 */
package com.cylelix.lom.wsTom.services.api

import com.cylelix.framework.utils.JSONUtils
import com.cylelix.lom.data.model.RootObject
import com.cylelix.lom.data.model.factories.EntitiesFactory
import com.cylelix.lom.data.model.impl.HomeSection
import com.cylelix.lom.wsTom.RetrofitProvider
import com.cylelix.lom.wsTom.services.retrofit.HomeWS
import com.cylelix.lom.wsTom.tools.ModelHelper
import com.cylelix.lom.wsTom.tools.RealmRxHelper
import io.reactivex.rxjava3.core.Observable
import io.realm.Realm
import org.json.JSONArray
import org.json.JSONObject

/**
 * The home screen's content: the featured communications and the sections ("plugins") it shows.
 */
object Home : RetrofitService {

    private lateinit var service: HomeWS

    fun refreshFeaturedCommunications(): Observable<JSONObject> =
            service.featuredCommunications(ModelHelper.getLearnerId())
                    .compose(RealmRxHelper.consumeResponseToJsonObject { realm, data ->
                        upsert("Communication", data.optJSONArray("communications"), realm)
                    })

    /**
     * Sections missing from the answer are deleted.
     */
    fun refreshPlugins(): Observable<JSONObject> =
            service.plugins(ModelHelper.getLearnerId())
                    .compose(RealmRxHelper.consumeResponseToJsonObject { realm, data ->
                        val kept = upsert("HomeSection", data.optJSONArray("sections"), realm)
                        // filter builds a separate list before anything is deleted. With stored
                        // sections A, B and C and an answer of A and C, B is deleted; a missing
                        // "sections" array deletes them all.
                        HomeSection.allHomeSections(realm).filter { it.uid !in kept }.forEach { it.delete() }
                    })

    /**
     * Creates or updates one entity per item; returns the ids stored.
     */
    internal fun upsert(entityName: String, items: JSONArray?, realm: Realm): Set<String> {
        // Items are taken to be JSON objects; a null array gives an empty list and so an empty
        // set.
        @Suppress("UNCHECKED_CAST")
        val list = (JSONUtils.jsonArrayToList(items) ?: emptyList<Any>()) as List<Map<String, Any>>
        return list.map { data ->
            val entity: RootObject = EntitiesFactory.entityForUID(entityName, data["id"] as String?, realm)
                    ?: EntitiesFactory.insertNewEntity(entityName, realm)
            entity.configureWithMap(data, realm)
            entity.uid
        }.toSet()
    }

    override fun updateService() {
        service = RetrofitProvider.create(HomeWS::class.java)
    }
}
