/*
 * Copies a collection's elements into an array by walking its iterator rather than trusting its
 * reported size, so the result holds exactly the elements the iterator returned even if the count
 * changes during the copy. Both methods use the same loop: fill one slot per element, grow by
 * about half when the iterator outruns the array, and trim when it stops early. The two-argument
 * form fills the caller's array in place when it is large enough, and otherwise allocates one of
 * the same component type.
 */
package app.collection

object CollectionToArrays {
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return EMPTY
        }

        // A nonzero size can still meet an empty iterator if the collection was emptied after size
        // was read, so both are checked.
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            return EMPTY
        } else {
            var array = arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                array[i] = iterator.next()
                i += 1

                if (i >= array.size) {
                    if (!iterator.hasNext()) {
                        return array
                    }

                    // The collection yielded more than its size: grow by about half
                    var newSize: Int = (i * 3 + 1) ushr 1
                    // Growth uses Int arithmetic, so i = 10 gives (31) ushr 1 = 15, but near the
                    // Int limit i * 3 + 1 overflows and the result is not larger than i; then the
                    // size is clamped to the cap, and an error is thrown once i has already
                    // reached it.
                    if (newSize <= i) {
                        if (i >= 2147483645) {
                            throw OutOfMemoryError()
                        }

                        newSize = 2147483645
                    }

                    array = array.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // Trims to the count actually read, so a reported size of 5 with only 3
                    // elements gives a length-3 array.
                    array = array.copyOf(i)
                    return array
                }
            }
        }
    }

    fun toArray(collection: Collection<*>, target: Array<Any?>): Array<Any?> {
        val size = collection.size
        // The iterator is never created for an empty collection; target is returned with no
        // allocation.
        if (size == 0) {
            if (target.size > 0) {
                // An empty result still marks target[0] as null, following the Collection.toArray(T[])
                // convention.
                target[0] = null
            }

            return target
        } else {
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (target.size > 0) {
                    target[0] = null
                }

                return target
            } else {
                // When target is too small, a new array keeps the runtime component type of target.
                var array = if (size <= target.size) target else java.lang.reflect.Array.newInstance(target.javaClass.componentType, size) as Array<Any?>
                // j counts elements written and is also the next free slot.
                var j = 0

                while (true) {
                    array[j] = iterator.next()
                    j++

                    if (j >= array.size) {
                        if (!iterator.hasNext()) {
                            return array
                        }

                        var newSize: Int = (j * 3 + 1) ushr 1
                        if (newSize <= j) {
                            if (j >= 2147483645) {
                                throw OutOfMemoryError()
                            }

                            newSize = 2147483645
                        }

                        array = array.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        // Null-terminate when the caller's array was filled in place
                        if (array === target) {
                            target[j] = null
                            return target
                        }

                        // A fresh or grown array is trimmed to the count read instead of
                        // null-terminated.
                        return array.copyOf(j)
                    }
                }
            }
        }
    }

    /**
     * Every empty result of the one-argument form is this same zero-length instance.
     */
    val EMPTY = arrayOfNulls<Any?>(0)
}
