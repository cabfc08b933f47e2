/*
 * Rebuilds objects from a Parcel for many unrelated parcelable types through one
 * Parcelable.Creator whose field a picks the type. createFromParcel maps each a value from 0
 * through 28 to one type. It either hands the parcel to that type's own constructor or reads the
 * fields here in the order they were written. Any other a value falls through to building a
 * ResultReceiver around a strong binder. newArray uses the same a-to-type mapping for its typed
 * arrays, so the two methods must be changed together whenever a case is added or renumbered.
 */
package androidx.media3.common

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.os.ResultReceiver

import androidx.media3.exoplayer.hls.HlsTrackMetadataEntry
import androidx.navigation.NavBackStackEntryState

import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.AuthenticationTokenHeader
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.android.material.internal.ParcelableSparseIntArray
import com.google.firebase.perf.util.Timer
import com.just.agentweb.Action

import receiver.ResultReceiverInterface
import receiver.ResultReceiverProxy
import receiver.ResultReceiverStub

import tv.melsadex.android.exoplayer2.metadata.mp4.MdtaMetadataEntry
import tv.melsadex.android.exoplayer2.metadata.mp4.MotionPhotoMetadata
import tv.melsadex.android.exoplayer2.metadata.mp4.SmtaMetadataEntry
import tv.melsadex.android.exoplayer2.metadata.scte35.PrivateCommand
import tv.melsadex.android.exoplayer2.metadata.scte35.SpliceInsertCommand
import tv.melsadex.android.exoplayer2.metadata.scte35.SpliceNullCommand
import tv.melsadex.android.exoplayer2.metadata.scte35.SpliceScheduleCommand
import tv.melsadex.android.exoplayer2.metadata.scte35.TimeSignalCommand
import tv.melsadex.android.exoplayer2.offline.DownloadRequest

