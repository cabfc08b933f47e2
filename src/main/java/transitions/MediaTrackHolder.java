/*
 * Holds two untyped fields whose meaning is set by the constructor; each method casts them to the
 * types its role needs, so only methods matching how the instance was built may be called. Roles
 * include CEA caption tracks (format list plus ClusterListState array), codec adapters (two
 * ThreadSupplier), named buckets of decoder entries (ArrayList plus HashMap), provisioning
 * sessions (HashSet), a root view, a Handler and DataHandle creation.
 */
package transitions;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import adapter.CodecAdapterFactory;
import adapter.CodecConfiguration;

import bytes.TrackSelectionHolder;

import captions.CaptionParser;

import checks.Checks;

import codec.DispatcherProvider;

import com.google.common.collect.ImmutableList;

import decoders.DecoderEntry;

import drm.ProvisionedSession;

import extractor.ClusterListState;
import extractor.NotificationUtils;

import ids.MapNotNullCollector13;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import login.FacebookLoginCallback;
import login.KeyedRequest;
import login.RequestKey;
import login.RequestParams;

import providers.MultiProvider;

import source.DataHandle;

import threads.ThreadSupplier;

import tracing.StringSink;

import tv.melsadex.android.exoplayer2.t_2;

/**
 * Shared holder whose two values are interpreted according to {@code type}.
 */
public final class MediaTrackHolder implements Marker, FacebookLoginCallback, CodecAdapterFactory, b5.a_2 {

	/**
	 * getRoot casts to RelativeLayout when this is 8 and to RecyclerView otherwise; the byte-tag
	 * constructor also branches on it.
	 */
	public final int type;
	public Object captionTrackFormats;
	public Object captionTracks;

	public MediaTrackHolder(int type, char tag) {
		this.type = type;
	}

	public void reset() {
		captionTrackFormats = null;
		captionTracks = null;
	}

	/**
	 * Needs at least 9 bytes (two 4-byte ints and one byte); shorter payloads return unread, while
	 * a header mismatch returns after those 9 bytes are consumed.
	 */
	public void parseSeiCaptions(long presentationTimeUs, TrackSelectionHolder payload) {
		if (payload.bytesLeft() < 9) {
			return;
		}
		int countryCode = payload.readInt();
		int providerCode = payload.readInt();
		int userIdentifier = payload.readUnsignedByte();
		// Only payloads carrying the expected header values are handed to the caption parser
		if (countryCode != 434
				|| providerCode != 1195456820
				|| userIdentifier != 3) {
			return;
		}
		// The parser gets the payload positioned just after the header and the track array that
		// initCaptionTracks fills.
		CaptionParser.consume(presentationTimeUs, payload, (ClusterListState[]) this.captionTracks);
	}

	@Override
	public DispatcherProvider createAdapter(CodecConfiguration configuration) throws IOException {
		String name = configuration.codecInfo.name;
		DispatcherProvider adapter = null;
		MediaCodec codec = null;
		try {
			StringSink.beginSection("createCodec:" + name);
			codec = MediaCodec.createByCodecName(name);
			adapter = new DispatcherProvider(codec, (HandlerThread) ((ThreadSupplier) captionTrackFormats).get(), (HandlerThread) ((ThreadSupplier) captionTracks).get(), 4);
			StringSink.endSection();
			DispatcherProvider.initialize(adapter, configuration.mediaFormat, configuration.surface, configuration.crypto);
			return adapter;
		} catch (Exception e) {
			if (adapter == null) {
				if (codec != null) {
					codec.release();
				}
			} else {
				adapter.release();
			}
			throw e;
		}
	}

	/**
	 * For each slot, takes a fresh id, requests track type 3 from the extractor, requires the
	 * matching format's MIME type to be CEA-608 or CEA-708, and stores the output after giving it
	 * a new format copying id, MIME type and four source fields.
	 */
	public void initCaptionTracks(NotificationUtils videoTrackExtractor, MapNotNullCollector13 trackGenerator) {
		ClusterListState[] captionTracks = (ClusterListState[]) this.captionTracks;
		for (int i = 0; i < captionTracks.length; i++) {
			trackGenerator.generateNewId();
			trackGenerator.checkInitialized();

			ClusterListState output = videoTrackExtractor.track(trackGenerator.trackId, 3);

			tv.melsadex.android.exoplayer2.u_2 captionFormat = (tv.melsadex.android.exoplayer2.u_2) ((List) captionTrackFormats).get(i);
			String mimeType = captionFormat.l;
			boolean isClosedCaptionRenderer = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
			Checks.checkArgument(
					"Invalid closed caption mime type provided: "
							+ mimeType,
					isClosedCaptionRenderer);

			t_2 formatBuilder = new t_2();
			trackGenerator.checkInitialized();
			formatBuilder.a = trackGenerator.formatId;
			formatBuilder.k = mimeType;
			formatBuilder.d = captionFormat.d;
			formatBuilder.c = captionFormat.c;
			formatBuilder.C = captionFormat.Y;
			formatBuilder.m = captionFormat.u;

			output.format(new tv.melsadex.android.exoplayer2.u_2(formatBuilder));
			captionTracks[i] = output;
		}
	}

