/*
 * Holds a category's identifier and label as a Parcelable, written as two strings and read back in
 * the same order by the Parcel constructor.
 */
package com.cylelix.lom.search.learningObject

import android.os.Parcel
import android.os.Parcelable

data class Category(
    val identifier: String,
    val label: String): Parcelable {

    /**
     * Reads fields in write order; a null string from the parcel throws here because of the
     * non-null assertions.
     */
    constructor(parcel: Parcel): this(
        identifier = parcel.readString()!!,
        label = parcel.readString()!!)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
        dest.writeString(label)
    }

    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel) = Category(parcel)
            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }
    }
}
