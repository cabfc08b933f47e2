/*
 * Reads the cached adcore.js script from the SDK storage directory on an AsyncTask worker thread
 * and hands its text, or null, to a callback on the main thread. The context arrives as a weak
 * reference, so the task holds no strong reference to it. If the context has already been
 * collected, no file is read and the callback gets null.
 */
package tv.melsadex.sdk.android.infeed.core.jsRecoverer;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tv.melsadex.sdk.android.infeed.UtilsKt;

public final class GetJSCoreTask extends AsyncTask<WeakReference<Context>, String, String> {
    /**
     * Receives the script text, or null when no context was available; it is invoked once per
     * execution, from onPostExecute.
     */
    public final Function1<String, Unit> callback;

    public GetJSCoreTask(Function1<? super String, Unit> mCallback) {
        Intrinsics.checkParameterIsNotNull(mCallback, "mCallback");
        this.callback = (Function1<String, Unit>) mCallback;
    }

    @Override // android.os.AsyncTask
    public String doInBackground(WeakReference<Context>[] weakReferenceArr) {
        // Only the first argument passed to execute is used; any others are ignored.
        WeakReference<Context> reference = weakReferenceArr[0];
        String script = null;
        Context context = reference != null ? reference.get() : null;
        if (context != null) {
            AdCoreStorage adCoreStorage = AdCoreStorage.instance;
            // Reads the cached ad core script from the SDK storage directory
            script = UtilsKt.readFile(new File(UtilsKt.getStoragePath(context) + File.separator + "adcore.js"));
        }
        return script;
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(String str) {
        this.callback.invoke(str);
    }
}
