/*
 * Carries optional media metadata for a cover (links, type, text, thumbnail and full dimensions,
 * duration) as a Parcelable. writeToParcel emits six strings, then five flagged longs, and the
 * Parcel constructor must read them back in exactly that order; reordering either side misaligns
 * every later field.
 */
package com.cylelix.lom.search.learningObject

import android.os.Parcel
import android.os.Parcelable

data class Cover(
    val identifier: String? = null,
    val url: String? = null,
    val contentType: String? = null,
    val title: String? = null,
    val description: String? = null,
    val thumbnailUrl: String? = null,
    val thumbnailWidth: Long? = null,
    val thumbnailHeight: Long? = null,
    val width: Long? = null,
    val height: Long? = null,
    val duration: Long? = null): Parcelable {

    /**
     * Each readInt flag decides whether a long follows: a flag of 0 yields null without reading a
     * long, so width = null and height = 720 are read as 0, then 1 and 720.
     */
    constructor(parcel: Parcel): this(
        identifier = parcel.readString(),
        url = parcel.readString(),
        contentType = parcel.readString(),
        title = parcel.readString(),
        description = parcel.readString(),
        thumbnailUrl = parcel.readString(),
        thumbnailWidth = if (parcel.readInt() != 0) parcel.readLong() else null,
        thumbnailHeight = if (parcel.readInt() != 0) parcel.readLong() else null,
        width = if (parcel.readInt() != 0) parcel.readLong() else null,
        height = if (parcel.readInt() != 0) parcel.readLong() else null,
        duration = if (parcel.readInt() != 0) parcel.readLong() else null)

    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    override fun describeContents(): Int = 0

    // Each nullable Long is written after a presence flag (1 = present, 0 = null)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
        dest.writeString(url)
        dest.writeString(contentType)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(thumbnailUrl)
        // The smart cast works because thumbnailWidth is a val, and the flag keeps 0L
        // distinguishable from null.
        if (thumbnailWidth != null) {
            dest.writeInt(1)
            dest.writeLong(thumbnailWidth)
        }
        else {
            dest.writeInt(0)
        }
        if (thumbnailHeight != null) {
            dest.writeInt(1)
            dest.writeLong(thumbnailHeight)
        }
        else {
            dest.writeInt(0)
        }
        if (width != null) {
            dest.writeInt(1)
            dest.writeLong(width)
        }
        else {
            dest.writeInt(0)
        }
        if (height != null) {
            dest.writeInt(1)
            dest.writeLong(height)
        }
        else {
            dest.writeInt(0)
        }
        if (duration != null) {
            dest.writeInt(1)
            dest.writeLong(duration)
        }
        else {
            dest.writeInt(0)
        }
    }

    companion object {
        /**
         * Android uses this to rebuild Covers and typed arrays, whose slots start null.
         */
        @JvmField val CREATOR = object: Parcelable.Creator<Cover> {
            override fun createFromParcel(parcel: Parcel): Cover = Cover(parcel)
            override fun newArray(size: Int): Array<Cover?> = arrayOfNulls(size)
        }
    }
}
