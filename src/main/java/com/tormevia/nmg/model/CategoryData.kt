package com.tormevia.nmg.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A category or tag as the server sends it (categories, favors, a post's category and tags).
 * isSelected is the interest picker's state and is not sent; show_bubble tells whether the
 * category's bubble row shows.
 */
data class CategoryData(
    val id: Int,
    val name: String,
    @CategoryType val item_type: String?,
    var isSelected: Boolean = false,
    val show_bubble: Int = 0
) : Parcelable {
    /**
     * Fields are read in exactly the order writeToParcel writes them: id, name, item_type,
     * isSelected, show_bubble. A null name reads back as an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt()
    )

    /**
     * Only exactly 1 shows the bubble row.
     */
    fun showBubble(): Boolean = show_bubble == 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(item_type)
        // The Boolean travels as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(show_bubble)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryData> {
        override fun createFromParcel(parcel: Parcel): CategoryData {
            return CategoryData(parcel)
        }

        override fun newArray(size: Int): Array<CategoryData?> {
            return arrayOfNulls(size)
        }
    }
}
