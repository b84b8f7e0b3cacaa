/*
 * Carries one search result's metadata and makes it Parcelable so Android can pass it between
 * components. writeToParcel and the Parcel constructor must use the same field order and layout.
 * Nullable cover, duration, tags and categories each start with an int flag: 1 if a value follows,
 * 0 if not. The tag and category lists also write their size before their elements. CREATOR is the
 * entry point Android uses to rebuild an instance.
 */
package com.cylelix.lom.search.learningObject

import android.os.Parcel
import android.os.Parcelable
import com.cylelix.lom.data.types.SearchType

data class SearchItem(
                      val identifier: String? = null,
                      val language: String? = null,
                      val title: String? = null,
                      val cover: Cover? = null,
                      val demo: Boolean = false,
                      val sandbox: Boolean = false,
                      val description: String? = null,
                      val launchUrl: String? = null,
                      val provider: String? = null,
                      val duration: Long? = null,
                      val lastPublicationDate: String? = null,
                      val highlights: List<String>? = null,
                      val type: String? = null,
                      val format: String? = null,
                      val authors: List<String>? = null,
                      val tags: List<Tag>? = null,
                      val categories: List<Category>? = null
) : Parcelable {

    /**
     * The result for a null or unrecognised type string is decided by SearchType.fromString.
     */
    fun searchType() = SearchType.fromString(type)

    /**
     * Reads run strictly in write order, so a change to either side shifts every later field and
     * corrupts the rest of the object.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) Cover.CREATOR.createFromParcel(parcel) else null,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            if (parcel.readInt() != 0) {
                // Example: two tags were written as flag 1, size 2, then two Tag records, so this
                // reads 2 and builds two Tags.
                val size = parcel.readInt()
                val tags = ArrayList<Tag>(size)
                (0 until size).forEach { tags.add(Tag.CREATOR.createFromParcel(parcel)) }
                tags
            } else {
                // A 0 flag gives back null. An empty list was written as flag 1 and size 0, so it
                // comes back empty rather than null.
                null
            },
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val categories = ArrayList<Category>(size)
                (0 until size).forEach { categories.add(Category.CREATOR.createFromParcel(parcel)) }
                categories
            } else {
                null
            })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(language)
        parcel.writeString(title)
        // Writes flag 1 and then the cover's own fields, or 0 alone, matching the check in the
        // Parcel constructor.
        cover?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
        // Booleans go out as 1 or 0. The reader treats any nonzero int as true.
        parcel.writeInt(if (demo) 1 else 0)
        parcel.writeInt(if (sandbox) 1 else 0)
        parcel.writeString(description)
        parcel.writeString(launchUrl)
        parcel.writeString(provider)
        // A primitive long cannot hold null, so a null duration is written as a single 0 with no
        // long after it.
        duration?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(lastPublicationDate)
        // writeStringList also records a null list, which createStringArrayList reads back as
        // null.
        parcel.writeStringList(highlights)
        parcel.writeString(type)
        parcel.writeString(format)
        parcel.writeStringList(authors)
        tags?.let {
            parcel.writeInt(1)
            // The count goes before the elements so the reader knows how many Tag records to
            // consume.
            parcel.writeInt(it.size)
            it.forEach { tag -> tag.writeToParcel(parcel, 0) }
        } ?: run {
            parcel.writeInt(0)
        }
        categories?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { category -> category.writeToParcel(parcel, 0) }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    /**
     * Android finds the creator through this CREATOR name when it unmarshals a SearchItem.
     */
    companion object CREATOR : Parcelable.Creator<SearchItem> {
        override fun createFromParcel(parcel: Parcel): SearchItem {
            return SearchItem(parcel)
        }

        override fun newArray(size: Int): Array<SearchItem?> {
            return arrayOfNulls(size)
        }
    }
}
