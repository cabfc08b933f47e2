/*
 * Pairs a key with the time it became visible, and equality and hash use both fields, so one key
 * with two start times gives two distinct records.
 */
package com.quatavia.mobile.design.extensions

class ImpressionRecord(val key: Any, val startTime: Long) {
    override fun hashCode(): Int {
        return key.hashCode() * 31 + startTime.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ImpressionRecord) {
            return false
        }

        return key == other.key && startTime == other.startTime
    }

    override fun toString(): String {
        return "VisibleItem(key=$key, startTime=$startTime)"
    }
}
