package activity.contract

import android.content.Context
import android.content.Intent

/**
 * Turns an input into a launch intent and the launched activity's result back into an output.
 */
abstract class ActivityContract<I, O> {
    /**
     * Returns a result that is available without launching anything; null by default.
     */
    public open fun createSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        return null
    }

    /**
     * Create an intent that can be used for starting an activity for result as configured by the
     * given `input`.
     *
     * @param context Context to be used by implementations.
     * @param input Input that configures the intent.
     * @return the [Intent] to launch
     */
    public abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert the result code and intent received from the launched activity to an O value.
     *
     * @param resultCode result code of the finished activity
     * @param intent intent returned by the finished activity
     * @return parsed output object
     */
    public abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
