/*
 * Sends log events as an ampersand-joined POST body through a weakly held network bridge. error
 * and warning go through log, which builds a map and hands it to send. send drops everything
 * unless this instance was sampled.
 */
package logging

import java.lang.ref.WeakReference

import kotlin.random.Random

import tv.melsadex.sdk.engine.bridges.NetworkBridgeInterface
import tv.melsadex.sdk.utils.d_2
import tv.melsadex.sdk.utils.remoteConfig.model.Collector
import tv.melsadex.sdk.utils.sumologger.SumoLogger.Companion.EventType

class SumoLogger(
    private val sumoLogConfig: Collector,
    private val bridge: WeakReference<Any?>,
    private val extraParams: LinkedHashMap<String, String>
) {
    // Only a sampled share of logger instances actually send events
    private val sampled = Random.nextDouble() < sumoLogConfig.b
    var jsVersion: String? = null

    fun log(
        method: String,
        info: String,
        eventType: EventType,
        sdkThrowable: Throwable?
    ) {
        send(
            sdkThrowable?.let {
                // The exception entry joins the throwable's toString and its cause. An IOException
                // with no cause gives "java.io.IOException - ".
                mapOf(
                    Pair("method", method),
                    Pair("info", info),
                    Pair("event", eventType.b()),
                    Pair(
                        "exception",
                        "$sdkThrowable - ${sdkThrowable.cause ?: ""}"
                    )
                )
            } ?: run {
                mapOf(
                    Pair("method", method),
                    Pair("info", info),
                    Pair("event", eventType.b())
                )
            }
        )
    }

    fun send(params: Map<String, String>) {
        if (!sampled) {
            return
        }

        val extraMap: MutableMap<String, String> = mutableMapOf()
        jsVersion?.let {
            candidate ->
            extraMap["jsV"] = candidate
        }
        // The body merges extraParams, then jsV, then params, in insertion order, and on a
        // duplicate key the later map wins. For example, extraParams {app=x}, jsVersion 1 and
        // params {event=e} give app=x&jsV=1&event=e, with each key and value first passed through
        // d_2.e.
        val body: String = (extraParams.takeIf { it.isNotEmpty() }?.let { base ->
            base + extraMap
        } ?: run {
            extraMap
        }).let { base ->
            base + params
        }.map { "${d_2.e(it.key)}=${d_2.e(it.value)}" }
            .joinToString("&")
        // If the bridge has been garbage-collected, nothing is sent. The referent must be a
        // NetworkBridgeInterface or the cast throws.
        bridge.get()?.let {
            (it as NetworkBridgeInterface)
                .asyncHttpCall(
                    "POST",
                    sumoLogConfig.a,
                    body,
                    "{}",
                    30
                )
        }
    }

    fun error(methodName: String, description: String, throwable: Throwable?) {
        log(methodName, description, EventType.Error, throwable)
    }

    fun warning(methodName: String, description: String, throwable: Throwable?) {
        log(methodName, description, EventType.Warning, throwable)
    }

    companion object {
        var instance: SumoLogger? = null
    }
}
