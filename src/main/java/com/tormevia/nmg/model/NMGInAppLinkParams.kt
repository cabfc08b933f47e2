/*
 * Holds the parameters of an in-app link, filled from JSON by Gson through the SerializedName keys
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order. Nullable Int and Coordinates fields are
 * preceded by a 0/1 presence flag, while strings are written directly. CREATOR builds instances
 * through the Parcel constructor, and convertToMapData copies the location fields into a MapData.
 */
package com.tormevia.nmg.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tormevia.nmg.model.mapsearch.Coordinates
import com.tormevia.nmg.model.mapsearch.MapData

data class NMGInAppLinkParams(
    @SerializedName("id")
    var id : Int? = null,
    @SerializedName("name")
    var name : String? = null,
    @SerializedName("keyword")
    var keyword : String? = null,
    @SerializedName("url")
    var url : String? = null,
    @SerializedName("tags")
    var tags : String? = null,
    @SerializedName("article_id")
    var articleId : Int? = null,
    @SerializedName("tag")
    var tag : String? = null,
    @SerializedName("top_district")
    var topDistrict : String? = null,
    @SerializedName("sub_district")
    var subDistrict : String? = null,
    @SerializedName("address")
    var address : String? = null,
    @SerializedName("coordinates")
    var coordinates : com.tormevia.nmg.model.mapsearch.Coordinates? = null,
    @SerializedName("icon")
    var icon : String? = null,
    @SerializedName("cat")
    var cat : String? = null,
    @SerializedName("poi")
    var poi : String? = null,
    var slug : String? = null
) : Parcelable {
    /**
     * No special objects such as file descriptors are flattened, so the bitmask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the wire format, and the Parcel constructor reads in the same
     * sequence, so adding or reordering a field needs the same change in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // writeInt has no null encoding, so 0 marks null and 1 is followed by the value: id =
            // 7 writes 1 then 7, while id = null writes only 0.
            if (id == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id as Int)
            }
            writeString(name)
            writeString(keyword)
            writeString(url)
            writeString(tags)
            if (articleId == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(articleId as Int)
            }
            writeString(tag)
            writeString(topDistrict)
            writeString(subDistrict)
            writeString(address)
            if (coordinates == null){
                writeInt(0)
            } else {
                writeInt(1)
                // Coordinates writes its own fields after the flag, and the constructor reads them
                // back through Coordinates.createFromParcel.
                coordinates?.writeToParcel(dest, flags)
            }
            writeString(icon)
            writeString(cat)
            writeString(poi)
            writeString(slug)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.run {
            // The first readInt is the presence flag; the value is read only when the flag is
            // nonzero, which mirrors the write side.
            if (readInt() == 0) null else readInt()
        }, // id
        parcel.readString(), // name
        parcel.readString(), // keyword
        parcel.readString(), // url
        parcel.readString(), // tags
        parcel.run {
            if (readInt() == 0) null else readInt()
        }, // articleId
        parcel.readString(), // tag
        parcel.readString(), // topDistrict
        parcel.readString(), // subDistrict
        parcel.readString(), // address
        parcel.run {
            if (readInt() == 0) null else com.tormevia.nmg.model.mapsearch.Coordinates.createFromParcel(this)
        }, // coordinates
        parcel.readString(), // icon
        parcel.readString(), // cat
        parcel.readString(), // poi
        parcel.readString() // slug
    )

    companion object CREATOR : Parcelable.Creator<NMGInAppLinkParams> {
        override fun createFromParcel(parcel: Parcel): NMGInAppLinkParams {
            return NMGInAppLinkParams(parcel)
        }

        override fun newArray(size: Int): Array<NMGInAppLinkParams?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Missing coordinates become (0.0, 0.0), and articleId is widened to Long, so articleId 42
     * with no coordinates gives 42L at 0,0.
     */
    fun convertToMapData(): MapData?{
        return MapData(
            articleId?.toLong(), tag, topDistrict, subDistrict, address,
            coordinates?: Coordinates(0.0, 0.0))

    }
}
