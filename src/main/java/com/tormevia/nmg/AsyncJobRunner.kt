/*
 * Runs one of two jobs, chosen by which secondary constructor is used. The private constructor
 * packs the arguments of both jobs into shared, loosely typed fields that run() casts back. The
 * dialog job builds an update dialog that cannot be dismissed, with a button for the given URL.
 * The fetch job reads a JSON body, stores one field into a shared reference and signals a
 * condition, so a waiting thread can continue.
 */
package com.tormevia.nmg

import android.app.Activity
import android.util.Log
import androidx.appcompat.app.k_2
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import hk.gotrip.mobileapp.R
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import security.PublicKeyFetcher
import streams.StreamReaders

// runnerType 0 shows the update dialog, 1 fetches a key from a JSON endpoint and signals the waiting thread
class AsyncJobRunner private constructor(
    private val runnerType: Int,
    private val target: Any,
    private val text: String,
    private val extra: Serializable?,
    private val owner: Any,
    private val payload: Serializable,
) : Runnable {
    constructor(activity: Activity, application: NmgApplication, url: String, versionName: String?, message: String) :
        this(0, activity, url, versionName, application, message)

    /**
     * The argument order must match the casts in run(): result goes to extra, condition to owner
     * and lock to payload.
     */
    constructor(urlObj: URL, result: Ref.ObjectRef<String?>, key: String, lock: ReentrantLock, condition: Condition) :
        this(1, urlObj, key, result, condition, lock)

    override fun run() {
        when (runnerType) {
            0 -> {
                val activity = target as Activity
                val application = owner as NmgApplication
                val url = text
                val versionName = extra as String?
                val builder = k_2(activity)
                builder.a.f = url
                // Without a version name, the button label falls back to the force-update string
                // resource.
                val label = versionName ?: application.resources.getString(R.string.force_update_btn_text)
                builder.a(label, UrlDialogClickListener(activity, application, url, versionName, payload as String))
                builder.a.m = DialogListener(0)
                val dialog = builder.create()
                // Neither outside taps nor back dismiss the dialog. An IllegalStateException from
                // show() is swallowed, and then no dialog appears.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                try { dialog.show() } catch (_: IllegalStateException) { }
            }
            else -> {
                val urlObj = target as URL
                @Suppress("UNCHECKED_CAST")
                val result = extra as Ref.ObjectRef<String?>
                val key = text
                val lock = payload as ReentrantLock
                val cond = owner as Condition
                val connection = FirebasePerfUrlConnection.instrument(urlObj.openConnection()) as HttpURLConnection
                try {
                    val body = StreamReaders.readText(connection.inputStream.bufferedReader())
                    connection.inputStream.close()
                    // optString returns a default instead of throwing when the key is absent. On
                    // any exception, result keeps its previous value.
                    result.element = JSONObject(body).optString(key)
                } catch (e: Exception) {
                    Log.d(PublicKeyFetcher::class.java.name, e.message ?: "Error getting public key")
                } finally {
                    connection.disconnect()
                    lock.lock()
                    try { cond.signal() } finally { lock.unlock() }
                }
            }
        }
    }
}
