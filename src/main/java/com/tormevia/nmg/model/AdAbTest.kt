/*
 * Holds an A/B test key and its options, and flattens them into a Parcel so they can pass between
 * Android components.
 */
package com.tormevia.nmg.model

import android.os.Parcel
import android.os.Parcelable

data class AdAbTest(
    val key: String?,
    val options: List<Options>?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, key then options, so changing one
     * order without the other breaks reading.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(Options.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeTypedList(options)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdAbTest> {
        override fun createFromParcel(parcel: Parcel): AdAbTest {
            return AdAbTest(parcel)
        }

        override fun newArray(size: Int): Array<AdAbTest?> {
            return arrayOfNulls(size)
        }
    }
}
