/*
 * Rebuilds media objects from Android Bundles and supplies a few small shared behaviours; the int
 * given to the constructor chooses which behaviour each interface method gives. Bundle restoring
 * goes through a(Bundle). Each case reads keys named by static fields of the target type and puts
 * defaults or empty values in place of missing entries. Several cases decode nested Bundles by
 * calling a creator held in a static field of another type. The same type number also picks the
 * matching rule in matches and the colour transfer curve in e, while apply, c and d ignore it.
 */
package app.media;

import android.net.Uri;
import android.os.Bundle;

import androidx.compose.ui.platform.o1;
import androidx.compose.ui.text.f0_2;
import androidx.compose.ui.text.input.m0_2;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.StreamKey;
import androidx.media3.common.a0_2;
import androidx.media3.common.b0_2;
import androidx.media3.common.b_2;
import androidx.media3.common.c0_2;
import androidx.media3.common.c_2;
import androidx.media3.common.d0_2;
import androidx.media3.common.e0_2;
import androidx.media3.common.h0_2;
import androidx.media3.common.i0_2;
import androidx.media3.common.j_2;
import androidx.media3.common.k0_2;
import androidx.media3.common.k_2;
import androidx.media3.common.l0_2;
import androidx.media3.common.m_2;
import androidx.media3.common.o0_2;
import androidx.media3.common.u_2;
import androidx.media3.common.v0;
import androidx.media3.common.v_2;
import androidx.media3.common.w0_2;
import androidx.media3.common.x_2;
import androidx.media3.common.y_2;
import androidx.media3.common.z0_2;
import androidx.media3.common.z_2;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.q2_2;

