/*
 * Reminder settings that can be passed between Android components as a Parcelable. They hold two
 * frequencies, one counted in articles and one in days, plus an optional description and title.
 */
package com.tormevia.nmg.model

import android.os.Parcel
import android.os.Parcelable

data class PushReminder (
        val frequency_articles: Long,
        val frequency_days: Long,
        val reminder_description: String?,
        val reminder_title: String?
):Parcelable{
    /**
     * Reads two longs, then the description, then the title, in the exact order writeToParcel
     * writes them. Reordering either side puts values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeLong(frequency_articles)
            writeLong(frequency_days)
            writeString(reminder_description)
            writeString(reminder_title)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework looks this object up by the name CREATOR when unparceling. newArray returns
     * nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<PushReminder> {
        override fun createFromParcel(parcel: Parcel): PushReminder {
            return PushReminder(parcel)
        }

        override fun newArray(size: Int): Array<PushReminder?> {
            return arrayOfNulls(size)
        }
    }

}
