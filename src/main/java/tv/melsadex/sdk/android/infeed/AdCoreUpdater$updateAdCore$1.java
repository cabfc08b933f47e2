/*
 * Handles the response to the GET download that the HEAD check starts once it finds a newer file.
 * On success it turns the body into a String through W1 and writes it to adcore.js in the app's
 * files directory. It then saves the updater's lastModified under "_lastModified" in shared
 * preferences for the next comparison and reports a downloadAdCore event. A failure or an
 * unsuccessful response is only reported to the updater's RemoteLog, if that can still be reached,
 * and leaves both the file and the saved time unchanged.
 */
package tv.melsadex.sdk.android.infeed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import d.b.b.a.a;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import k.s.b.Intrinsics;
import k.y.Charsets;

import sdk.core.log.RemoteLog;
import sdk.core.log.RemoteLogBase;

import tv.melsadex.logger.ConsoleLog;
import tv.melsadex.network.NetworkCall;
import tv.melsadex.network.NetworkCallback;
import tv.melsadex.network.NetworkResponse;
import tv.melsadex.sdk.android.infeed.core.jsRecoverer.AdCoreStorage;

public final class AdCoreUpdater$updateAdCore$1 implements NetworkCallback {

    /**
     * Gives access to the updater's weak context and RemoteLog references and to the lastModified
     * value the HEAD callback stored before starting this request.
     */
    public final AdCoreUpdater updater;

    /**
     * Set by the HEAD callback just before enqueueing; used only for the "tm" parameter of the
     * success event.
     */
    public final long startTime;

    public AdCoreUpdater$updateAdCore$1(AdCoreUpdater updater, long startTime) {
        this.updater = updater;
        this.startTime = startTime;
    }

    @Override
    public void onFailure(NetworkCall networkCall, Exception e) {
        Intrinsics.f(e, "e");
        // The RemoteLog is weakly held; if it is gone, the failure leaves no trace.
        RemoteLog remoteLog = this.updater.remoteLogRef.get();
        if (remoteLog != null) {
            StringBuilder message = a.C("Unable to fetch the Adcore file, ");
            message.append(e.getMessage());
            remoteLog.sendException(new Exception(message.toString()), false);
        }
    }

    @Override
    public void onResponse(NetworkCall networkCall, NetworkResponse networkResponse) {
        try {
            Intrinsics.f(networkResponse, "networkResponse");
            Context context = this.updater.contextRef.get();
            // The updater holds the context weakly, so it can be gone by the time the response
            // arrives; without it there is no files directory and no preferences, so the body is
            // never read.
            if (context == null) {
                RemoteLog remoteLog = this.updater.remoteLogRef.get();
                if (remoteLog != null) {
                    remoteLog.sendException(new Exception("Fetching Adcore file: Context null after GET request"), false);
                    return;
                }
                return;
            }
            // Stops before anything is written, so the saved time stays old and a later check will
            // still find the server copy newer.
            if (!networkResponse.isSuccessful()) {
                RemoteLog remoteLog = this.updater.remoteLogRef.get();
                if (remoteLog != null) {
                    StringBuilder message = a.C("Unable to fetch the Adcore file, response not successful: code ");
                    message.append(networkResponse.code());
                    remoteLog.sendException(new Exception(message.toString()), false);
                    return;
                }
                return;
            }
            InputStream inputStream = networkResponse.body().byteStream();
            String dirPath = UtilsKt.getFilesDirPath(context);
            // 8192-char buffer; the writer below uses the same size and Charsets.a, so decoding
            // and encoding use one charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charsets.a), 8192);
            String content;
            try {
                // The reader is passed to d0 together with the Throwable before that Throwable is
                // rethrown, and passed with null on the success path.
                content = d.t.a.a.a.W1(reader);
            } catch (Throwable e) {
                d.t.a.a.a.d0(reader, e);
                throw e;
            }
            d.t.a.a.a.d0(reader, null);
            // The path is the files directory, the platform separator and "adcore.js";
            // FileOutputStream replaces any earlier copy.
            File file = new File(a.v(a.C(dirPath), File.separator, "adcore.js"));
            PrintWriter writer = new PrintWriter(new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(file), Charsets.a), 8192));
            try {
                // The body was turned into a String before the output file was opened, so a read
                // failure leaves the old file in place.
                writer.print(content);
            } catch (Throwable e) {
                d.t.a.a.a.d0(writer, e);
                throw e;
            }
            d.t.a.a.a.d0(writer, null);
            // Needs lastModified to be non-null; the HEAD callback starts this download only after
            // storing a parsed value.
            long lastModified = this.updater.lastModified.longValue();
            SharedPreferences.Editor editor = context.getSharedPreferences(AdCoreStorage.PREFS_NAME, 0).edit();
            // Saved only after the write step, which rethrows on error, so a failed write never
            // marks the file as current.
            editor.putLong("_lastModified", lastModified);
            // apply writes in the background and reports no failure.
            editor.apply();
            RemoteLogBase remoteLog = this.updater.remoteLogRef.get();
            if (remoteLog != null) {
                Object[] params = {"tm", String.valueOf(a.I() - this.startTime)};
                // Sent only when the RemoteLog is enabled and initialized; an error while building
                // or sending the event is printed and does not undo the update.
                if (remoteLog.enabled && remoteLog.initialized && !TextUtils.isEmpty("downloadAdCore")) {
                    try {
                        remoteLog.sendEvent(remoteLog.buildEvent("downloadAdCore", remoteLog.commonParams, params));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            ConsoleLog.d(this.updater.TAG, "Adcore updated.");
        } catch (Throwable thrown) {
            // Any Throwable, including checked I/O exceptions, is rethrown unchanged through
            // sneakyThrow, so it leaves onResponse even though the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the file I/O without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object is what gets
        // thrown.
        throw (T) thrown;
    }
}
