/*
 * Adapts a nullable response to the f_2 interface, building the body wrapper on the first call to
 * a() and keeping it in cachedBody. b() alone checks for null; c(), close() and the first a() call
 * use !! and throw when the response is null.
 */
package app.network

import java.util.Collections
import java.util.TreeSet

import okhttp3.j0
import okhttp3.n0_2
import okhttp3.u_2

import tv.melsadex.sdk.utils.network.f_2

class ResponseWrapper(@JvmField val response: j0?) :f_2{
    @JvmField
    var cachedBody: gb.e_2? = null

    // Wraps the response body once and reuses the wrapper afterwards
    override fun a(): gb.e_2 {
        var cachedBody = cachedBody
        if (cachedBody != null) return cachedBody
        val body: n0_2 = response!!.g
        cachedBody = gb.e_2(2)
        cachedBody.b = body
        this.cachedBody = cachedBody
        return cachedBody
    }

    override fun b(): Boolean {
        return if (response != null) response.c() else false
    }

    override fun c(): ArrayList<String?> {
        val names: u_2 = response!!.f
        // The case-insensitive set keeps one of any names that differ only in case and returns
        // them sorted, so Accept and accept give one entry.
        val headers = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
        val count = names.size
        for (i in 0 until count)
            headers.add(names.d(i))
        return ArrayList(Collections.unmodifiableSet(headers))
    }

    override fun close() {
        response!!.close()
    }

}
