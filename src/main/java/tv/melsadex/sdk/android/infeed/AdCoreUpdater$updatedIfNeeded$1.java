/*
 * Decides from a HEAD response whether the saved adcore file is out of date. It parses the
 * Last-Modified header into seconds, stores the result on the updater and compares it with the
 * "_lastModified" value in shared preferences. Only a strictly newer time starts the GET download,
 * whose answer goes to AdCoreUpdater$updateAdCore$1. An error, an unsuccessful code, a missing
 * context, an empty header or a parse failure ends the check with a report or a log line.
 */
package tv.melsadex.sdk.android.infeed;

import android.content.Context;
import android.text.TextUtils;

import d.b.b.a.a;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import k.s.b.Intrinsics;

import sdk.core.log.RemoteLog;

import tv.melsadex.logger.ConsoleLog;
import tv.melsadex.network.NetworkCall;
import tv.melsadex.network.NetworkCallback;
import tv.melsadex.network.NetworkClient;
import tv.melsadex.network.NetworkRequest;
import tv.melsadex.network.NetworkResponse;
import tv.melsadex.sdk.android.engine.web.adServices.AdServicesManager;
import tv.melsadex.sdk.android.infeed.core.jsRecoverer.AdCoreStorage;

public final class AdCoreUpdater$updatedIfNeeded$1 implements NetworkCallback {

    public final AdCoreUpdater updater;

    public AdCoreUpdater$updatedIfNeeded$1(AdCoreUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onFailure(NetworkCall networkCall, Exception e) {
        Intrinsics.f(e, "e");
        // Reported only if the RemoteLog can still be reached.
        RemoteLog remoteLog = this.updater.remoteLogRef.get();
        if (remoteLog != null) {
            StringBuilder message = a.C("Unable to fetch the AdCore file HEAD, ");
            message.append(e.getMessage());
            remoteLog.sendException(new Exception(message.toString()), false);
        }
    }

    @Override
    public void onResponse(NetworkCall networkCall, NetworkResponse networkResponse) {
        Intrinsics.f(networkCall, "networkCall");
        Intrinsics.f(networkResponse, "networkResponse");
        // Checked before the context, so an unsuccessful code is reported even when the context is
        // gone.
        if (!networkResponse.isSuccessful()) {
            RemoteLog remoteLog = this.updater.remoteLogRef.get();
            if (remoteLog != null) {
                StringBuilder message = a.C("Unable to fetch the AdCore file HEAD, response not successful: code ");
                message.append(networkResponse.code());
                remoteLog.sendException(new Exception(message.toString()), false);
                return;
            }
            return;
        }
        Context context = this.updater.contextRef.get();
        if (context == null) {
            RemoteLog remoteLog = this.updater.remoteLogRef.get();
            if (remoteLog != null) {
                remoteLog.sendException(new Exception("Fetching Adcore file: Context null after GET request"), false);
                return;
            }
            return;
        }
        String header = networkResponse.header("Last-Modified");
        // TextUtils.isEmpty treats a missing (null) header and an empty one alike; either ends the
        // check with a console warning only.
        if (TextUtils.isEmpty(header)) {
            ConsoleLog.warn(this.updater.TAG, "Empty date header");
            return;
        }
        AdCoreUpdater adCoreUpdater = this.updater;
        Long parsed = null;
        try {
            // Expects the HTTP date layout with English day and month names in GMT, hence
            // Locale.US and the fixed zone; any other layout throws ParseException.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date parse = simpleDateFormat.parse(header);
            Intrinsics.b(parse, "format.parse(dateHeader)");
            // Milliseconds are cut down to whole seconds and the remainder is dropped: 1,700,500
            // ms gives 1700, the same unit as the saved value.
            parsed = Long.valueOf(parse.getTime() / 1000);
        } catch (ParseException e) {
            RemoteLog remoteLog = adCoreUpdater.remoteLogRef.get();
            if (remoteLog != null) {
                StringBuilder message = a.C("Fail to parse Last-Modified date: ");
                message.append(e.getMessage());
                remoteLog.sendException(new Exception(message.toString()), false);
            }
        }
        // Written even when null, replacing the constructor's -1 or a value from an earlier check;
        // the download callback reads it back.
        adCoreUpdater.lastModified = parsed;
        // The saved value defaults to 0, so the first successful parse of a positive time always
        // downloads, and equal times count as up to date: saved 1700 against 1700 logs up to date,
        // while 1701 downloads.
        if (parsed != null && parsed.longValue()
                > context.getSharedPreferences(AdCoreStorage.PREFS_NAME, 0).getLong("_lastModified", 0L)) {
            AdCoreUpdater adCoreUpdater2 = this.updater;
            NetworkClient networkClient = adCoreUpdater2.networkClient;
            if (networkClient != null) {
                // The 15000 ms timeout is set on the shared client before the GET call is created
                // from it.
                networkClient.setTimeout(15000, TimeUnit.MILLISECONDS);
            }
            NetworkRequest.Builder builder = adCoreUpdater2.networkFactory.createNetworkRequestBuilder();
            Intrinsics.b(builder, "mNetworkFactory.createNetworkRequestBuilder()");
            builder.url("https://sdk-assets.melsadex.tv/adcore.js.br");
            // Only the first character of the advertising id is sent, and the header is omitted
            // when the id is null or empty.
            String str = AdServicesManager.sAdvertisingId;
            if (str != null) {
                Intrinsics.b(str, "AdServicesManager.sAdvertisingId");
                if (str.length() > 0) {
                    builder.header("popId", String.valueOf(AdServicesManager.sAdvertisingId.charAt(0)));
                }
            }
            NetworkClient networkClient2 = adCoreUpdater2.networkClient;
            // Kept as currentCall on the updater; it stays null when there is no client, and then
            // nothing is enqueued.
            adCoreUpdater2.currentCall = networkClient2 != null ? networkClient2.newCall(builder.build()) : null;
            // Taken just before enqueueing and passed to the download callback for its "tm" value.
            long startTime = a.I();
            NetworkCall networkCall2 = adCoreUpdater2.currentCall;
            if (networkCall2 != null) {
                networkCall2.enqueue(new AdCoreUpdater$updateAdCore$1(adCoreUpdater2, startTime));
            }
        } else {
            ConsoleLog.info(this.updater.TAG, "Adcore up to date.");
        }
        // Reached on both the download and the up-to-date branch; only the header was needed from
        // this response.
        networkResponse.body().close();
    }
}
