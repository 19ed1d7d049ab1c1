/*
 * Describes one photo by path, uri, title, size and date, and implements Parcelable so it can
 * travel inside a Bundle or Intent.
 */
package com.lorvotro.screencast.model

import android.os.Parcel
import android.os.Parcelable

data class PhotoItem(
    val path: String,
    val uri: String,
    val title: String,
    val size: Long,
    val date: Long
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them; a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(uri)
        parcel.writeString(title)
        parcel.writeLong(size)
        parcel.writeLong(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhotoItem> {
        override fun createFromParcel(parcel: Parcel): PhotoItem {
            return PhotoItem(parcel)
        }

        override fun newArray(size: Int): Array<PhotoItem?> {
            return arrayOfNulls(size)
        }
    }
}
