/*
 * Growable list of Long values backed by a LongArray, with size counting the used slots. append2
 * always adds and doubles the array when full, while addIfAbsent checks contains first so it keeps
 * values unique. Lookups by value and removals work by linear scanning or shifting.
 */
package app.util2

class LongList(val kind: Int) {

    var size = 0

    /**
     * For kind 1 this must be assigned before anything that reads it, such as append2, addIfAbsent
     * or get, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var elements: LongArray

    init {
        // Kind 1 starts without a backing array.
        if (kind != 1) {
            elements = LongArray(32)
        }
    }

    fun append2(value: Long) {
        if (size == elements.size) {
            elements = elements.copyOf(size * 2)
        }
        elements[size++] = value
    }

    /** Adds [value] if it is not currently in the list. O(size). */
    fun addIfAbsent(value: Long) {
        if (!contains(value)) {
            val index = size
            if (index >= elements.size) {
                // Growing to at least index + 1 also handles an empty backing array: capacity 0
                // grows to 1, and capacity 32 grows to 64.
                elements = elements.copyOf(Math.max(index + 1, elements.size * 2))
            }
            elements[index] = value
            if (index >= size) {
                size = index + 1
            }
        }
    }

    /** Returns true if [value] is in the list. O(size). */
    fun contains(value: Long): Boolean {
        for (i in 0 until size) {
            if (elements[i] == value) {
                return true
            }
        }
        return false
    }

    operator fun get(index: Int): Long {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException(
                if (kind == 0)
                    "Invalid index $index, size is $size"
                else
                    "Invalid index $index, size is $size"
            )
        }
        return elements[index]
    }

    /** Removes [index]. O(size). */
    fun removeAt(index: Int) {
        // An index at or past size leaves the list unchanged. Removing index 0 from [4, 7, 9]
        // shifts it to [7, 9] and size becomes 2, while the old last slot stays in the array
        // beyond size.
        if (index < size) {
            for (i in index until size - 1) {
                elements[i] = elements[i + 1]
            }
            size--
        }
    }
}
