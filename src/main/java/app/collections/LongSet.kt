/*
 * Stores distinct long values in insertion order in a growable array, with linear-time lookup;
 * removal shifts later values left to keep them contiguous.
 */
package app.collections

import kotlin.math.max

class LongSet {
  private var size = 0
  private var values = LongArray(2)

  fun addIfAbsent(value: Long): Boolean {
    if (!contains(value)) {
      set(size, value)
      return true
    }
    return false
  }

  fun add(value: Long): Boolean {
    return addIfAbsent(value)
  }

  fun clear() {
    // Only resets the count; old values stay in the array and are overwritten by later adds.
    size = 0
  }

  operator fun contains(value: Long): Boolean {
    for (i in 0 until size) {
      if (values[i] == value) {
        return true
      }
    }
    return false
  }

  operator fun get(i: Int): Long {
    return values[i]
  }

  fun size(): Int {
    return size
  }

  val isEmpty: Boolean
    get() = size == 0

  fun removeValue(value: Long): Boolean {
    for (i in 0 until size) {
      if (value == this[i]) {
        removeAt(i)
        return true
      }
    }
    return false
  }

  fun remove(value: Long): Boolean {
    return removeValue(value)
  }

  protected fun removeAt(index: Int): Boolean {
    if (index < size) {
      var i = index
      val j = size - 1
      while (i < j) {
        values[i] = values[i + 1]
        i++
      }
      size--
      return true
    }
    return false
  }

  protected operator fun set(index: Int, value: Long) {
    if (index >= values.size) {
      // Grows to at least double the capacity: writing index 2 into the initial capacity of 2
      // copies into an array of max(3, 4) = 4.
      values = values.copyOf(max(index + 1, values.size * 2))
    }
    values[index] = value
    if (index >= size) {
      size = index + 1
    }
  }
}
