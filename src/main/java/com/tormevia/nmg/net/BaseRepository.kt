package com.tormevia.nmg.net

import callback.CallbackHolder
import com.tormevia.nmg.model.ErrorData
import com.tormevia.nmg.model.MetaData
import com.tormevia.nmg.model.ResponseData
import crash.CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseRepository(val service: CrashReporter) {
    /**
     * Runs requestBody on the IO dispatcher. A result that is not a ResponseData throws
     * ClassCastException here. Callers receive the original data object.
     */
    protected suspend fun request(callback: CallbackHolder): ResponseData<*> {
        val data = withContext(Dispatchers.IO) {
            requestBody(callback, this@BaseRepository)
        } as ResponseData<*>
        if (data.error != null) {
            val message = data.error.message
            if (!message.isNullOrEmpty()) {
                ResponseData(
                    ErrorData(data.error.code, data.error.message),
                    MetaData(-1, "", ""),
                    null,
                    null
                )
            }
        }
        return data
    }

    /**
     * The cast to List<Any> is unchecked, so element types are only checked when elements are
     * read.
     */
    protected suspend fun requestList(callback: CallbackHolder): List<Any> {
        return withContext(Dispatchers.IO) {
            requestListBody(callback, this@BaseRepository)
        } as List<Any>
    }

    /**
     * The result is returned uncast and may be null.
     */
    protected suspend fun requestMap(callback: CallbackHolder): Any? {
        return withContext(Dispatchers.IO) {
            requestMapBody(callback, this@BaseRepository)
        }
    }
}
