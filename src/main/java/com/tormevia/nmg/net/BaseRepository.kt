package com.tormevia.nmg.net

import com.tormevia.nmg.model.ErrorData
import com.tormevia.nmg.model.MetaData
import com.tormevia.nmg.model.ResponseData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseRepository(val service: FirebaseCrashlytics) {
    /** A server error the API answered with: its code and its message for the user. */
    class ErrorMessageException(val code: String, message: String) : Exception(message)

    /**
     * Runs the request on the IO dispatcher. Callers receive the original data object.
     */
    protected suspend fun <T> request(callback: suspend () -> ResponseData<T>): ResponseData<T> {
        val data = withContext(Dispatchers.IO) {
            callback()
        }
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
     * Runs the request on the IO dispatcher.
     */
    protected suspend fun <T> requestList(callback: suspend () -> List<T>): List<T> {
        return withContext(Dispatchers.IO) {
            callback()
        }
    }

    /**
     * Runs the request on the IO dispatcher; the result is returned as the API gave it.
     */
    protected suspend fun <T> requestMap(callback: suspend () -> T): T {
        return withContext(Dispatchers.IO) {
            callback()
        }
    }
}
