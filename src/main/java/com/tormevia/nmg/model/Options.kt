/*
 * Carries a version, wording, style name, top and bottom padding, and a background colour string.
 * It is Parcelable, so an Options can be written to and rebuilt from a Parcel.
 */
package com.tormevia.nmg.model

import android.os.Parcel
import android.os.Parcelable

data class Options(
    val version: String?,
    val wording: String,
    val style: String,
    val topPadding: Int,
    val bottomPadding: Int,
    val backgroundColor: String
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them. A null wording, style or
     * backgroundColor comes back as an empty string, while version stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    /**
     * This order must match the Parcel constructor. Changing one side alone makes every later
     * field read the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeString(wording)
        parcel.writeString(style)
        parcel.writeInt(topPadding)
        parcel.writeInt(bottomPadding)
        parcel.writeString(backgroundColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Options> {
        override fun createFromParcel(parcel: Parcel): Options {
            return Options(parcel)
        }

        override fun newArray(size: Int): Array<Options?> {
            return arrayOfNulls(size)
        }
    }
}
