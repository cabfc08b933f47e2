/*
 * Resumes one continuation from either a Play services Task completion or a Retrofit call, so
 * either asynchronous API can finish a suspended caller. A failed task resumes with its exception,
 * a cancelled one goes through cont.r(null), and a successful one resumes with task.result.
 * Retrofit failures resume with the throwable.
 */
package callback

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.h_2

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoroutineCallback(private val cont: h_2<Any>)  : OnCompleteListener<Any>, Callback<Any> {
    override fun onComplete(task: Task<Any>) {
        task.exception?.let {
            cont.resumeWithException(it)
        } ?: run {
            if (task.isCanceled) {
                cont.r(null)
            } else {
                cont.resumeWith(
                    Result.success(
                        task.result
                    )
                )
            }
        }
    }

    override fun onResponse(
        call: Call<Any>,
        response: Response<Any>
    ) {
        // Every HTTP response, error statuses included, is delivered as a success, so callers must
        // check the Response themselves.
        cont.resumeWith(
            Result.success(response)
        )
    }

    override fun onFailure(
        call: Call<Any>,
        t: Throwable
    ) {
        cont.resumeWithException(t)
    }
}
