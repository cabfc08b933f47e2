/*
 * Key-value pair made Parcelable so it can travel between Android components; both fields are
 * written and read back in the same order.
 */
package com.tormevia.nmg.model

import android.os.Parcel
import android.os.Parcelable

data class Target(val key: String, val value: String): Parcelable {
    /**
     * Reads key and then value, matching writeToParcel; a null string in the parcel makes this
     * throw.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a CREATOR object to rebuild Target instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Target> {
        override fun createFromParcel(parcel: Parcel): Target {
            return Target(parcel)
        }

        override fun newArray(size: Int): Array<Target?> {
            return arrayOfNulls(size)
        }
    }
}
