/*
 * Routes many unrelated callback interfaces through one small object: each instance holds a target
 * object and an integer kind, and each interface method uses the kind to decide how to cast and
 * use the target. The covered work includes scoring decoders and codec candidates against formats,
 * converting microsecond times to clamped sample indices, reacting to ad visibility and exposure
 * changes, storing a notification through Realm, clearing logging tables, committing IME content
 * into an edit text, updating playback statistics, computing frame timing from a display,
 * recycling buffers into queues or pools, and turning VAST parser output into creative models.
 * Nothing is shared between instances beyond what the targets themselves hold. The caller must
 * pair each kind with a target of the matching runtime type.
 */
package app.core.bridge;

import android.content.ClipData;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.compose.foundation.text.input.internal.e1_2;
import androidx.core.view.z0_2;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.v_2;

import com.google.android.exoplayer2.g0_2;
import com.google.android.exoplayer2.k0_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.common.base.q_2;
import com.tormevia.nmg.model.Notification;

import app.analytics.EventTime;
import app.analytics.StatsCollector;
import app.analytics.StatsListener;

import app.buffer.Buffer;

import app.callback.Callback;

import app.clip.ClipBuilder;

import app.codec.Decoder;
import app.codec.Listener;

import app.content.ContentInfo;
import app.content.ContentReceiver;

import app.cursor.Cursor2;
import app.cursor.CursorSource;

import app.decoding.Pool;

import app.extractor.Seek;
import app.extractor.Timeline;
import app.extractor.TimelineListener;

import app.input.Holder;
import app.input.InputConnection;
import app.input.Result2;

import app.load.Metadata2;
import app.load.Source;

import app.matcher.Candidate;
import app.matcher.CodecUtil;
import app.matcher.Matcher;

import app.notification.StoredNotification;

import app.outcome.Outcome;
import app.outcome.Value;

import app.output.OutputSlot;

import app.player.PlayerListener;
import app.player.Util;

import app.queue.Queue;

import app.range.Range;
import app.range.RangeProvider;

import app.registry.Entry;
import app.registry.Registry;

import app.seeker.Disposable;
import app.seeker.ExoTrack;

import app.slot.Slot;

import app.store.Store;

import app.sync.ClickHandler;

import app.util.Record;

import app.util2.Clamp;
import app.util2.EventFlags;
import app.util2.ExposureListener;

import app.video.FrameRelease;

import io.realm.y_2;
import io.realm.z_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.prebid.mobile.LogUtil;
import org.prebid.mobile.api.data.AdFormat;
import org.prebid.mobile.api.exceptions.AdException;
import org.prebid.mobile.configuration.AdUnitConfiguration;
import org.prebid.mobile.rendering.errors.VastParseError;
import org.prebid.mobile.rendering.loading.TransactionManager;
import org.prebid.mobile.rendering.models.AbstractCreative;
import org.prebid.mobile.rendering.models.CreativeModel;
import org.prebid.mobile.rendering.models.CreativeModelMakerBids;
import org.prebid.mobile.rendering.models.CreativeModelsMaker;
import org.prebid.mobile.rendering.models.CreativeModelsMakerVast;
import org.prebid.mobile.rendering.models.CreativeVisibilityTracker;
import org.prebid.mobile.rendering.models.HTMLCreative;
import org.prebid.mobile.rendering.models.TrackingEvent$Events;
import org.prebid.mobile.rendering.models.internal.VastExtractorResult;
import org.prebid.mobile.rendering.models.internal.VisibilityTrackerResult;
import org.prebid.mobile.rendering.networking.tracking.TrackingManager;
import org.prebid.mobile.rendering.parser.AdResponseParserBase;
import org.prebid.mobile.rendering.parser.AdResponseParserVast;
import org.prebid.mobile.rendering.utils.broadcast.local.EventForwardingLocalBroadcastReceiver;
import org.prebid.mobile.rendering.utils.exposure.ViewExposure;
import org.prebid.mobile.rendering.utils.helpers.Utils;
import org.prebid.mobile.rendering.video.OmEventTracker;
import org.prebid.mobile.rendering.video.VideoAdEvent$Event;
import org.prebid.mobile.rendering.video.VideoCreative;
import org.prebid.mobile.rendering.video.VideoCreativeModel;
import org.prebid.mobile.rendering.video.vast.Ad;
import org.prebid.mobile.rendering.video.vast.AdVerifications;
import org.prebid.mobile.rendering.video.vast.BaseId;
import org.prebid.mobile.rendering.video.vast.BaseValue;
import org.prebid.mobile.rendering.video.vast.ClickTracking;
import org.prebid.mobile.rendering.video.vast.Companion;
import org.prebid.mobile.rendering.video.vast.Creative;
import org.prebid.mobile.rendering.video.vast.Extension;
import org.prebid.mobile.rendering.video.vast.Extensions;
import org.prebid.mobile.rendering.video.vast.Impression;
import org.prebid.mobile.rendering.video.vast.InLine;
import org.prebid.mobile.rendering.video.vast.Tracking;
import org.prebid.mobile.rendering.views.VolumeControlView;
import org.prebid.mobile.rendering.views.base.BaseAdView;
import org.prebid.mobile.rendering.views.webview.PrebidWebViewBase;
import org.prebid.mobile.rendering.views.webview.WebViewBase;
import org.prebid.mobile.rendering.views.webview.mraid.JsExecutor;

