/*
 * Stores a tag's value and label and writes them to a Parcel as two strings, value first.
 */
package com.cylelix.lom.search.learningObject

import android.os.Parcel
import android.os.Parcelable

data class Tag(
        val value: String,
        val label: String
) : Parcelable {
    /**
     * Reads the two strings in write order. The !! throws if either one was written as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel): Tag {
            return Tag(parcel)
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }
}
