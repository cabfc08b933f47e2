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
    /**
     * Argument order is shuffled into the primary constructor: result goes to extra, condition to
     * owner, lock to payload; run() casts them back by those slots.
     */
    constructor(urlObj: URL, result: Ref.ObjectRef<String?>, key: String, lock: ReentrantLock, condition: Condition) :
        this(1, urlObj, key, result, condition, lock)

    override fun run() {
        when (runnerType) {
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
                    // optString returns an empty string, not null, when the key is absent; result
                    // stays null only if reading or parsing throws.
                    result.element = JSONObject(body).optString(key)
                } catch (e: Exception) {
                    Log.d(PublicKeyFetcher::class.java.name, e.message ?: "Error getting public key")
                } finally {
                    connection.disconnect()
                    // signal() requires holding the lock that owns the condition, otherwise it
                    // throws IllegalMonitorStateException.
                    lock.lock()
                    try { cond.signal() } finally { lock.unlock() }
                }
            }
        }
    }
}