// Shared creator; a selects which parcelable type is created.
class x0_2(@JvmField val a: Int) : Parcelable.Creator<Any> {
    /**
     * Reads start at the parcel's current position, and each branch must read the same types in
     * the same order the writer used; a mismatch shifts every later read from the same parcel.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        // Loop counter for the sparse-array branches 23 and 24; only one of them runs per call, so
        // both can start from this single zero.
        var i = 0
        when (a) {
            0 -> return StreamKey(parcel)
            1 -> return HlsTrackMetadataEntry(parcel)
            2 -> return NavBackStackEntryState(parcel)
            3 -> return WrappedParcelable(parcel)
            4 -> return DefaultTrackSelector.Parameters(parcel)
            5 -> return DefaultTrackSelector.SelectionOverride(parcel)
            6 -> return TrackSelectionParameters(parcel)
            7 -> return MdtaMetadataEntry(parcel)
            8 -> return MotionPhotoMetadata(parcel)
            9 -> return SmtaMetadataEntry(parcel)
            10 -> return PrivateCommand(parcel)
            11 -> return SpliceInsertCommand(parcel)
            // Nothing is read for this case, so the parcel position stays where it was.
            12 -> return SpliceNullCommand()
            13 -> return SpliceScheduleCommand(parcel)
            // Kotlin evaluates arguments left to right, so the first long read becomes the first
            // constructor argument; the writer's order decides which value lands where.
            14 -> return TimeSignalCommand(parcel.readLong(), parcel.readLong())
            15 -> return AccessToken(parcel)
            16 -> return AuthenticationToken(parcel)
            17 -> return AuthenticationTokenClaims(parcel)
            18 -> return AuthenticationTokenHeader(parcel)
            // Reads three ints and then four strings, and fills the remaining constructor
            // arguments with null, null and false instead of reading them.
            19 -> return FacebookRequestError(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), null, null, false)
            20 -> return GraphRequest.ParcelableResourceWithMimeType<Parcelable>(parcel)
            21 -> return Profile(parcel)
            22 -> return Format(parcel)
            23 -> {
                // Entry count written ahead of the data; it sizes both arrays, and readIntArray
                // and readBooleanArray expect the stored length to equal the length of the array
                // passed in.
                val readInt = parcel.readInt()
                val parcelableSparseBooleanArray = ParcelableSparseBooleanArray(readInt)
                val iArr = IntArray(readInt)
                val zArr = BooleanArray(readInt)
                // All keys are read as one array before all values, so entries pair up by index:
                // with count 2, keys [5, 9] and values [true, false] give put(5, true) and put(9,
                // false). A count of 0 gives empty arrays and skips the loop.
                parcel.readIntArray(iArr)
                parcel.readBooleanArray(zArr)
                while (i < readInt) {
                    parcelableSparseBooleanArray.put(iArr[i], zArr[i])
                    i++
                }
                return parcelableSparseBooleanArray
            }
            24 -> {
                val readInt2 = parcel.readInt()
                val parcelableSparseIntArray = ParcelableSparseIntArray(readInt2)
                val iArr2 = IntArray(readInt2)
                val iArr3 = IntArray(readInt2)
                // Same layout as case 23 but with int values: for count 2, keys [3, 7] and values
                // [10, 20] become put(3, 10) and put(7, 20).
                parcel.readIntArray(iArr2)
                parcel.readIntArray(iArr3)
                while (i < readInt2) {
                    parcelableSparseIntArray.put(iArr2[i], iArr3[i])
                    i++
                }
                return parcelableSparseIntArray
            }
            25 -> return Timer(parcel.readLong(), parcel.readLong())
            26 -> {
                val action = Action()
                action.a = ArrayList()
                // Field a ends up holding whatever createStringArrayList returns, replacing the
                // list assigned just above; b and c then take the next two ints in that order.
                action.a = parcel.createStringArrayList()
                action.b = parcel.readInt()
                action.c = parcel.readInt()
                return action
            }
            27 -> return DownloadRequest(parcel)
            28 -> return tv.melsadex.android.exoplayer2.offline.StreamKey(parcel)
        }
        // Reached for every a outside 0 through 28, negative values included.
        val resultReceiver = ResultReceiver()
        // A null binder leaves the receiver's a field null instead of wrapping anything.
        val binder: IBinder? = parcel.readStrongBinder()
        val transactionCode = ResultReceiverStub.transactionCode
        val receiverInterface: ResultReceiverInterface?
        if (binder == null) {
            receiverInterface = null
        } else {
            // Use the local interface when the binder lives in this process, otherwise wrap it in a proxy.
            val localInterface: IInterface? = binder.queryLocalInterface(ResultReceiverInterface.DESCRIPTOR)
            if (localInterface != null && localInterface is ResultReceiverInterface) {
                receiverInterface = localInterface
            } else {
                val proxy = ResultReceiverProxy()
                proxy.remote = binder
                receiverInterface = proxy
            }
        }
        resultReceiver.a = receiverInterface
        return resultReceiver
    }

    /**
     * Each branch returns an array whose runtime element type is the type createFromParcel builds
     * for the same a; the unchecked cast to Array<Any?> succeeds because every JVM array of a
     * reference type is an Object array.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // size is used as given, so a negative size makes arrayOfNulls throw.
        when (a) {
            0 -> return arrayOfNulls<StreamKey>(size) as Array<Any?>
            1 -> return arrayOfNulls<HlsTrackMetadataEntry>(size) as Array<Any?>
            2 -> return arrayOfNulls<NavBackStackEntryState>(size) as Array<Any?>
            3 -> return arrayOfNulls<WrappedParcelable>(size) as Array<Any?>
            4 -> return arrayOfNulls<DefaultTrackSelector.Parameters>(size) as Array<Any?>
            5 -> return arrayOfNulls<DefaultTrackSelector.SelectionOverride>(size) as Array<Any?>
            6 -> return arrayOfNulls<TrackSelectionParameters>(size) as Array<Any?>
            7 -> return arrayOfNulls<MdtaMetadataEntry>(size) as Array<Any?>
            8 -> return arrayOfNulls<MotionPhotoMetadata>(size) as Array<Any?>
            9 -> return arrayOfNulls<SmtaMetadataEntry>(size) as Array<Any?>
            10 -> return arrayOfNulls<PrivateCommand>(size) as Array<Any?>
            11 -> return arrayOfNulls<SpliceInsertCommand>(size) as Array<Any?>
            12 -> return arrayOfNulls<SpliceNullCommand>(size) as Array<Any?>
            13 -> return arrayOfNulls<SpliceScheduleCommand>(size) as Array<Any?>
            14 -> return arrayOfNulls<TimeSignalCommand>(size) as Array<Any?>
            15 -> return arrayOfNulls<AccessToken>(size) as Array<Any?>
            16 -> return arrayOfNulls<AuthenticationToken>(size) as Array<Any?>
            17 -> return arrayOfNulls<AuthenticationTokenClaims>(size) as Array<Any?>
            18 -> return arrayOfNulls<AuthenticationTokenHeader>(size) as Array<Any?>
            19 -> return arrayOfNulls<FacebookRequestError>(size) as Array<Any?>
            20 -> return arrayOfNulls<GraphRequest.ParcelableResourceWithMimeType<*>>(size) as Array<Any?>
            21 -> return arrayOfNulls<Profile>(size) as Array<Any?>
            22 -> return arrayOfNulls<Format>(size) as Array<Any?>
            23 -> return arrayOfNulls<ParcelableSparseBooleanArray>(size) as Array<Any?>
            24 -> return arrayOfNulls<ParcelableSparseIntArray>(size) as Array<Any?>
            25 -> return arrayOfNulls<Timer>(size) as Array<Any?>
            26 -> return arrayOfNulls<Action>(size) as Array<Any?>
            27 -> return arrayOfNulls<DownloadRequest>(size) as Array<Any?>
            28 -> return arrayOfNulls<tv.melsadex.android.exoplayer2.offline.StreamKey>(size) as Array<Any?>
        }
        // Matches the ResultReceiver fallback in createFromParcel for any a outside 0 through 28.
        return arrayOfNulls<ResultReceiver>(size) as Array<Any?>
    }
}
