/*
 * Rebuilds one of 30 Parcelable types from a Parcel, picked by a type code fixed at construction.
 * createFromParcel and newArray switch on the same codes, so code n must name the same class in
 * both, and any code outside 0 to 28 falls to PixelSize in both. Most types read themselves
 * through their Parcel constructor. Codes 1, 4, 5, 26, 28 and the default case read fields here,
 * in the order the writer put them. The casts to T are unchecked, so a T that does not match the
 * code fails only where the caller uses the value.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable

import androidx.media3.container.CreationTime
import androidx.media3.container.MdtaMetadataEntry
import androidx.media3.container.Mp4LocationData
import androidx.media3.container.XmpData
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.flac.PictureFrame
import androidx.media3.extractor.metadata.flac.VorbisComment
import androidx.media3.extractor.metadata.icy.IcyHeaders
import androidx.media3.extractor.metadata.icy.IcyInfo
import androidx.media3.extractor.metadata.id3.ApicFrame
import androidx.media3.extractor.metadata.id3.BinaryFrame
import androidx.media3.extractor.metadata.id3.ChapterFrame
import androidx.media3.extractor.metadata.id3.ChapterTocFrame
import androidx.media3.extractor.metadata.id3.CommentFrame
import androidx.media3.extractor.metadata.id3.GeobFrame
import androidx.media3.extractor.metadata.id3.InternalFrame
import androidx.media3.extractor.metadata.id3.MlltFrame
import androidx.media3.extractor.metadata.id3.PrivFrame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.extractor.metadata.id3.UrlLinkFrame

import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.common.collect.ImmutableList

import tv.melsadex.coil.size.OriginalSize
import tv.melsadex.coil.size.PixelSize

// One creator shared by several Parcelable types, selected by [type].
internal class ParcelCreator<T : Any>(private val type: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T {
        @Suppress("UNCHECKED_CAST")
        return when (type) {
            0 -> SpliceScheduleCommand(parcel)
            // Two longs are read in the order they are passed to the constructor, so swapping the
            // reads would swap the fields.
            1 -> TimeSignalCommand(
                parcel.readLong(),
                parcel.readLong(),
            )

            2 -> DownloadRequest(parcel)
            3 -> StreamKey(parcel)
            // A single int is read and passed as the whole requirements value.
            4 -> Requirements(parcel.readInt())
            5 -> {
                // The string is read before the int even though the constructor takes the int
                // first, because reads must follow the write order, not argument order. A null
                // string throws here.
                val url = parcel.readString()!!
                AppInfoTable(parcel.readInt(), url)
            }
            6 -> TrackGroup(parcel)
            7 -> TrackGroupArray(parcel)
            8 -> CreationTime(parcel)
            9 -> MdtaMetadataEntry(parcel)
            10 -> Mp4LocationData(parcel)
            11 -> XmpData(parcel)
            12 -> EventMessage(parcel)
            13 -> PictureFrame(parcel)
            14 -> VorbisComment(parcel)
            15 -> IcyHeaders(parcel)
            16 -> IcyInfo(parcel)
            17 -> ApicFrame(parcel)
            18 -> BinaryFrame(parcel)
            19 -> ChapterFrame(parcel)
            20 -> ChapterTocFrame(parcel)
            21 -> CommentFrame(parcel)
            22 -> GeobFrame(parcel)
            23 -> InternalFrame(parcel)
            24 -> MlltFrame(parcel)
            25 -> PrivFrame(parcel)
            // The first string must be non-null, the second may be null, and the string array is
            // copied into an ImmutableList. A null array throws.
            26 -> TextInformationFrame(
                parcel.readString()!!,
                parcel.readString(),
                ImmutableList.copyOf(parcel.createStringArray()!!),
            )

            27 -> UrlLinkFrame(parcel)
            28 -> {
                // The int is read and discarded so the parcel's position moves past it.
                // OriginalSize is a singleton returned without any data.
                parcel.readInt()
                OriginalSize
            }
            else -> PixelSize(width = parcel.readInt(), height = parcel.readInt())
        } as T
    }

    /**
     * Each code yields a null-filled array of the matching class. A negative size throws from
     * arrayOfNulls.
     */
    override fun newArray(size: Int): Array<out T?> {
        @Suppress("UNCHECKED_CAST")
        return when (type) {
            0 -> arrayOfNulls<SpliceScheduleCommand>(size)
            1 -> arrayOfNulls<TimeSignalCommand>(size)
            2 -> arrayOfNulls<DownloadRequest>(size)
            3 -> arrayOfNulls<StreamKey>(size)
            4 -> arrayOfNulls<Requirements>(size)
            5 -> arrayOfNulls<AppInfoTable>(size)
            6 -> arrayOfNulls<TrackGroup>(size)
            7 -> arrayOfNulls<TrackGroupArray>(size)
            8 -> arrayOfNulls<CreationTime>(size)
            9 -> arrayOfNulls<MdtaMetadataEntry>(size)
            10 -> arrayOfNulls<Mp4LocationData>(size)
            11 -> arrayOfNulls<XmpData>(size)
            12 -> arrayOfNulls<EventMessage>(size)
            13 -> arrayOfNulls<PictureFrame>(size)
            14 -> arrayOfNulls<VorbisComment>(size)
            15 -> arrayOfNulls<IcyHeaders>(size)
            16 -> arrayOfNulls<IcyInfo>(size)
            17 -> arrayOfNulls<ApicFrame>(size)
            18 -> arrayOfNulls<BinaryFrame>(size)
            19 -> arrayOfNulls<ChapterFrame>(size)
            20 -> arrayOfNulls<ChapterTocFrame>(size)
            21 -> arrayOfNulls<CommentFrame>(size)
            22 -> arrayOfNulls<GeobFrame>(size)
            23 -> arrayOfNulls<InternalFrame>(size)
            24 -> arrayOfNulls<MlltFrame>(size)
            25 -> arrayOfNulls<PrivFrame>(size)
            26 -> arrayOfNulls<TextInformationFrame>(size)
            27 -> arrayOfNulls<UrlLinkFrame>(size)
            28 -> arrayOfNulls<OriginalSize>(size)
            else -> arrayOfNulls<PixelSize>(size)
        } as Array<out T?>
    }
}
