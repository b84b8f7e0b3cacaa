/*
 * Lists the search result sections, each with a type string, a numeric code, a localization key,
 * an icon, an enabled check and a home screen token. Lookups by string, number or home token go
 * through maps built from the entries, with TRAININGS passed as the default. Values are parcelled
 * by constant name, so the name, not value, is what gets restored.
 */
package com.cylelix.lom.data.types

import android.os.Parcel
import android.os.Parcelable

import com.cylelix.framework.utils.CollectionUtils
import com.cylelix.lom.R
import com.cylelix.lom.utils.configuration.ConfigurationManager

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class SearchType(
        val value: String,
        val intValue: Int,
        val localizableKey: String,
        val icon: Int,
        val isEnabled: () -> Boolean,
        val homeCustomValue: String): Parcelable {

    TRAININGS("TomMcTraining",
            400,
            "SearchViewController.section.trainings",
            R.drawable.ic_search_trainings,
            { true },
            "training"),

    ARTICLES("TomMcCommunication",
            401,
            "SearchViewController.section.articles",
            R.drawable.ic_search_articles,
            { true },
            "article"),

    TOOLBOXES("TomMcToolbox",
            402,
            "SearchViewController.section.toolboxes",
            R.drawable.ic_search_toolboxes,
            { true },
            "toolbox"),

    /**
     * The only entry whose availability is read from the configuration at call time; the other
     * three always report enabled.
     */
    EXTERNAL("ExternalWebContent",
            403,
            "SearchViewController.section.externals",
            R.drawable.ic_search_external,
            { ConfigurationManager.get().searchInExternal },
            "external");


    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the name lets createFromParcel rebuild the same constant with valueOf.
        parcel.writeString(name)
    }

    companion object {
        /**
         * Keys must be unique across entries, or a later entry would replace an earlier one in the
         * map.
         */
        private val intTypeMap = mapOf(*SearchType.values().map { it.intValue to it }.toTypedArray())
        private var stringTypeMap = mapOf(*SearchType.values().map { it.value to it }.toTypedArray())

        @JvmField
        val CREATOR = object: Parcelable.Creator<SearchType> {
            override fun createFromParcel(input: Parcel): SearchType {
                // valueOf throws IllegalArgumentException for a name that no entry has.
                return SearchType.valueOf(input.readString()!!)
            }
            override fun newArray(size: Int): Array<SearchType?> {
                return arrayOfNulls<SearchType>(size)
            }

        }

        @JvmStatic
        fun fromString(stringValue: String?): SearchType {
            // For example "TomMcCommunication" gives ARTICLES; keys not in the map get the
            // TRAININGS default.
            return CollectionUtils.getOrDefault(stringTypeMap, stringValue, TRAININGS)
        }

        @JvmStatic
        fun fromHomeCustomString(stringValue: String?): SearchType {
            // Unlike the two maps above, this one is rebuilt on every call.
            val homeCustomTypeMap = mapOf(*SearchType.values().map { it.homeCustomValue to it }.toTypedArray())
            return CollectionUtils.getOrDefault(homeCustomTypeMap, stringValue, TRAININGS)
        }

        @JvmStatic
        fun fromInteger(integerValue: Int): SearchType {
            // For example 400 gives TRAININGS and 403 gives EXTERNAL.
            return CollectionUtils.getOrDefault(intTypeMap, integerValue, TRAININGS)
        }

    }
}
