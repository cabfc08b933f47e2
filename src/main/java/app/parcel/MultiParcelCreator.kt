/*
 * Rebuilds one of many media, sharing, image-cache and messaging objects from an Android Parcel,
 * with the integer kind chosen at construction fixing which type every call produces.
 * createFromParcel must consume the parcel in exactly the order the writer put the fields, while
 * newArray returns a null-filled array of the matching type. Any kind outside 0 to 28, negative
 * values included, falls to the last branch, which decodes a RemoteMessage from a safe-parcel
 * object. The instance holds no state but kind.
 */
package app.parcel

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata
import androidx.media3.extractor.metadata.mp4.SmtaMetadataEntry
import androidx.media3.extractor.metadata.scte35.PrivateCommand
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand
import androidx.media3.extractor.metadata.vorbis.VorbisComment

import coil.memory.MemoryCache

import com.facebook.share.internal.ShareFeedContent
import com.facebook.share.model.AppGroupCreationContent
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.firebase.messaging.RemoteMessage

import java.util.LinkedHashMap

import sharing.TexturesBuilder

import tv.melsadex.android.exoplayer2.metadata.dvbsi.AppInfoTable
import tv.melsadex.android.exoplayer2.metadata.emsg.EventMessage
import tv.melsadex.android.exoplayer2.metadata.flac.PictureFrame
import tv.melsadex.android.exoplayer2.metadata.flac.VorbisComment as XiphVorbisComment

/**
 * kind is the only input to both switches, so each kind value must map to the same type in
 * createFromParcel and in newArray.
 */
class MultiParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Each branch either passes the parcel to the type's own constructor, which reads its fields,
     * or reads primitives here; every read advances the parcel position, so reordering reads
     * shifts all later fields.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        0 -> MotionPhotoMetadata(parcel)
        1 -> SmtaMetadataEntry(parcel)
        2 -> PrivateCommand(parcel)
        3 -> SpliceInsertCommand(parcel)
        // The null command carries no fields, so nothing is read and the parcel position is left
        // unchanged.
        4 -> SpliceNullCommand()
        5 -> SpliceScheduleCommand(parcel)
        // The two longs are read left to right as the constructor's first and second arguments.
        6 -> TimeSignalCommand(parcel.readLong(), parcel.readLong())
        7 -> VorbisComment(parcel)
        8 -> ShareFeedContent(parcel)
        9 -> {
            // The string was written before the int, so it must be read first even though the
            // constructor takes the int first; a null string throws here.
            val value = parcel.readString()!!
            AppInfoTable(parcel.readInt(), value)
        }
        10 -> AppGroupCreationContent(parcel)
        11 -> CameraEffectArguments(parcel)
        12 -> CameraEffectTextures(parcel)
        13 -> GameRequestContent(parcel)
        // The effect id, arguments and textures follow the base content in the parcel.
        14 -> ShareCameraEffectContent(parcel).apply {
            // Read right after the base content's own fields and may be null.
            effectId = parcel.readString()
            // The nested arguments parcelable's params are copied into a fresh builder; if it is
            // null, nothing is copied but an arguments object is still set.
            arguments = CameraEffectArguments(com.google.firebase.sessions.settings.a_2().apply {
                (parcel.readParcelable<CameraEffectArguments>(CameraEffectArguments::class.java.classLoader))?.let { a.putAll(it.params) }
            })
            // Same pattern for textures: entries are copied into a new TexturesBuilder bundle, so
            // textures is set even when the parcel held none.
            textures = CameraEffectTextures(TexturesBuilder().apply {
                (parcel.readParcelable<CameraEffectTextures>(CameraEffectTextures::class.java.classLoader))?.let { bundle.putAll(it.textures) }
            })
        }
        15 -> ShareHashtag(parcel)
        16 -> ShareLinkContent(parcel)
        17 -> ShareMediaContent(parcel)
        18 -> ShareMessengerURLActionButton(parcel)
        19 -> SharePhoto(parcel)
        20 -> SharePhotoContent(parcel)
        21 -> ShareStoryContent(parcel)
        22 -> ShareVideo(parcel)
        23 -> ShareVideoContent(parcel)
        24 -> EventMessage(parcel)
        25 -> PictureFrame(parcel)
        26 -> XiphVorbisComment(parcel)
        27 -> DownloadRequest(parcel)
        28 -> {
            // The layout is key, count, then count key/value string pairs; for example, a count of
            // 2 reads four more strings, and any null string throws.
            val key = parcel.readString()!!
            val size = parcel.readInt()
            // A negative count is an invalid capacity and makes the constructor throw; zero gives
            // an empty map, and insertion order is kept.
            val extras = LinkedHashMap<String, String>(size)
            for (i in 0 until size) {
                val extraKey = parcel.readString()!!
                val extraValue = parcel.readString()!!
                // A repeated key keeps only its last value, though both strings of every pair are
                // still consumed.
                extras[extraKey] = extraValue
            }
            MemoryCache.Key(key, extras)
        }
        else -> RemoteMessage(SafeParcelReader.validateObjectHeader(parcel).let { end ->
            var bundle: Bundle? = null
            // validateObjectHeader returns this object's end offset, and fields are read until the
            // position reaches it.
            while (parcel.dataPosition() < end) {
                val readHeader = SafeParcelReader.readHeader(parcel)
                when (SafeParcelReader.getFieldId(readHeader)) {
                    // Field 2 holds the message bundle; any other field is skipped by the length
                    // in its header, so unknown fields do not break decoding.
                    2 -> bundle = SafeParcelReader.createBundle(parcel, readHeader)
                    else -> SafeParcelReader.skipUnknownField(parcel, readHeader)
                }
            }
            // Throws unless reading stopped exactly at end; bundle stays null when field 2 was
            // absent.
            SafeParcelReader.ensureAtEnd(parcel, end)
            bundle
        })
    }

    /**
     * Uses the same kind mapping as createFromParcel so the array holds the type that branch
     * builds; every slot starts null.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<MotionPhotoMetadata>(size)
        1 -> arrayOfNulls<SmtaMetadataEntry>(size)
        2 -> arrayOfNulls<PrivateCommand>(size)
        3 -> arrayOfNulls<SpliceInsertCommand>(size)
        4 -> arrayOfNulls<SpliceNullCommand>(size)
        5 -> arrayOfNulls<SpliceScheduleCommand>(size)
        6 -> arrayOfNulls<TimeSignalCommand>(size)
        7 -> arrayOfNulls<VorbisComment>(size)
        8 -> arrayOfNulls<ShareFeedContent>(size)
        9 -> arrayOfNulls<AppInfoTable>(size)
        10 -> arrayOfNulls<AppGroupCreationContent>(size)
        11 -> arrayOfNulls<CameraEffectArguments>(size)
        12 -> arrayOfNulls<CameraEffectTextures>(size)
        13 -> arrayOfNulls<GameRequestContent>(size)
        14 -> arrayOfNulls<ShareCameraEffectContent>(size)
        15 -> arrayOfNulls<ShareHashtag>(size)
        16 -> arrayOfNulls<ShareLinkContent>(size)
        17 -> arrayOfNulls<ShareMediaContent>(size)
        18 -> arrayOfNulls<ShareMessengerURLActionButton>(size)
        19 -> arrayOfNulls<SharePhoto>(size)
        20 -> arrayOfNulls<SharePhotoContent>(size)
        21 -> arrayOfNulls<ShareStoryContent>(size)
        22 -> arrayOfNulls<ShareVideo>(size)
        23 -> arrayOfNulls<ShareVideoContent>(size)
        24 -> arrayOfNulls<EventMessage>(size)
        25 -> arrayOfNulls<PictureFrame>(size)
        26 -> arrayOfNulls<XiphVorbisComment>(size)
        27 -> arrayOfNulls<DownloadRequest>(size)
        28 -> arrayOfNulls<MemoryCache.Key>(size)
        else -> arrayOfNulls<RemoteMessage>(size)
    }
}
