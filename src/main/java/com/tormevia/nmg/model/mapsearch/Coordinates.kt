/*
 * Holds a latitude/longitude pair that Gson reads from JSON. It travels through Parcels and turns
 * into a Maps LatLng.
 */
package com.tormevia.nmg.model.mapsearch

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class Coordinates(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double
) : Parcelable {
    /**
     * Latitude is read first, then longitude, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(parcel.readDouble(), parcel.readDouble())

    /**
     * LatLng clamps latitude to -90..90 and wraps longitude into -180..180, so out-of-range values
     * come out changed.
     */
    fun toLatLng(): LatLng = LatLng(latitude, longitude)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Coordinates> {
        override fun createFromParcel(parcel: Parcel): Coordinates {
            return Coordinates(parcel)
        }

        override fun newArray(size: Int): Array<Coordinates?> {
            return arrayOfNulls(size)
        }
    }
}
