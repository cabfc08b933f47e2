/*
 * A thread that downloads every image of one magazine into a folder named by its alias. It fetches
 * the image list synchronously and treats an existing alias folder as already done. Otherwise it
 * downloads each image into an "<alias>-temp" folder: each image is first written to a "-temp"
 * file and renamed once complete. When all images are in place, the temp folder is renamed to the
 * alias. Progress is posted on the EventBus before each image, and the outcome goes to the owning
 * DownloadManager's completion, failure or cancel callback. Images already present in the temp
 * folder are skipped, so a later run resumes the earlier work.
 */
package com.tormevia.nmg.utils

import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.magazine.DownloadState
import com.tormevia.nmg.net.NetworkConfig
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.floor
import org.greenrobot.eventbus.EventBus

class DownloadTask(
    private val downloader: MagazineDownloader,
    val alias: String,
    val magazineId: Int
) : Thread() {

    private val tag = "DownloadTask"
    /**
     * Set from another thread by cancel and checked before each image, so the current image
     * finishes before the task stops.
     */
    private val cancelled = AtomicBoolean(false)
    /**
     * Read under pauseLock before each image download.
     */
    private val paused = AtomicBoolean(false)
    private val pauseLock = Object()
    /**
     * Assigned by DownloadManager before start; while null, no callbacks or progress events are
     * sent.
     */
    var manager: DownloadManager? = null

    fun canceled() = cancelled.get()
    fun cancel() {
        cancelled.set(true)
    }

    /**
     * Returns true only when an HTTP 200 body has been copied into file in full; any other status
     * or thrown exception returns false. On 200 the file is deleted and recreated before writing.
     * Data is copied in 10 KB reads through a 1 MB buffered stream.
     */
    private fun downloadFile(file: File, url: String?): Boolean {
        try {
            Log.d(
                tag, "【${Thread.currentThread().name}】 下载文件开始：$url"
            )
            val conn =
                (FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection).apply {
                    connectTimeout = 10000
                    readTimeout = 10000
                    requestMethod = "GET"
                }
            if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                val remoteData = conn.inputStream
                FileUtils.delete(file)
                FileUtils.createOrExistsFile(file)
                FileOutputStream(file).run {
                    BufferedOutputStream(this, 1024 * 1024).run {
                        val buff = ByteArray(1024 * 10)
                        var read = remoteData.read(buff)
                        while (read > -1) {
                            write(buff, 0, read)
                            read = remoteData.read(buff)
                        }
                        flush()
                        close()
                    }
                    close()
                }
                remoteData.close()
                Log.d(
                    tag,
                    "【${Thread.currentThread().name}】 下载文件完成：$url"
                )
                return true
            }
        } catch (e: Exception) {
            Log.w(
                tag,
                "【${Thread.currentThread().name}】 下载文件失败：$url 错误：$e"
            )
        }
        Log.d(tag, "【${Thread.currentThread().name}】 下载文件失败：$url")
        return false
    }


    override fun run() {
        Log.d(tag, "【${Thread.currentThread().name}】Task start ${alias}")
        // A failed request reports failure; a null body becomes an empty list, which fails just
        // below.
        val images = try {
            NetworkConfig.getApiService().fetchMagazineDetailCall(magazineId, NetworkConfig.appVersion)
                .execute().body()?.images.orEmpty()
        } catch (e: Exception) {
            manager?.onTaskFailed(this)
            return
        }

        // An empty image list reports the task as failed to the manager.
        if (images.isEmpty()) {
            manager?.onTaskFailed(this)
            return
        }

        val magazineRootPath = File(downloader.rootDir, "magazine").apply {
            FileUtils.createOrExistsDir(this)
        }

        val dir = File(magazineRootPath, alias)
        // An existing alias folder counts as complete without checking its contents.
        if (dir.exists()) {
            Log.d(tag, "【${Thread.currentThread().name}】 文件夹已存在：${dir.absolutePath}")
            Log.d(tag, "【${Thread.currentThread().name}】 下载完成：${dir.absolutePath}")
            manager?.onTaskCompleted(this)
            return
        }

        Log.d(tag, "【${Thread.currentThread().name}】 开始：${dir.absolutePath}")

        // The temp folder stays across runs, so images finished by an earlier run are found and
        // skipped.
        var tempDir = File(magazineRootPath, "${alias}-temp").apply {
            FileUtils.createOrExistsDir(this)
        }

        for (i in images) {
            // break if canceled
            if (canceled()) {
                manager?.onTaskCancelled(this)
                Log.d(tag, "【${Thread.currentThread().name}】 任务终止")
                return
            }

            manager?.let {
                // Percentage of images before this one, floored; with 8 images the third posts
                // floor(2 * 100 / 8) = 25. indexOf returns the first match, so a duplicate entry
                // reports the earlier position.
                val progress = floor(images.indexOf(i) * 100.0 / images.size).toInt()
                EventBus.getDefault().post(
                    NmgMessageEvent.DownloadUpdateEvent(alias, DownloadState().apply {
                        state = DownloadState.State.DOWNLOADING
                        this.progress = progress
                    }))
            }

            // dir deleted
            if (!tempDir.exists()) {
                manager?.onTaskCancelled(this)
                Log.d(tag, "【${Thread.currentThread().name}】 任务终止 文件被删除")
                return
            }

            // file downloaded
            if (File(tempDir, i.fileName).exists()) {
                continue
            }

            synchronized(pauseLock) {
                // 如果暂停，则置为等待状态
                if (paused.get()) {
                    pauseLock.wait()
                }

                val file = File(tempDir, "${i.fileName}-temp")
                if (!FileUtils.createOrExistsDir(tempDir)) {
                    manager?.onTaskFailed(this)
                    return
                }

                // Up to three attempts, and the loop stops at the first success. After three
                // failures retryCount ends at 0 and the task fails; the logged attempt numbers run
                // 0, 1, 2.
                var retryCount = 3
                while (retryCount > 0 && !downloadFile(file, i.image.url)) {
                    Log.d(
                        tag,
                        "【${Thread.currentThread().name}】 重试下载  第${3 - retryCount}次：${i.image.url}"
                    )
                    retryCount--
                }

                if (retryCount <= 0) {
                    Log.d(
                        tag,
                        "【${Thread.currentThread().name}】 下载失败：${i.image.url}"
                    )
                    manager?.onTaskFailed(this)
                    return
                }

                // Only a fully written file gets its final name, so the exists check above never
                // skips a partial image.
                File(tempDir, "${i.fileName}-temp").apply {
                    // A failed rename reports the task as failed.
                    if (!this.renameTo(File(tempDir, i.fileName))) {
                        manager?.onTaskFailed(this@DownloadTask)
                        return
                    }
                    Log.d(
                        tag,
                        "【${Thread.currentThread().name}】 重命名：${this.absolutePath}"
                    )
                }
            }
        }

        // Renaming the temp folder makes the alias folder appear in one step, and the exists check
        // above then treats the magazine as finished.
        tempDir.run {
            if (!(this.renameTo(dir))) {
                manager?.onTaskFailed(this@DownloadTask)
                return
            }
            Log.d(tag, "【${Thread.currentThread().name}】 重命名：${this.absolutePath}")
        }

        Log.d(tag, "【${Thread.currentThread().name}】 完成：${dir.absolutePath}")

        manager?.onTaskCompleted(this)
    }
}
