/*
 * A worker thread that starts queued DownloadTask threads, keeping at most five running. add
 * queues a task and wakes the loop. run waits on lock while the cap is reached or the queue is
 * empty; otherwise it polls a task, links it to this manager and starts it. Tasks report back
 * through onTaskCompleted, onTaskFailed or onTaskCancelled. Each of these posts a state event,
 * drops the task from the running set, decrements the count and notifies lock so the loop can
 * start the next task.
 */
package com.tormevia.nmg.utils

import android.util.Log
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.magazine.DownloadState
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.greenrobot.eventbus.EventBus

class DownloadManager : Thread() {
    private val taskQueue = LinkedBlockingQueue<DownloadTask>()

    /**
     * Counts started tasks that have not yet called back; run compares it against the cap of 5.
     */
    private val runningCount = AtomicInteger(0)
    internal val lock = Object()

    private val runningTasks = ConcurrentLinkedQueue<DownloadTask>()
    /**
     * Checked by run on each pass, and by MagazineDownloader to decide whether to build a new
     * manager.
     */
    internal val stopped = AtomicBoolean(false)

    fun add(task: DownloadTask) {
        synchronized(lock) {
            taskQueue.add(task)
            lock.notify()
        }
    }

    fun onTaskCancelled(task: DownloadTask) {
        EventBus.getDefault().post(
            NmgMessageEvent.DownloadUpdateEvent(task.alias, DownloadState().apply {
                               state = DownloadState.State.UNDOWNLOAD
                           }))
        synchronized(lock) {
            runningTasks.remove(task)
            runningCount.decrementAndGet()
            lock.notify()
        }

        Log.d("DownloadManager", "[onCancel]当前运行中的任务数量为：${runningCount.get()}")
    }

    fun onTaskCompleted(task: DownloadTask) {
        EventBus.getDefault().post(
            NmgMessageEvent.DownloadUpdateEvent(task.alias, DownloadState().apply {
                               state = DownloadState.State.DOWNLOADED
                           }))
        synchronized(lock) {
            runningTasks.remove(task)
            runningCount.decrementAndGet()
            lock.notify()
            Log.d("DownloadManager", "[onComplete]当前运行中的任务数量为：${runningCount.get()}")
        }
    }

    fun onTaskFailed(task: DownloadTask) {
        EventBus.getDefault().post(
            NmgMessageEvent.DownloadUpdateEvent(task.alias, DownloadState().apply {
                               state = DownloadState.State.UNDOWNLOAD
                           }))
        synchronized(lock) {
            runningTasks.remove(task)
            runningCount.decrementAndGet()
            lock.notify()
        }

        Log.d("DownloadManager", "[onFailed]当前运行中的任务数量为：${runningCount.get()}")
    }

    fun stopAll() {
        // Queued tasks are dropped without posting any event, and runningCount is not changed
        // here; it only falls as interrupted tasks call back.
        taskQueue.clear()

        runningTasks.forEach {
            Thread { it.interrupt() }.start()
        }

        runningTasks.clear()

        Log.d("DownloadManager", "[stopAll]当前运行中的任务数量为：${runningCount.get()}")
    }

    override fun run() {
        super.run()
        while (!isInterrupted) {
            synchronized(lock) {
                if (stopped.get()) return
                Log.d("DownloadManager", "当前运行中的任务数量为：${runningCount.get()}")
                // At five running tasks the loop sleeps until a task callback notifies lock.
                if (runningCount.get() >= 5) {
                    Log.d("DownloadManager", "LOOPER LOCKED")
                    lock.wait()
                } else {
                    Log.d("DownloadManager", "LOOPER UNLOCKED")
                    if (taskQueue.isEmpty()) {
                        // Sleeps until add notifies; the loop rechecks the queue under the lock
                        // after waking.
                        lock.wait()
                    } else {
                        val task = taskQueue.poll()
                        runningCount.incrementAndGet()
                        // manager must be set before start so the task's callbacks and progress
                        // events reach this instance.
                        task.manager = this
                        task.start()
                        runningTasks.add(task)
                    }
                }
            }
        }
    }
}