	public void postDecoderCounters(androidx.media3.exoplayer.f_2 counters) {
		// Acquire the counters' lock so pending updates become visible before posting
		synchronized (counters) {}
		Handler handler = (Handler) this.captionTrackFormats;
		if (handler != null) {
			handler.post(new tv.melsadex.sdk.loader.nativePlacement.a_2(1, this, counters));
		}
	}

	/**
	 * Adds the name to the ordered list once and returns its live list from the map, creating an
	 * empty one on first use; repeat calls return the same list, which callers change outside this
	 * lock.
	 */
	public synchronized List getOrAddBucket(String bucket) {
		if (!((ArrayList) captionTrackFormats).contains(bucket)) {
			((ArrayList) captionTrackFormats).add(bucket);
		}
		List list = (List) ((HashMap) captionTracks).get(bucket);
		if (list == null) {
			list = new ArrayList<>();
			((HashMap) captionTracks).put(bucket, list);
		}
		return list;
	}

	/**
	 * Scans buckets in registration order, adding each entry's resourceClass once when
	 * entry.dataClass accepts dataClass and the result fits resourceClass; e.g. an entry (Object,
	 * String) matches the query (Integer, CharSequence), since Object accepts Integer and String
	 * is a CharSequence.
	 */
	public synchronized ArrayList getResourceClasses(Class dataClass, Class resourceClass) {
		ArrayList list = new ArrayList<>();
		for (String bucket : (ArrayList<String>) captionTrackFormats) {
			List entries = (List) ((HashMap) this.captionTracks).get(bucket);
			if (entries == null) {
				continue;
			}
			for (DecoderEntry entry : (List<DecoderEntry>) entries) {
				if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !list.contains(entry.resourceClass)) {
					list.add(entry.resourceClass);
				}
			}
		}
		return list;
	}

	@Override
	public View getRoot() {
		switch (type) {
			case 8:
				return (RelativeLayout) captionTrackFormats;
			default:
				return (RecyclerView) captionTrackFormats;
		}
	}

	/**
	 * Copies then clears the session set before calling onError, so iteration never sees changes
	 * made from the callbacks, and sessions added meanwhile are not notified. Code 1 marks an
	 * error from provisioning, 3 otherwise.
	 */
	public void onProvisionError(Exception e, boolean fromProvisioning) {
		this.captionTracks = null;
		HashSet sessions = (HashSet) this.captionTrackFormats;
		ImmutableList list = ImmutableList.copyOf(sessions);
		sessions.clear();
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			ProvisionedSession session = (ProvisionedSession) iterator.next();
			session.onError(e, fromProvisioning ? 1 : 3);
		}
	}

	@Override
	public DataHandle create(RequestKey key, RequestParams params) {
		KeyedRequest request = new KeyedRequest(key, params);
		List entries = (List) this.captionTracks;
		return new tv.melsadex.coil.memory.b_2(7, request, entries);
	}

	@Override
	public DataHandle create() {
		return new tv.melsadex.coil.memory.b_2(7, ((MultiProvider) captionTrackFormats).create(), (List) captionTracks);
	}

	public MediaTrackHolder(int type, Object captionTrackFormats, Object captionTracks) {
		this.type = type;
		this.captionTrackFormats = captionTrackFormats;
		this.captionTracks = captionTracks;
	}

	/**
	 * Type 5 gets only the HashSet used by onProvisionError, leaving captionTracks null; any other
	 * type gets the ArrayList and HashMap used by the bucket methods.
	 */
	public MediaTrackHolder(byte tag, int type) {
		this.type = type;
		switch (type) {
			case 5:
				this.captionTrackFormats = new HashSet<>();
				return;
			default:
				this.captionTrackFormats = new ArrayList<>();
				captionTracks = new HashMap<>();
				return;
		}
	}

	public MediaTrackHolder(Context context) {
		type = 10;
		this.captionTrackFormats = context;
		captionTracks = null;
	}

	public MediaTrackHolder(List captionTrackFormats) {
		type = 1;
		this.captionTrackFormats = captionTrackFormats;
		captionTracks = new ClusterListState[captionTrackFormats.size()];
	}

	/**
	 * Both suppliers share threadId and differ only in 2 versus 3; createAdapter takes one
	 * HandlerThread from each.
	 */
	public MediaTrackHolder(int threadId) {
		type = 7;
		ThreadSupplier firstSupplier = new ThreadSupplier(threadId, 2);
		ThreadSupplier secondSupplier = new ThreadSupplier(threadId, 3);
		captionTrackFormats = firstSupplier;
		captionTracks = secondSupplier;
	}
}
