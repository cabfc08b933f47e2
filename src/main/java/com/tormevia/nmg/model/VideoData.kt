/*
 * Holds one video item's metadata and passes it between Android components as a Parcelable.
 * Bookmark state lives in a private Int flag that only bookmark() and unBookmark() change. The
 * Parcel constructor has to read fields in the same order that writeToParcel writes them.
 */
package com.tormevia.nmg.model

import android.os.Parcel
import android.os.Parcelable
import android.widget.TextView
import com.google.android.gms.ads.admanager.AdManagerAdView

data class VideoData(
    private var bookmark: Int,
    val height: Int,
    val id: Int,
    val item_type: String?,
    val length: Int,
    val playlist_id: Int,
    val playlist_name: String?,
    val thumbnail: String?,
    val title: String = "",
    val totalViews: Int,
    val universal_url: String?,
    val upload_date: String,
    val video_code: String?,
    val width: Int,
    val targets: List<Target>?,
    @Transient val error : ErrorData?,
    @Transient var publisherAdView: AdManagerAdView?,
    @Transient var wordView: TextView?,
    var category:List<CategoryData>?,
    var share_title:String?,

    var member_exclusive:Int?
): Parcelable {

    /**
     * Returns height over width, so 1080 by 1920 gives 0.5625. If either dimension is zero or
     * negative it returns 0.0, which avoids dividing by zero.
     */
    fun aspectRatio(): Double{
        return if (width > 0 && height > 0) height.toDouble() / width else 0.0
    }

    fun bookmark() {
        bookmark = 1
    }

    /**
     * Any nonzero value counts as bookmarked, including values restored from a parcel.
     */
    fun isBookmarked() = bookmark != 0

    fun unBookmark(){
        bookmark = 0
    }

    // error, publisherAdView and wordView are not parcelled
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readInt(),
        parcel.createTypedArrayList(Target.CREATOR),null,null,null, parcel.createTypedArrayList(
            CategoryData.CREATOR), parcel.readString(), parcel.readInt()) {

    }

    /**
     * A parcel has no field names, so this order must match the Parcel constructor exactly. Moving
     * one write would shift every later field on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bookmark)
        parcel.writeInt(height)
        parcel.writeInt(id)
        parcel.writeString(item_type)
        parcel.writeInt(length)
        parcel.writeInt(playlist_id)
        parcel.writeString(playlist_name)
        parcel.writeString(thumbnail)
        parcel.writeString(title)
        parcel.writeInt(totalViews)
        parcel.writeString(universal_url)
        parcel.writeString(upload_date)
        parcel.writeString(video_code)
        parcel.writeInt(width)
        parcel.writeTypedList(targets)
        parcel.writeTypedList(category)
        parcel.writeString(share_title)

        // A null member_exclusive is written as 0, so after unparcelling it comes back as 0 rather
        // than null.
        parcel.writeInt(member_exclusive?:0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this creator by the name CREATOR, so renaming the companion breaks
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<VideoData> {
        override fun createFromParcel(parcel: Parcel): VideoData {
            return VideoData(parcel)
        }

        override fun newArray(size: Int): Array<VideoData?> {
            return arrayOfNulls(size)
        }
    }

}