import tv.melsadex.android.exoplayer2.d0_2;
import tv.melsadex.android.exoplayer2.m0_2;
import tv.melsadex.android.exoplayer2.mediacodec.MediaCodecUtil$DecoderQueryException;
import tv.melsadex.android.exoplayer2.u_2;

/**
 * Every interface method is a thin dispatcher over the same two fields, so one instance answers
 * only the methods its kind and target were built for; calling any other method on it will
 * normally fail on a cast.
 */
public final class DispatchAdapter
        implements ClickHandler,
                TimelineListener,
                Disposable,
                Callback,
                SuccessContinuation,
                CreativeVisibilityTracker.VisibilityTrackerListener,
                ExposureListener,
                q_2,
                ContentReceiver,
                PlayerListener,
                RangeProvider,
                VolumeControlView.VolumeControlListener,
                Listener,
                CursorSource,
                y_2,
                EventForwardingLocalBroadcastReceiver.EventForwardingBroadcastListener,
                Matcher {
    // Selects which of the merged behaviors this instance performs.
    public final int kind;
    /**
     * The object every callback acts on; its runtime type must match the cast used by the branch
     * that the kind selects, or the call throws ClassCastException.
     */
    public final Object target;

    /**
     * General constructor; the kind value decides which branch each later callback takes, so it
     * must be chosen together with the target's type.
     */
    public DispatchAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Scores how well the argument fits the stored format, where higher is better: kind 23 scores
     * a decoder and every other kind scores a codec candidate.
     */
    @Override
    public int match(Object object) {
        switch (this.kind) {
            // Kind 23: the target is a format and the argument a decoder; the result is 1 when
            // supported, 0 when not, and -1 when the support query throws.
            case 23: {
                u_2 format = (u_2) this.target;
                Decoder decoder = (Decoder) object;
                // A decoder whose support cannot be queried scores -1.
                int score = -1;
                try {
                    // If isSupported throws DecoderQueryException, the assignment is skipped and
                    // the initial -1 survives, which places failed queries below plain unsupported
                    // decoders.
                    score = decoder.isSupported(format) ? 1 : 0;
                } catch (MediaCodecUtil$DecoderQueryException exception) {
                }
                return score;
            }
            // Every kind except 23 lands here and treats the target as a media3 format and the
            // argument as a codec candidate.
            default: {
                Candidate candidate = (Candidate) object;
                // Calling getClass on a null candidate throws NullPointerException here, before
                // any field is read.
                candidate.getClass();
                v_2 format = (v_2) this.target;
                String mimeType = format.l;
                String candidateMimeType = candidate.mimeType;
                // A candidate qualifies by MIME type either through the format's own MIME type or
                // through the alternative type CodecUtil derives from the format.
                boolean mimeMatches = candidateMimeType.equals(mimeType)
                        || candidateMimeType.equals(CodecUtil.getAlternativeMimeType(format));
                // Both checks must pass for a score of 1; a MIME match on a candidate that rejects
                // the format still scores 0, the same as a mismatch.
                return !mimeMatches || !candidate.isFormatSupported(format, false) ? 0 : 1;
            }
        }
    }

    /**
     * Returns the argument unchanged; the target is touched only through getClass, which throws
     * when it is null.
     */
    @Override
    public Object apply(Object object) {
        Result2 result = (Result2) object;
        ((Holder) this.target).getClass();
        return result;
    }

    /**
     * Forwards the broadcast action string unchanged to the target ad view.
     */
    @Override
    public void onEvent(String action) {
        ((BaseAdView) this.target).a(action);
    }

    /**
     * Converts a time in microseconds into a sample index held inside [0, totalSamples - 1]: the
     * default kind reads a Cursor2, kind 4 an ExoTrack and kind 3 a Timeline. Example: timeUs
     * 2,500,000 at sampleRate 44,100 gives 2,500,000 * 44,100 / 1,000,000 = 110,250; with
     * totalSamples 100,000 the result is clamped to 99,999, and negative times become 0. The
     * product is taken before the division so that fractions of a second still count.
     */
    @Override
    public long clampPosition(long timeUs) {
        switch (this.kind) {
            default: {
                Cursor2 cursor2 = (Cursor2) this.target;
                return Clamp.constrain(timeUs * cursor2.sampleRate / 1000000L, 0L, cursor2.totalSamples - 1L);
            }
            case 4: {
                ExoTrack exoTrack = (ExoTrack) this.target;
                return Range.constrain(timeUs * exoTrack.sampleRate / 1000000L, 0L, exoTrack.totalSamples - 1L);
            }
            // Case 3 has an empty body, so it leaves the switch and reaches the Timeline
            // computation below.
            case 3:
        }
        Timeline timeline = (Timeline) this.target;
        return Util.constrain(timeUs * timeline.sampleRate / 1000000L, 0L, timeline.totalSamples - 1L);
    }

    /**
     * Copies into a new sparse array every registry entry whose key appears in the event flags,
     * keeping the flag order.
     */
    @Override
    public void mapTracks(g0_2 player, EventFlags eventFlags) {
        // Only a null player can be handled here.
        if (player != null) {
            throw new ClassCastException();
        }
        SparseArray entries = ((Registry) this.target).entries;
        SparseBooleanArray flags;
        // The result array is presized to the number of flags because it receives exactly one
        // entry per flag.
        SparseArray mapped = new SparseArray<>((flags = eventFlags.flags).size());
        for (int i = 0; i < flags.size(); i++) {
            int key = eventFlags.get(i);
            Entry entry = (Entry) entries.get(key);
            // A key with no entry in the registry gives null, and getClass then throws
            // NullPointerException instead of storing null.
            entry.getClass();
            mapped.append(key, entry);
        }
        throw null;
    }

    /**
     * Reacts to a visibility result: the default kind handles a video creative and kind 8 an HTML
     * creative.
     */
    @Override
    public void onVisibilityChanged(VisibilityTrackerResult visibilityTrackerResult) {
        switch (this.kind) {
            default: {
                VideoCreative videoCreative = (VideoCreative) this.target;
                videoCreative.getClass();
                // The impression goes out only when both flags c and d are true; any other
                // combination changes nothing.
                if (visibilityTrackerResult.c && visibilityTrackerResult.d) {
                    videoCreative.i.b(VideoAdEvent$Event.AD_IMPRESSION);
                    videoCreative.h.b();
                    // The field is cleared right after its b call, so a later qualifying result
                    // finds it null.
                    videoCreative.h = null;
                }
                return;
            }
            // Case 8 has an empty body and leaves the switch for the HTML creative handling below.
            case 8:
        }
        AbstractCreative creative = (HTMLCreative) this.target;
        creative.getClass();
        boolean visible = visibilityTrackerResult.d;
        boolean focused = visibilityTrackerResult.c;
        // An impression is tracked only when the view is both visible and focused, but the focus
        // change just after is passed on for every result.
        if (visible && focused) {
            LogUtil.e(3, "HTMLCreative", "Impression fired");
            TrackingEvent$Events events = TrackingEvent$Events.IMPRESSION;
            creative.b.a(events);
        }
        ((PrebidWebViewBase) creative.g).onWindowFocusChanged(focused);
        // The web view is fetched again as a PrebidWebViewBase to reach its inner WebViewBase and
        // its MRAID interface.
        PrebidWebViewBase webView = (PrebidWebViewBase) creative.g;
        WebViewBase webViewBase = webView.p;
        // Without an inner web view or an MRAID interface, the exposure update is skipped and only
        // the impression and focus steps above take effect.
        if (webViewBase != null && webViewBase.getMRAIDInterface() != null) {
            JsExecutor jsExecutor = webView.p.getMRAIDInterface().d;
            ViewExposure exposure = visibilityTrackerResult.b;
            jsExecutor.getClass();
            String exposureText = exposure.toString();
            // Only notify MRAID when the exposure actually changed.
            if (!TextUtils.equals(exposureText, jsExecutor.d.d)) {
                jsExecutor.c(String.format("mraid.onExposureChange('%1$s');", exposureText));
                // The string just sent is cached, so a later result with the same exposure injects
                // no script.
                jsExecutor.d.d = exposureText;
            }
        }
    }

    /**
     * Builds a StoredNotification from the notification's eleven fields and passes it to the
     * realm's k method.
     */
    @Override
    public void f(z_2 realm) {
        Notification notification = (Notification) this.target;
        // The arguments are positional, so their order has to match the StoredNotification
        // constructor parameter for parameter.
        realm.k(new StoredNotification(notification.getId(), notification.getTitle(), notification.getBody(),
                notification.getPostId(), notification.getItemType(), notification.getPage(),
                notification.getParams(), notification.getCreateDate(), notification.getImage(),
                notification.getUnRead(), notification.getLandingUrl()));
    }

    /**
     * Runs one store job: the default kind reschedules stored records, while kind 0 clears
     * dropped-event rows and records the upload time.
     */
    @Override
    public Object execute2() {
        switch (this.kind) {
            default: {
                RecordDispatcher recordDispatcher = (RecordDispatcher) this.target;
                // Each record returned by the query built from Seek(5) is handed to the scheduler
                // with the arguments 1 and false, one call per record.
                for (Record record : (Iterable<Record>) ((Store) recordDispatcher.store).runQuery(new Seek(5))) {
                    recordDispatcher.scheduler.schedule(record, 1, false);
                }
                return null;
            }
            // Case 0 leaves the switch and runs the transactional cleanup below with a StoreHolder
            // target.
            case 0:
        }
        Store store = (Store) ((StoreHolder) this.target).store;
        SQLiteDatabase database = store.getDatabase();
        // The delete and the timestamp update share one transaction, so either both are kept or
        // neither is.
        database.beginTransaction();
        try {
            database.compileStatement("DELETE FROM log_event_dropped").execute();
            database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                    .execute();
            // Success is marked only after both statements have run; if either throws,
            // endTransaction in the finally block rolls the whole transaction back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return null;
    }

    /**
     * Turns content committed by an input method into a content payload and offers it to the
     * target edit text, returning true only when the edit text consumes all of it.
     */
    @Override
    public boolean commitContent(InputConnection inputContent, int flags, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean accepted = false;
        // A permission request is needed only on API 25 and later, and only when bit 1 of the
        // flags is set; otherwise the bundle passes through as given.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfo) inputContent.impl).requestPermission();
            } catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                // When the permission request throws, the method gives up at once and reports
                // false without building any payload.
                return accepted;
            }
            Parcelable parcelable = (Parcelable) ((ContentInfo) inputContent.impl).unwrap();
            // The caller's bundle is copied, never modified, before the content info is added, and
            // a null bundle becomes a new empty one.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ContentInfo contentInfo;
        ClipData clipData = new ClipData(((ContentInfo) inputContent.impl).getDescription(),
                new ClipData.Item((contentInfo = (ContentInfo) inputContent.impl).getContentUri()));
        androidx.core.view.d_2 builder;
        // API 31 and later use ClipBuilder; older versions fill the compatibility builder's fields
        // directly, and both get the same clip and the same source value 2.
        if (sdkInt >= 31) {
            builder = new ClipBuilder(clipData, 2);
        } else {
            androidx.core.view.e_2 compatBuilder = new androidx.core.view.e_2();
            builder = compatBuilder;
            compatBuilder.b = clipData;
            compatBuilder.c = 2;
        }
        builder.b(contentInfo.getLinkUri());
        builder.setExtras(bundle);
        androidx.core.view.h_2 payload = builder.build();
        // The content was consumed when nothing is left over.
        if (z0_2.m((AppCompatEditText) this.target, payload) == null) {
            accepted = true;
        }
        return accepted;
    }

    @Override
    public void bindTo(m0_2 player) {
        player.v((d0_2) this.target);
    }

    /**
     * Updates a statistics collector from the target: kind 16 stores a playback error, kind 17
     * adds frame counters, and every other kind records the load's data type.
     */
    @Override
    public void invoke(Object object) {
        int currentKind = this.kind;
        StatsListener listener = (StatsListener) object;
        switch (currentKind) {
            case 16:
                ((StatsCollector) listener).playbackError = (PlaybackException) this.target;
                return;
            case 17: {
                StatsCollector collector = (StatsCollector) listener;
                int droppedFrames = collector.droppedFrames;
                androidx.media3.exoplayer.f_2 counters = (androidx.media3.exoplayer.f_2) this.target;
                // The counters are added to the running totals, never assigned, so repeated events
                // add up: with 3 dropped frames already counted and a g of 2, the total becomes 5.
                collector.droppedFrames = droppedFrames + counters.g;
                collector.playedFrames += counters.e;
                return;
            }
            // Constructor kind 18 reaches this branch, which is why that constructor keeps only
            // the metadata as its target.
            default: {
                StatsCollector collector = (StatsCollector) listener;
                collector.getClass();
                collector.loadDataType = ((Metadata2) this.target).dataType;
                return;
            }
        }
    }

    /**
     * Derives the frame duration and the release offset from the display refresh rate, falling
     * back to a sentinel when no display is given.
     */
    public void updateRefreshRate(Display display) {
        FrameRelease frameRelease = (FrameRelease) this.target;
        frameRelease.getClass();
        if (display != null) {
            // At 60 Hz this is 1e9 / 60 = 16,666,666 ns once the cast truncates the fraction.
            long frameDurationNs = (long) (1.0E9 / (double) display.getRefreshRate());
            frameRelease.frameDurationNs = frameDurationNs;
            // The offset is 80% of a frame, done in integer arithmetic: 16,666,666 * 80 / 100 =
            // 13,333,332 ns at 60 Hz.
            frameRelease.frameOffsetNs = frameDurationNs * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Both fields get the same negative sentinel, Long.MIN_VALUE + 1, which no real
            // duration can equal.
            frameRelease.frameDurationNs = -9223372036854775807L;
            frameRelease.frameOffsetNs = -9223372036854775807L;
        }
    }

    /**
     * Ignores the incoming outcome and returns an already completed task that holds the stored
     * value.
     */
    @Override
    public Task then(Object object) {
        Outcome outcome = (Outcome) object;
        return Tasks.forResult((Value) this.target);
    }

    /**
     * Returns a used slot for reuse: the default kind appends it to a queue's free list, and kind
     * 13 returns it to a shared pool under the pool's lock.
     */
    public void releaseToPool(Slot slot) {
        switch (this.kind) {
            default: {
                OutputSlot outputSlot = (OutputSlot) slot;
                Queue queue = (Queue) this.target;
                queue.getClass();
                // Flags and data are cleared before reuse, so the next user starts with an empty
                // slot.
                outputSlot.flags = 0;
                outputSlot.data = null;
                queue.freeSlots.add(outputSlot);
                return;
            }
            // Case 13 leaves the switch for the pool path below, whose shared state is guarded by
            // the pool's lock.
            case 13:
        }
        Pool pool = (Pool) this.target;
        synchronized (pool.lock) {
            slot.flags = 0;
            slot.data = null;
            // The slot goes at the current count and the count then grows by one, so the array
            // must have room for every buffer that can be released at once, or the store throws
            // ArrayIndexOutOfBoundsException.
            int index = pool.availableCount++;
            ((Buffer[]) pool.availableBuffers)[index] = slot;
            // Wake a waiting worker when there is queued input and a free buffer.
            if (!pool.queuedInputs.isEmpty() && pool.availableCount > 0) {
                // notify wakes only one waiting thread, and only when queued input exists to pair
                // with the freed buffer.
                pool.lock.notify();
            }
            return;
        }
    }

    /**
     * The view argument is ignored; the result is whatever the target drag handle's b method
     * returns.
     */
    @Override
    public boolean handleDrag(View view) {
        int ignored = BottomSheetDragHandleView.j;
        return ((BottomSheetDragHandleView) this.target).b();
    }

    /**
     * Builds video and companion creative models from a VAST extraction result and reports either
     * the models or an error message. Every failure path goes through a message-taking call, and
     * any exception inside the main block is caught and reported as a video failure.
     */
    public void buildVastModels(VastExtractorResult vastExtractorResult) {
        CreativeModelMakerBids creativeModelMakerBids = (CreativeModelMakerBids) this.target;
        creativeModelMakerBids.getClass();
        AdException adException = vastExtractorResult.b;
        TransactionManager transactionManager = creativeModelMakerBids.a;
        // An error carried by the extraction result goes straight to the transaction manager, and
        // no models are built.
        if (adException != null) {
            transactionManager.b(adException);
        } else {
            CreativeModelsMakerVast vastMaker = new CreativeModelsMakerVast(vastExtractorResult.a, transactionManager);
            AdUnitConfiguration config = creativeModelMakerBids.c;
            // A missing ad unit configuration stops the build, because the duration limit and both
            // models read it.
            if (config == null) {
                vastMaker.a("Successful ad response but has a null config to continue ");
            } else {
                vastMaker.b = config;
                AdResponseParserBase[] parsers = vastExtractorResult.c;
                if (parsers == null) {
                    vastMaker.a("Parsers results are null.");
                } else if (parsers.length != 2) {
                    vastMaker.a("2 VAST result parsers are required");
                } else {
                    AdResponseParserVast rootParser = (AdResponseParserVast) parsers[0];
                    vastMaker.c = rootParser;
                    AdResponseParserVast latestParser = vastMaker.d = (AdResponseParserVast) parsers[1];
                    if (rootParser != null && latestParser != null) {
                        try {
                            // These three calls on the root parser each take the parser itself as
                            // their argument and run in this fixed order before any ad data is
                            // read.
                            rootParser.b(rootParser);
                            AdResponseParserVast current = vastMaker.c;
                            current.g(current);
                            current = vastMaker.c;
                            current.d(current);
                            current = vastMaker.c;
                            current.getClass();
                            Ad rootAd = (Ad) current.e.a.get(0);
                            InLine rootInLine;
                            BaseValue errorValue;
                            String errorUrl;
                            // The error URL comes from the root parser's first ad and stays null
                            // when the ad, its inline element or the value holder is missing;
                            // get(0) on an empty ad list throws, and the catch below turns that
                            // into a failure.
                            if (rootAd != null && (rootInLine = rootAd.a) != null && (errorValue = rootInLine.a) != null) {
                                errorUrl = errorValue.a;
                            } else {
                                errorUrl = null;
                            }
                            current = vastMaker.c;
                            String rootValue = current.c(current);
                            AdResponseParserVast latest = vastMaker.d;
                            // Duration and offset text come from the latest parser, not the root
                            // one, and are converted to milliseconds later with Utils.b.
                            String durationText = latest.k(latest);
                            latest = vastMaker.d;
                            String offsetText = latest.i(latest);
                            current = vastMaker.c;
                            latest = vastMaker.d;
                            current.getClass();
                            Ad latestAd = (Ad) latest.e.a.get(0);

                            // Verifications come from the inline element or else from the first extension having them.
                            AdVerifications verifications = null;
                            if (latestAd != null) {
                                InLine latestInLine = latestAd.a;
                                if (latestInLine != null) {
                                    verifications = latestInLine.e;
                                    if (verifications == null) {
                                        Extensions extensions = latestInLine.d;
                                        if (extensions != null) {
                                            ArrayList extensionList = extensions.a;
                                            if (extensionList != null) {
                                                Iterator extensionIterator = extensionList.iterator();
                                                while (extensionIterator.hasNext()) {
                                                    verifications = ((Extension) extensionIterator.next()).a;
                                                    if (verifications != null) {
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // The duration limit is the configuration's j field in seconds; with j
                            // at 30 the limit is 30,000 ms, so a 45,000 ms video throws
                            // VastParseError, which the catch below reports as a failed video.
                            long durationMs = Utils.b(durationText);
                            AdUnitConfiguration currentConfig = vastMaker.b;
                            if (currentConfig != null) {
                                int maxDuration = currentConfig.j;
                                long maxDurationMs = vastMaker.b.j * 1000;
                                if (durationMs > maxDurationMs) {
                                    throw new VastParseError(androidx.privacysandbox.ads.adservices.java.internal.a_2.y(e1_2.H(maxDurationMs,
                                            "Video duration can't be more then ad unit max video duration: ",
                                            " (current duration: "), durationMs, ")"));
                                }
                            }

                            CreativeModelsMaker.Result modelsResult = new CreativeModelsMaker.Result();
                            TrackingManager trackingManager = TrackingManager.c();
                            OmEventTracker omEventTracker = new OmEventTracker();
                            // The video model and the companion model share one tracking manager,
                            // one OM event tracker and the same configuration.
                            VideoCreativeModel videoModel = new VideoCreativeModel(trackingManager, omEventTracker, vastMaker.b);
                            videoModel.l = new HashMap<>();
                            latest = vastMaker.d;
                            videoModel.m = latest.h(latest);
                            videoModel.n = Utils.b(durationText);
                            videoModel.o = Utils.b(offsetText);
                            videoModel.q = verifications;
                            String rootAdValue = ((Ad) vastMaker.c.e.a.get(0)).c;
                            videoModel.b = vastMaker.d.l();
                            videoModel.c = vastMaker.d.f();
                            // Each video event gets a list built by matching the root parser's
                            // trackings against the name at that event's ordinal, so the name
                            // table must follow the enum order; an event with no match still gets
                            // an empty list.
                            for (VideoAdEvent$Event event : VideoAdEvent$Event.values()) {
                                HashMap trackingMap = videoModel.l;
                                Iterator trackingIterator = vastMaker.c.b.iterator();
                                ArrayList eventUrls = new ArrayList<>();
                                while (trackingIterator.hasNext()) {
                                    Tracking tracking = (Tracking) trackingIterator.next();
                                    if (tracking.a.equals(AdResponseParserVast.Tracking.a[event.ordinal()])) {
                                        eventUrls.add(tracking.b);
                                    }
                                }
                                trackingMap.put(event, eventUrls);
                            }
                            ArrayList impressionUrls = new ArrayList<>();
                            for (Impression impression : (ArrayList<Impression>) vastMaker.c.d) {
                                impressionUrls.add(impression.a);
                            }
                            // These put calls replace the lists the loop above stored for the
                            // impression, click and error events, so those three use the
                            // impression, click-tracking and error URLs instead.
                            videoModel.l.put(VideoAdEvent$Event.AD_IMPRESSION, impressionUrls);
                            ArrayList clickUrls = new ArrayList<>();
                            for (ClickTracking clickTracking : (ArrayList<ClickTracking>) vastMaker.c.c) {
                                clickUrls.add(clickTracking.a);
                            }
                            videoModel.l.put(VideoAdEvent$Event.AD_CLICK, clickUrls);
                            ArrayList errorUrls = new ArrayList<>();
                            // The error list always has exactly one element, which can be null
                            // when no error URL was found.
                            errorUrls.add(errorUrl);
                            videoModel.l.put(VideoAdEvent$Event.AD_ERROR, errorUrls);
                            videoModel.p = rootValue;
                            (modelsResult.b = new ArrayList<>()).add(videoModel);

                            // The companion model is filled only if a companion is chosen;
                            // otherwise just the video model is reported.
                            CreativeModel companionModel = new CreativeModel(trackingManager, omEventTracker, vastMaker.b);
                            companionModel.k = true;
                            ArrayList creatives = ((Ad) vastMaker.d.e.a.get(0)).a.c;
                            Companion companion;
                            if (creatives == null) {
                                companion = null;
                            } else {
                                Iterator creativeIterator = creatives.iterator();
                                companion = null;
                                while (creativeIterator.hasNext()) {
                                    ArrayList companions = ((Creative) creativeIterator.next()).b;
                                    if (companions != null && companions.size() != 0) {
                                        for (int i = 0; i < companions.size(); i++) {
                                            try {
                                                Companion candidate = (Companion) companions.get(i);
                                                // Each companion is compared with the best one so
                                                // far, and it replaces it only when the comparison
                                                // returns 1; the first pick compares against null.
                                                if (AdResponseParserVast.a(candidate, companion) == 1) {
                                                    companion = candidate;
                                                }
                                            } catch (IllegalArgumentException exception) {
                                                // A companion that makes the comparison throw
                                                // IllegalArgumentException is logged and skipped,
                                                // and the search goes on with the rest.
                                                LogUtil.b("AdResponseParserVast", exception.getMessage());
                                            }
                                        }
                                    }
                                }
                            }
                            if (companion != null) {
                                // The resource type picks the markup: type 1 uses field e, type 2
                                // field d, and type 3 builds an HTML block linking field f's value
                                // around an image from field c; any other type leaves the markup
                                // unset.
                                int resourceType = AdResponseParserVast.e(companion);
                                if (resourceType != 1) {
                                    if (resourceType != 2) {
                                        if (resourceType == 3) {
                                            companionModel.d = "<div id=\"ad\" align=\"center\">\n<a href=\""
                                                    + companion.f.a + "\">\n<img src=\"" + companion.c.a
                                                    + "\"></a>\n</div>";
                                        }
                                    } else {
                                        companionModel.d = companion.d.a;
                                    }
                                } else {
                                    companionModel.d = companion.e.a;
                                }
                                BaseId clickThrough = companion.f;
                                if (clickThrough != null) {
                                    companionModel.j = clickThrough.a;
                                }
                                if (companion.g != null) {
                                    ArrayList companionClickUrls = new ArrayList<>();
                                    companionClickUrls.add(companion.g.a);
                                    TrackingEvent$Events events = TrackingEvent$Events.CLICK;
                                    companionModel.e.put(events, companionClickUrls);
                                }
                                ArrayList trackings = companion.h;
                                Tracking creativeView = null;
                                // Only the first tracking named creativeView is used, and its URL
                                // becomes the impression tracker only when Utils.f accepts it.
                                if (trackings != null) {
                                    Iterator companionTrackingIterator = trackings.iterator();
                                    while (companionTrackingIterator.hasNext()) {
                                        Tracking tracking = (Tracking) companionTrackingIterator.next();
                                        if (tracking.a.equals("creativeView")) {
                                            creativeView = tracking;
                                            break;
                                        }
                                    }
                                }
                                if (creativeView != null) {
                                    String creativeViewUrl = creativeView.b;
                                    if (Utils.f(creativeViewUrl)) {
                                        ArrayList creativeViewUrls = new ArrayList<>();
                                        creativeViewUrls.add(creativeViewUrl);
                                        TrackingEvent$Events events = TrackingEvent$Events.IMPRESSION;
                                        companionModel.e.put(events, creativeViewUrls);
                                    }
                                }
                                // These two values are parsed from the companion's text; a
                                // non-numeric value throws NumberFormatException, which fails the
                                // whole video build, not just the companion.
                                companionModel.b = Integer.parseInt(companion.a);
                                companionModel.c = Integer.parseInt(companion.b);
                                (companionModel.a = new AdUnitConfiguration()).c(AdFormat.INTERSTITIAL);
                                companionModel.i = false;
                                modelsResult.b.add(companionModel);
                                // The video model is flagged only once a companion has been added
                                // to the result.
                                videoModel.k = true;
                            }
                            vastMaker.b.getClass();
                            // The result is handed on only after both models are complete, so a
                            // failure at any earlier step reports an error instead of a partial
                            // result.
                            vastMaker.a.c(modelsResult);
                        } catch (Exception exception) {
                            // Every exception from the block above ends here, is logged, and is
                            // reported with its message through the maker's a method.
                            LogUtil.b("CreativeModelsMakerVast", "Video failed with: " + exception.getMessage());
                            vastMaker.a("Video failed: " + exception.getMessage());
                        }
                    } else {
                        // Either parser entry being null fails the build with its own message,
                        // before any parsing starts.
                        vastMaker.a("One of parsers is null.");
                    }
                }
            }
        }
    }

    /**
     * Fixes the kind at 9 with the registry as target; the listener argument is not stored.
     */
    public DispatchAdapter(Registry registry, k0_2 listener) {
        this.kind = 9;
        this.target = registry;
    }

    /**
     * Fixes the kind at 18 and keeps only the metadata; kind 18 takes the default branch of
     * invoke, which reads the metadata's data type.
     */
    public DispatchAdapter(EventTime eventTime, Source source, Metadata2 metadata, IOException error, boolean canceled) {
        this.kind = 18;
        this.target = metadata;
    }

    /**
     * Same as the two-argument constructor; the event time is accepted but not stored.
     */
    public DispatchAdapter(EventTime eventTime, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
