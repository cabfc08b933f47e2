package app.work

import androidx.work.Logger

/**
 * Holds the prefixed WorkManager log tag used for tracking work constraints.
 */
object ConstraintsTrackerTag
{
    val TAG = Logger.tagWithPrefix("WorkConstraintsTracker")
}
