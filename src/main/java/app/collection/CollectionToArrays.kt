package app.collection

/**
 * Copies a collection into an array, tolerating a size that differs from what the iterator
 * actually yields.
 */
object CollectionToArrays {
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return EMPTY
        }

        val iterator = collection.iterator()
        // The size can be nonzero while the iterator is already exhausted, so both are checked
        // before allocating.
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
                    var i2: Int = (i * 3 + 1) ushr 1
                    // Growth overflowed, for example i*3+1 above Int.MAX_VALUE. Cap at 2147483645,
                    // and throw once already at the cap.
                    if (i2 <= i) {
                        if (i >= 2147483645) {
                            throw OutOfMemoryError()
                        }

                        i2 = 2147483645
                    }

                    array = array.copyOf(i2)
                } else if (!iterator.hasNext()) {
                    // The iterator yielded fewer than size elements, so the result is trimmed to
                    // the i actually written.
                    array = array.copyOf(i)
                    return array
                }
            }
        }
    }

    fun toArray(collection: Collection<*>, os: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            if (os.size > 0) {
                // An empty result still marks os[0] as null, following the Collection.toArray(T[])
                // convention.
                os[0] = null
            }

            return os
        } else {
            val i = collection.iterator()
            if (!i.hasNext()) {
                if (os.size > 0) {
                    os[0] = null
                }

                return os
            } else {
                // When os is too small, a new array keeps the runtime component type of os.
                var array = if (size <= os.size) os else java.lang.reflect.Array.newInstance(os.javaClass.componentType, size) as Array<Any?>
                var j = 0

                while (true) {
                    array[j] = i.next()
                    j++

                    if (j >= array.size) {
                        if (!i.hasNext()) {
                            return array
                        }

                        var k: Int = (j * 3 + 1) ushr 1
                        if (k <= j) {
                            if (j >= 2147483645) {
                                throw OutOfMemoryError()
                            }

                            k = 2147483645
                        }

                        array = array.copyOf(k)
                    } else if (!i.hasNext()) {
                        // Null-terminate when the caller's array was filled in place
                        if (array === os) {
                            os[j] = null
                            return os
                        }

                        return array.copyOf(j)
                    }
                }
            }
        }
    }

    val EMPTY = arrayOfNulls<Any?>(0)
}
