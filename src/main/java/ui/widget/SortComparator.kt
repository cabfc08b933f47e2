/*
 * Provides one Comparator whose ordering is fixed by `type` at construction. Each compare call
 * casts both arguments to the class that ordering expects and delegates to a private helper, so
 * arguments of the wrong class throw ClassCastException. Types 0 to 13 each pick a helper, and any
 * other value falls through to the timestamped-record ordering. Three helpers share one rule: a
 * null timestamp sorts first, two nulls are equal, and the remaining entries run from largest
 * timestamp to smallest.
 */
package ui.widget

import android.graphics.Rect

import crashshield.CrashShieldHandler
import layout.WeightedItem
import ordering.IndexedItem
import ordering.TimedItem
import ranking.RankedEntry
import records.TimestampedRecord
import report.ReportData
import reporting.ReportSorter

import tv.melsadex.android.exoplayer2.u_2

import kotlin.Pair

class SortComparator(
    private val type: Int
) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        return when (type) {
            0 -> compareSortFilterValue(o1 as SortFilterValue, o2 as SortFilterValue)
            1 -> compareFloat(o1 as Pair<*, *>, o2 as Pair<*, *>)
            2 -> compareByteArrays(o1 as ByteArray, o2 as ByteArray)
            3 -> compareSWDMPDSegmentBaseType(o1 as ReportData, o2 as ReportData)
            4 -> compareAttestationOptions(o1 as IndexedItem, o2 as IndexedItem)
            5 -> compareSwiftPayWallItemViewEntity(o1 as TimedItem, o2 as TimedItem)
            6 -> compareSWDMPDGroupBaseType(o1 as ReportData, o2 as ReportData)
            7 -> compareGroup(o1 as u_2, o2 as u_2)
            8 -> compareTracks(o1 as Int, o2 as Int)
            9 -> compareTextTracks(o1 as Int, o2 as Int)
            10 -> compareStreamKeys(o1 as RankedEntry, o2 as RankedEntry)
            11 -> compareViewsByArea(o1 as android.graphics.Rect, o2 as android.graphics.Rect)
            12 -> compareAdapters(o1 as WeightedItem, o2 as WeightedItem)
            13 -> compareAdaptationSupport(o1 as WeightedItem, o2 as WeightedItem)
            else -> compareTimestampedRecords(o1 as TimestampedRecord, o2 as TimestampedRecord)
        }
    }

    // Helper functions for each comparison logic

    private fun compareSortFilterValue(a: SortFilterValue, b: SortFilterValue): Int {
        // Descending on priority, then primaryKey, then secondaryKey, because each comparison
        // swaps the arguments; priorities 5 and 3 put 5 first.
        var compared = b.priority.compareTo(a.priority)
        if (compared == 0) {
            compared = b.primaryKey.compareTo(a.primaryKey)
            if (compared == 0) {
                compared = b.secondaryKey.compareTo(a.secondaryKey)
            }
        }
        return compared
    }

    private fun compareFloat(pair1: Pair<*, *>, pair2: Pair<*, *>): Int {
        // Orders pairs by second minus first, smaller span first, after truncating both values to
        // Int: (2, 10) with span 8 sorts before (0, 9) with span 9.
        return ((pair1.second as Number).toInt() - (pair1.first as Number).toInt()) -
            ((pair2.second as Number).toInt() - (pair2.first as Number).toInt())
    }

    private fun compareByteArrays(array1: ByteArray, array2: ByteArray): Int {
        // Shorter arrays sort first whatever their contents. Equal lengths compare bytewise as
        // signed values, so 0x80 (-128) sorts before 0x01.
        if (array1.size != array2.size) return array1.size - array2.size
        for (i in array1.indices) {
            if (array1[i] != array2[i]) {
                return array1[i] - array2[i]
            }
        }
        return 0
    }

    private fun compareSWDMPDSegmentBaseType(targetUrl1: ReportData, targetUrl2: ReportData): Int {
        // When CrashShieldHandler.isObjectCrashing returns true for ReportSorter, every pair
        // compares as 0. Any throwable inside the comparison is handed to the handler and also
        // yields 0.
        if (CrashShieldHandler.isObjectCrashing(ReportSorter::class.java)) return 0
        return try {
            // Entries without a timestamp come first, the rest are ordered newest first
            val timestamp = targetUrl1.timestamp
            // When both timestamps are null, the entries compare as equal.
            if (timestamp == null) {
                if (targetUrl2.timestamp == null) 0 else -1
            } else {
                targetUrl2.timestamp?.compareTo(timestamp) ?: 1
            }
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(ReportSorter::class.java, th)
            0
        }
    }

    private fun compareAttestationOptions(options1: IndexedItem, options2: IndexedItem): Int {
        return options1.entry.index.compareTo(options2.entry.index)
    }

    private fun compareSwiftPayWallItemViewEntity(entity1: TimedItem, entity2: TimedItem): Int {
        return entity1.timestamp.compareTo(entity2.timestamp)
    }

    private fun compareSWDMPDGroupBaseType(targetUrl1: ReportData, targetUrl2: ReportData): Int {
        // Same timestamp rule as type 3, without the handler guard: timestamps 100 and 200 put 200
        // first, and a null sorts ahead of both.
        val timestamp = targetUrl1.timestamp ?: return if (targetUrl2.timestamp == null) 0 else -1
        return targetUrl2.timestamp?.compareTo(timestamp) ?: 1
    }

    private fun compareGroup(group1: u_2, group2: u_2): Int {
        // Larger `h` sorts first.
        return group2.h - group1.h
    }

    private fun compareTracks(first: Int, second: Int): Int {
        // -1 sorts ahead of every other value, and the remaining ints ascend: [3, -1, 1] becomes
        // [-1, 1, 3].
        if (first == -1) return if (second == -1) 0 else -1
        if (second == -1) return 1
        return first - second
    }

    private fun compareTextTracks(first: Int, second: Int): Int {
        // Every pair compares equal, so a stable sort keeps the input order.
        return 0
    }

    private fun compareStreamKeys(key1: RankedEntry, key2: RankedEntry): Int {
        // Higher rank sorts first.
        return key2.rank.compareTo(key1.rank)
    }

    private fun compareViewsByArea(view1: Rect, view2: Rect): Int {
        val area1 = view1.width() * view1.height()
        val area2 = view2.width() * view2.height()
        // Negating the ascending float comparison puts larger areas first: a 10×20 rect (200)
        // comes before a 5×5 rect (25).
        return -java.lang.Float.compare(area1.toFloat(), area2.toFloat())
    }

    private fun compareAdapters(adapter1: WeightedItem, adapter2: WeightedItem): Int {
        return adapter1.order - adapter2.order
    }

    private fun compareAdaptationSupport(support1: WeightedItem, support2: WeightedItem): Int {
        // Ascending weight; Float.compare places NaN after every other value and -0.0 before 0.0.
        return java.lang.Float.compare(support1.weight, support2.weight)
    }

    private fun compareTimestampedRecords(record1: TimestampedRecord, record2: TimestampedRecord): Int {
        // The shared null-first, largest-first timestamp rule, used for every type above 13 or
        // below 0.
        val timestamp = record1.timestamp ?: return if (record2.timestamp == null) 0 else -1
        return record2.timestamp?.compareTo(timestamp) ?: 1
    }
}
