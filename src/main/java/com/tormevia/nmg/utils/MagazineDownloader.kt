/*
 * A lazily created singleton that owns the download manager and the storage root. enqueue wraps an
 * id and alias in a DownloadTask, hands it to the current manager or starts a new one, and posts a
 * downloading event. Finished magazines live in folders under rootDir/magazine, which
 * listDownloaded and getMagazineFile read. init sets rootDir, from which tasks build their
 * folders, so it belongs before any enqueue.
 */
package com.tormevia.nmg.utils

import com.blankj.utilcode.util.FileUtils
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.magazine.DownloadState
import java.io.File
import org.greenrobot.eventbus.EventBus

class MagazineDownloader {
    var downloadManager: DownloadManager? = null
    var rootDir: File? = null

    fun enqueue(id: Int, alias: String) {
        val task = DownloadTask(this, alias, id)
        // A manager flagged as stopped is replaced by a newly started thread, which also becomes
        // the stored manager.
        val manager = downloadManager?.takeUnless { it.stopped.get() } ?: DownloadManager().also {
            downloadManager = it
            it.start()
        }
        manager.add(task)

        EventBus.getDefault().post(
            NmgMessageEvent.DownloadUpdateEvent(alias, DownloadState().apply {
                                                    state = DownloadState.State.DOWNLOADING
                                                }))
    }

    companion object {
        @Volatile
        private var instance: MagazineDownloader? = null
        private val lock = Any()

        /**
         * The volatile read returns an existing instance without locking, and the synchronized
         * block creates at most one; the result is never null despite the nullable type.
         */
        fun getInstance(): MagazineDownloader? {
            instance?.let {
                return it
            }
            return synchronized(lock) {
                instance ?: MagazineDownloader().also { instance = it }
            }
        }
    }

    fun listDownloaded(): List<String> {
        if (rootDir == null) return emptyList()
        return File(rootDir, "magazine").let { magazineDir ->
            return if (FileUtils.isDir(magazineDir)) {
                // Folders whose names contain "-temp" are downloads still in progress, so they are
                // left out.
                magazineDir.listFiles().filter { it.isDirectory }.map { it.name }
                    .filter { it.contains("-temp").not() }
            } else {
                emptyList()
            }
        }
    }

    fun getMagazineFile(alias: String): File {
        return File(rootDir, "magazine").let {
            File(it, alias)
        }
    }

    fun init(root: File) {
        this.rootDir = root
    }
}