import app.common.DeviceInfo;
import app.common.StringSink;
import app.internal.RequestBuilder;
import app.items.MatchItem;
import app.matching.ItemMatcher;
import app.util.CoreUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class CodecDispatcher implements com.google.common.base.q_2, ItemMatcher,
        androidx.compose.animation.core.w_2, androidx.compose.ui.graphics.colorspace.i_2, f0_2, m0_2, j_2 {

    /**
     * Picks the behaviour of matches, a(Bundle) and e. It is fixed at construction, and any value
     * without a case of its own falls to each switch's default branch.
     */
    public final int type;

    public CodecDispatcher(int i) {
        this.type = i;
    }

    @Override
    public boolean matches(MatchItem item, MatchItem other) {
        // Type 6 compares the two items directly. Every other type asks other whether it accepts
        // item's key, so argument order matters there.
        switch (this.type) {
            case 6:
                return item.isSameAs(other);
            default:
                return other.accepts(item.getKey());
        }
    }

    @Override
    public float c(float f) {
        // Identity mapping: the input comes back unchanged for every type.
        return f;
    }

    @Override
    public boolean d(int first, int second, int third, int fourth, int fifth) {
        // Reports false whatever the five arguments and the type are.
        return false;
    }

    @Override
    public Object apply(Object input) {
        // Only narrows the static type; an input that is not a ClusterListState throws
        // ClassCastException.
        return (ClusterListState) input;
    }


    // Restores the bundled object that belongs to this dispatcher's type.
    @Override
    public k_2 a(Bundle bundle) {
        // Cases 12 and 15 both use i as a loop counter, which is why it starts at zero here rather
        // than inside a case.
        int i = 0;
        switch (this.type) {
            case 12:
                // A missing group list yields a zero-length array rather than null, so the c_2
                // constructor always receives an array.
                ArrayList groupBundles = bundle.getParcelableArrayList(c_2.h);
                b_2[] groups = groupBundles == null ? new b_2[0] : new b_2[groupBundles.size()];
                if (groupBundles != null) {
                    while (i < groupBundles.size()) {
                        // Each group Bundle is decoded by the creator stored in b_2.x, one per
                        // list entry, keeping list order.
                        CodecDispatcher groupCreator = b_2.x;
                        Bundle groupBundle = (Bundle) groupBundles.get(i);
                        groups[i] = (b_2) groupCreator.a(groupBundle);
                        i++;
                    }
                }
                // Absent keys give 0 for the first long and for the int, and -9223372036854775807
                // (Long.MIN_VALUE + 1) for the second long.
                return new c_2(groups, bundle.getLong(c_2.i, 0L), bundle.getLong(c_2.j, -9223372036854775807L), bundle.getInt(c_2.k, 0));
            case 13:
                long time = bundle.getLong(b_2.i);
                int count = bundle.getInt(b_2.j);
                int originalCount = bundle.getInt(b_2.w);
                ArrayList uriList = bundle.getParcelableArrayList(b_2.k);
                int[] intArray = bundle.getIntArray(b_2.l);
                long[] longArray = bundle.getLongArray(b_2.p);
                long offset = bundle.getLong(b_2.u);
                boolean flag = bundle.getBoolean(b_2.v);
                // Null arrays from missing keys are replaced with empty ones so b_2 receives
                // non-null arrays; the Uri list is turned into an array the same way.
                if (intArray == null) {
                    intArray = new int[0];
                }
                Uri[] uris = uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]);
                if (longArray == null) {
                    longArray = new long[0];
                }
                return new b_2(time, count, originalCount, intArray, uris, longArray, offset, flag);
            case 14:
                Object colorDefaults = m_2.f;
                // Missing int keys default to -1, and a missing byte array stays null.
                int firstColorValue = bundle.getInt(m_2.g, -1);
                int secondColorValue = bundle.getInt(m_2.h, -1);
                int thirdColorValue = bundle.getInt(m_2.i, -1);
                byte[] colorBytes = bundle.getByteArray(m_2.j);
                // Constructor order differs from read order: the byte array goes second, before
                // the second and third ints.
                return new m_2(firstColorValue, colorBytes, secondColorValue, thirdColorValue);
            case 15:
                u_2 builder = new u_2();
                // The class loader is set before any getParcelable call so the Metadata and
                // DrmInitData parcelables below are unparcelled with StringSink's loader.
                if (bundle != null) {
                    ClassLoader classLoader = StringSink.class.getClassLoader();
                    int apiLevel = DeviceInfo.apiLevel;
                    bundle.setClassLoader(classLoader);
                }
                // Each string falls back to a field of the v_2.d0 defaults when absent, and the
                // ints get the same effect through the default argument of getInt.
                String textA = bundle.getString(v_2.e0);
                v_2 defaults = v_2.d0;
                builder.a = textA == null ? defaults.a : textA;
                String textB = bundle.getString(v_2.f0);
                builder.b = textB == null ? defaults.b : textB;
                String textC = bundle.getString(v_2.g0);
                builder.c = textC == null ? defaults.c : textC;
                builder.d = bundle.getInt(v_2.h0, defaults.d);
                builder.e = bundle.getInt(v_2.i0, defaults.e);
                builder.f = bundle.getInt(v_2.j0, defaults.f);
                builder.g = bundle.getInt(v_2.k0, defaults.g);
                String textH = bundle.getString(v_2.l0);
                builder.h = textH == null ? defaults.i : textH;
                Metadata metadata = (Metadata) bundle.getParcelable(v_2.m0);
                builder.i = metadata == null ? defaults.j : metadata;
                String textJ = bundle.getString(v_2.n0);
                builder.j = textJ == null ? defaults.k : textJ;
                String textK = bundle.getString(v_2.o0);
                builder.k = textK == null ? defaults.l : textK;
                builder.l = bundle.getInt(v_2.p0, defaults.p);
                ArrayList arrayList = new ArrayList();
                // Byte arrays are stored under numbered keys until the first missing one.
                while (true) {
                    // The index is written in base 36, so entry 10 is read from the suffix _a and
                    // entry 35 from _z. A gap in the numbering ends the list early, and entries
                    // after the gap are not read.
                    byte[] entryBytes = bundle.getByteArray(v_2.q0 + "_" + Integer.toString(i, 36));
                    if (entryBytes == null) {
                        // The remaining fields are read only after the list has ended, and this
                        // return inside the loop is the only way out of this case.
                        builder.m = arrayList;
                        builder.n = (DrmInitData) bundle.getParcelable(v_2.r0);
                        builder.o = bundle.getLong(v_2.s0, defaults.w);
                        builder.p = bundle.getInt(v_2.t0, defaults.x);
                        builder.q = bundle.getInt(v_2.u0, defaults.y);
                        builder.r = bundle.getFloat(v_2.v0, defaults.z);
                        builder.s = bundle.getInt(v_2.w0, defaults.H);
                        builder.t = bundle.getFloat(v_2.x0, defaults.L);
                        builder.u = bundle.getByteArray(v_2.y0);
                        builder.v = bundle.getInt(v_2.z0, defaults.Q);
                        Bundle colorBundle = bundle.getBundle(v_2.A0);
                        // builder.w is assigned only when a nested colour Bundle exists, which is
                        // decoded through the creator in m_2.k.
                        if (colorBundle != null) {
                            builder.w = (m_2) m_2.k.a(colorBundle);
                        }
                        builder.x = bundle.getInt(v_2.B0, defaults.T);
                        builder.y = bundle.getInt(v_2.C0, defaults.U);
                        builder.z = bundle.getInt(v_2.D0, defaults.V);
                        builder.A = bundle.getInt(v_2.E0, defaults.W);
                        builder.B = bundle.getInt(v_2.F0, defaults.X);
                        builder.C = bundle.getInt(v_2.G0, defaults.Y);
                        builder.D = bundle.getInt(v_2.I0, defaults.Z);
                        builder.E = bundle.getInt(v_2.J0, defaults.a0);
                        builder.F = bundle.getInt(v_2.H0, defaults.b0);
                        return new v_2(builder);
                    }
                    arrayList.add(entryBytes);
                    i++;
                }
            case 16:
                // Cases 16 and 26 and the default branch each require the rating-type key to match
                // what case 28 dispatches on: 0 here, 1 for percentage and 2 for stars.
                StringSink.checkArgument(bundle.getInt(v0.a, -1) == 0);
                androidx.media3.common.w_2 heartRating;
                // When the rated flag is false, the no-argument constructor is used and the heart
                // value is never read.
                if (bundle.getBoolean(androidx.media3.common.w_2.e, false)) {
                    boolean isHeart = bundle.getBoolean(androidx.media3.common.w_2.f, false);
                    heartRating = new androidx.media3.common.w_2(isHeart);
                } else {
                    heartRating = new androidx.media3.common.w_2();
                }
                return heartRating;
            case 17:
                // A missing id becomes the empty string, so the following getClass call does not
                // throw for an absent key.
                String mediaId = bundle.getString(i0_2.h, "");
                mediaId.getClass();
                Bundle liveBundle = bundle.getBundle(i0_2.i);
                // Each absent nested Bundle is replaced by a static default instance, except the
                // local configuration, which stays null.
                d0_2 liveSettings = liveBundle == null ? d0_2.f : (d0_2) d0_2.l.a(liveBundle);
                Bundle metadataBundle = bundle.getBundle(i0_2.j);
                l0_2 mediaMetadata = metadataBundle == null ? l0_2.d0 : (l0_2) l0_2.L0.a(metadataBundle);
                Bundle clippingBundle = bundle.getBundle(i0_2.k);
                // The clipping Bundle is decoded by the creator held in a0_2.l, and its result is
                // cast to b0_2.
                b0_2 clipping = clippingBundle == null ? b0_2.p : (b0_2) a0_2.l.a(clippingBundle);
                Bundle requestBundle = bundle.getBundle(i0_2.l);
                androidx.media3.common.f0_2 request = requestBundle == null ? androidx.media3.common.f0_2.c
                        : (androidx.media3.common.f0_2) androidx.media3.common.f0_2.g.a(requestBundle);
                Bundle localBundle = bundle.getBundle(i0_2.p);
                e0_2 localConfig = localBundle == null ? null : (e0_2) e0_2.v.a(localBundle);
                return new i0_2(mediaId, clipping, localConfig, liveSettings, mediaMetadata, request);
            case 18:
                Uri adsUri = (Uri) bundle.getParcelable(y_2.b);
                // getClass throws NullPointerException when the Uri is missing, which makes this
                // key required.
                adsUri.getClass();
                x_2 adsBuilder = new x_2();
                adsBuilder.a = adsUri;
                return new y_2(adsBuilder);
            case 19:
                z_2 clippingBuilder = new z_2();
                a0_2 clippingDefaults = a0_2.f;
                // Start must be non-negative. End may be Long.MIN_VALUE or any non-negative value,
                // so a stored end of -1 fails the second check.
                long startValue = bundle.getLong(a0_2.g, clippingDefaults.a);
                StringSink.checkArgument(startValue >= 0);
                clippingBuilder.a = startValue;
                long endValue = bundle.getLong(a0_2.h, clippingDefaults.b);
                StringSink.checkArgument(endValue == Long.MIN_VALUE || endValue >= 0);
                clippingBuilder.b = endValue;
                clippingBuilder.c = bundle.getBoolean(a0_2.i, clippingDefaults.c);
                clippingBuilder.d = bundle.getBoolean(a0_2.j, clippingDefaults.d);
                clippingBuilder.e = bundle.getBoolean(a0_2.k, clippingDefaults.e);
                return new b0_2(clippingBuilder);
            case 20:
                String uuidText = bundle.getString(c0_2.i);
                // The UUID text is required, and UUID.fromString throws IllegalArgumentException
                // if the text is not in UUID form.
                uuidText.getClass();
                UUID uuid = UUID.fromString(uuidText);
                Uri drmUri = (Uri) bundle.getParcelable(c0_2.j);
                Bundle emptyBundle = Bundle.EMPTY;
                Bundle storedEntries = bundle.getBundle(c0_2.k);
                Bundle entryBundle = storedEntries == null ? emptyBundle : storedEntries;
                ImmutableMap<String, String> stringEntries;
                // Reference comparison with Bundle.EMPTY detects the missing-key case. Otherwise
                // the string entries are copied, and keys for which getString returns null are
                // dropped.
                if (entryBundle == emptyBundle) {
                    stringEntries = ImmutableMap.of();
                } else {
                    HashMap<String, String> stringMap = new HashMap<>();
                    for (String key : entryBundle.keySet()) {
                        String entryValue = entryBundle.getString(key);
                        if (entryValue != null) {
                            stringMap.put(key, entryValue);
                        }
                    }
                    stringEntries = ImmutableMap.copyOf(stringMap);
                }
                boolean firstFlag = bundle.getBoolean(c0_2.l, false);
                boolean secondFlag = bundle.getBoolean(c0_2.p, false);
                boolean thirdFlag = bundle.getBoolean(c0_2.u, false);
                ArrayList emptyTypes = new ArrayList();
                ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(c0_2.v);
                // A missing integer list becomes an empty immutable list.
                ImmutableList<Integer> typeList = ImmutableList.copyOf(integerArrayList == null ? emptyTypes : integerArrayList);
                byte[] keyBytes = bundle.getByteArray(c0_2.w);
                o1 drmBuilder = new o1();
                drmBuilder.d = uuid;
                drmBuilder.f = ImmutableMap.of();
                drmBuilder.g = ImmutableList.of();
                drmBuilder.e = drmUri;
                drmBuilder.f = ImmutableMap.copyOf(stringEntries);
                drmBuilder.a = firstFlag;
                drmBuilder.c = thirdFlag;
                drmBuilder.b = secondFlag;
                drmBuilder.g = ImmutableList.copyOf(typeList);
                // The key bytes are copied so the built object does not share the array held by
                // the Bundle; null stays null.
                drmBuilder.h = keyBytes != null ? Arrays.copyOf(keyBytes, keyBytes.length) : null;
                return new c0_2(drmBuilder);
            case 21:
                Object liveDefaults = d0_2.f;
                // Every field has a default for a missing key: the longs use -9223372036854775807
                // (Long.MIN_VALUE + 1) and the floats use -3.4028235E38 (-Float.MAX_VALUE).
                long targetValue = bundle.getLong(d0_2.g, -9223372036854775807L);
                long minValue = bundle.getLong(d0_2.h, -9223372036854775807L);
                long maxValue = bundle.getLong(d0_2.i, -9223372036854775807L);
                float minSpeed = bundle.getFloat(d0_2.j, -3.4028235E38f);
                float maxSpeed = bundle.getFloat(d0_2.k, -3.4028235E38f);
                return new d0_2(targetValue, minValue, maxValue, minSpeed, maxSpeed);
            case 22:
                Bundle drmBundle = bundle.getBundle(e0_2.j);
                // The DRM and ads configurations are optional and become null when their nested
                // Bundle is missing.
                c0_2 drmConfig = drmBundle == null ? null : (c0_2) c0_2.x.a(drmBundle);
                Bundle adsBundle = bundle.getBundle(e0_2.k);
                y_2 adsConfig = adsBundle == null ? null : (y_2) y_2.c.a(adsBundle);
                List streamKeyBundles = bundle.getParcelableArrayList(e0_2.l);
                ImmutableList streamKeys;
                if (streamKeyBundles == null) {
                    streamKeys = ImmutableList.of();
                } else {
                    q2_2 streamKeyBuilder = ImmutableList.builder();
                    // Each stream key is rebuilt from three ints that default to 0. A null entry
                    // in the list throws NullPointerException at the getClass call.
                    for (int keyIndex = 0; keyIndex < streamKeyBundles.size(); keyIndex++) {
                        Bundle streamKeyBundle = (Bundle) streamKeyBundles.get(keyIndex);
                        streamKeyBundle.getClass();
                        Object streamKeyCreator = StreamKey.CREATOR;
                        streamKeyBuilder.x0(new StreamKey(streamKeyBundle.getInt(StreamKey.d, 0), streamKeyBundle.getInt(StreamKey.e, 0), streamKeyBundle.getInt(StreamKey.f, 0)));
                    }
                    streamKeys = streamKeyBuilder.B0();
                }
                ArrayList subtitleBundles = bundle.getParcelableArrayList(e0_2.u);
                // Subtitle Bundles are decoded through StringSink.fromBundleList with the h0_2.v
                // creator, and a missing list gives an empty one.
                ImmutableList subtitles = subtitleBundles == null ? ImmutableList.of() : StringSink.fromBundleList(h0_2.v, subtitleBundles);
                Uri localUri = (Uri) bundle.getParcelable(e0_2.h);
                // The local Uri is required, while the MIME type and cache key may be null.
                localUri.getClass();
                String mimeType = bundle.getString(e0_2.i);
                String cacheKey = bundle.getString(e0_2.p);
                return new e0_2(localUri, mimeType, drmConfig, adsConfig, streamKeys, cacheKey, subtitles);
            case 23:
                RequestBuilder requestBuilder = new RequestBuilder();
                // Only the Uri and the text are carried over into the request.
                requestBuilder.uri = (Uri) bundle.getParcelable(androidx.media3.common.f0_2.d);
                requestBuilder.text = bundle.getString(androidx.media3.common.f0_2.e);
                bundle.getBundle(androidx.media3.common.f0_2.f);
                return new androidx.media3.common.f0_2(requestBuilder);
            case 24:
                Uri subtitleUri = (Uri) bundle.getParcelable(h0_2.h);
                // The Uri is required; the two ints default to 0 and the string fields may be
                // null.
                subtitleUri.getClass();
                String subtitleMimeType = bundle.getString(h0_2.i);
                String subtitleLanguage = bundle.getString(h0_2.j);
                int firstSubtitleValue = bundle.getInt(h0_2.k, 0);
                int secondSubtitleValue = bundle.getInt(h0_2.l, 0);
                String subtitleLabel = bundle.getString(h0_2.p);
                String subtitleId = bundle.getString(h0_2.u);
                androidx.constraintlayout.motion.widget.t_2 subtitleBuilder = new androidx.constraintlayout.motion.widget.t_2();
                subtitleBuilder.c = subtitleUri;
                subtitleBuilder.d = subtitleMimeType;
                subtitleBuilder.e = subtitleLanguage;
                subtitleBuilder.a = firstSubtitleValue;
                subtitleBuilder.b = secondSubtitleValue;
                subtitleBuilder.f = subtitleLabel;
                subtitleBuilder.g_2 = subtitleId;
                return new h0_2(subtitleBuilder);
            case 25:
                k0_2 metadataBuilder = new k0_2();
                metadataBuilder.a = bundle.getCharSequence(l0_2.e0);
                metadataBuilder.b = bundle.getCharSequence(l0_2.f0);
                metadataBuilder.c = bundle.getCharSequence(l0_2.g0);
                metadataBuilder.d = bundle.getCharSequence(l0_2.h0);
                metadataBuilder.e = bundle.getCharSequence(l0_2.i0);
                metadataBuilder.f = bundle.getCharSequence(l0_2.j0);
                metadataBuilder.g = bundle.getCharSequence(l0_2.k0);
                byte[] artworkBytes = bundle.getByteArray(l0_2.n0);
                String integerKey = l0_2.G0;
                // containsKey is checked first because getInt alone would turn a missing value
                // into 0; with the check, absence stays null.
                Integer integerValue = bundle.containsKey(integerKey) ? Integer.valueOf(bundle.getInt(integerKey)) : null;
                byte[] artworkCopy = null;
                // The artwork array is cloned so later changes to the Bundle's array do not reach
                // the metadata.
                if (artworkBytes != null) {
                    artworkCopy = (byte[]) artworkBytes.clone();
                }
                metadataBuilder.j = artworkCopy;
                metadataBuilder.k = integerValue;
                metadataBuilder.l = (Uri) bundle.getParcelable(l0_2.o0);
                metadataBuilder.x = bundle.getCharSequence(l0_2.z0);
                metadataBuilder.y = bundle.getCharSequence(l0_2.A0);
                metadataBuilder.z = bundle.getCharSequence(l0_2.B0);
                metadataBuilder.C = bundle.getCharSequence(l0_2.E0);
                metadataBuilder.D = bundle.getCharSequence(l0_2.F0);
                metadataBuilder.E = bundle.getCharSequence(l0_2.H0);
                metadataBuilder.G = bundle.getBundle(l0_2.K0);
                String ratingKey = l0_2.l0;
                // Both ratings are decoded by the v0.b creator and stay unset when the key is
                // missing or maps to null.
                if (bundle.containsKey(ratingKey)) {
                    Bundle ratingBundle = bundle.getBundle(ratingKey);
                    if (ratingBundle != null) {
                        metadataBuilder.h = (v0) v0.b.a(ratingBundle);
                    }
                }
                String secondRatingKey = l0_2.m0;
                if (bundle.containsKey(secondRatingKey)) {
                    Bundle secondRatingBundle = bundle.getBundle(secondRatingKey);
                    if (secondRatingBundle != null) {
                        metadataBuilder.i = (v0) v0.b.a(secondRatingBundle);
                    }
                }
                String keyM = l0_2.p0;
                // The remaining optional numbers and flags follow the same pattern: each builder
                // field is set only when its key exists, so absent values stay null.
                if (bundle.containsKey(keyM)) {
                    metadataBuilder.m = Integer.valueOf(bundle.getInt(keyM));
                }
                String keyN = l0_2.q0;
                if (bundle.containsKey(keyN)) {
                    metadataBuilder.n = Integer.valueOf(bundle.getInt(keyN));
                }
                String keyO = l0_2.r0;
                if (bundle.containsKey(keyO)) {
                    metadataBuilder.o = Integer.valueOf(bundle.getInt(keyO));
                }
                String keyP = l0_2.J0;
                if (bundle.containsKey(keyP)) {
                    metadataBuilder.p = Boolean.valueOf(bundle.getBoolean(keyP));
                }
                String keyQ = l0_2.s0;
                if (bundle.containsKey(keyQ)) {
                    metadataBuilder.q = Boolean.valueOf(bundle.getBoolean(keyQ));
                }
                String keyR = l0_2.t0;
                if (bundle.containsKey(keyR)) {
                    metadataBuilder.r = Integer.valueOf(bundle.getInt(keyR));
                }
                String keyS = l0_2.u0;
                if (bundle.containsKey(keyS)) {
                    metadataBuilder.s = Integer.valueOf(bundle.getInt(keyS));
                }
                String keyT = l0_2.v0;
                if (bundle.containsKey(keyT)) {
                    metadataBuilder.t = Integer.valueOf(bundle.getInt(keyT));
                }
                String keyU = l0_2.w0;
                if (bundle.containsKey(keyU)) {
                    metadataBuilder.u = Integer.valueOf(bundle.getInt(keyU));
                }
                String keyV = l0_2.x0;
                if (bundle.containsKey(keyV)) {
                    metadataBuilder.v = Integer.valueOf(bundle.getInt(keyV));
                }
                String keyW = l0_2.y0;
                if (bundle.containsKey(keyW)) {
                    metadataBuilder.w = Integer.valueOf(bundle.getInt(keyW));
                }
                String keyA = l0_2.C0;
                if (bundle.containsKey(keyA)) {
                    metadataBuilder.A = Integer.valueOf(bundle.getInt(keyA));
                }
                String keyB = l0_2.D0;
                if (bundle.containsKey(keyB)) {
                    metadataBuilder.B = Integer.valueOf(bundle.getInt(keyB));
                }
                String keyF = l0_2.I0;
                if (bundle.containsKey(keyF)) {
                    metadataBuilder.F = Integer.valueOf(bundle.getInt(keyF));
                }
                return new l0_2(metadataBuilder);
            case 26:
                StringSink.checkArgument(bundle.getInt(v0.a, -1) == 1);
                // A stored value of -1, or a missing key, produces an unrated instance through the
                // no-argument constructor.
                float percent = bundle.getFloat(o0_2.d, -1.0f);
                o0_2 percentageRating;
                if (percent != -1.0f) {
                    percentageRating = new o0_2(percent);
                } else {
                    percentageRating = new o0_2();
                }
                return percentageRating;
            case 27:
                // Decoding is handed entirely to the PlaybackException constructor that takes a
                // Bundle.
                return new PlaybackException(bundle);
            case 28:
                // A missing type key reads as -1 and so reaches the default branch, which throws
                // IllegalArgumentException. Values 0 to 3 each pass the same Bundle to one
                // creator.
                int ratingType = bundle.getInt(v0.a, -1);
                v0 rating;
                switch (ratingType) {
                    case 0:
                        rating = (v0) androidx.media3.common.w_2.g.a(bundle);
                        break;
                    case 1:
                        rating = (v0) o0_2.e.a(bundle);
                        break;
                    case 2:
                        rating = (v0) w0_2.g.a(bundle);
                        break;
                    case 3:
                        rating = (v0) z0_2.g.a(bundle);
                        break;
                    default:
                        throw new IllegalArgumentException(CoreUtils.prefixedString(ratingType, "Unknown RatingType: "));
                }
                return rating;
            default:
                // Star ratings default to 5 maximum stars. A star value of -1, or a missing one,
                // gives an unrated rating built from the maximum alone.
                StringSink.checkArgument(bundle.getInt(v0.a, -1) == 2);
                int maxStars = bundle.getInt(w0_2.e, 5);
                float stars = bundle.getFloat(w0_2.f, -1.0f);
                w0_2 starRating;
                if (stars != -1.0f) {
                    starRating = new w0_2(maxStars, stars);
                } else {
                    starRating = new w0_2(maxStars);
                }
                return starRating;
        }
    }


    @Override
    public double e(double d) {
        // Types 3 and 4 apply opposite transfer curves, and every other type returns d unchanged.
        switch (this.type) {
            case 3:
                // sRGB encoding: linear value to gamma-encoded value, sign kept
                double magnitude = d < 0.0d ? -d : d;
                double divisor;
                // Below the threshold the curve is linear: d = 0.001 is divided by
                // 0.07739938080495357, giving about 0.01292.
                if (magnitude >= 0.0031308049535603718d) {
                    magnitude = Math.pow(magnitude, 0.4166666666666667d) - 0.05213270142180095d;
                    divisor = 0.9478672985781991d;
                } else {
                    divisor = 0.07739938080495357d;
                }
                // copySign restores the input's sign, so -0.001 gives about -0.01292.
                return Math.copySign(magnitude / divisor, d);
            case 4:
                // sRGB decoding: gamma-encoded value to linear value, sign kept
                double encoded = d < 0.0d ? -d : d;
                // Example: d = 0.5 takes the power branch, pow(0.5261, 2.4) ≈ 0.214, while d =
                // 0.02 takes the linear branch and gives about 0.00155.
                return Math.copySign(encoded >= 0.04045d
                        ? Math.pow(0.9478672985781991d * encoded + 0.05213270142180095d, 2.4d)
                        : encoded * 0.07739938080495357d, d);
            default:
                return d;
        }
    }
}
