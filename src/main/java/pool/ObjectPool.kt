/*
 * Holds up to maxPoolSize objects in an array used as a stack. release writes into slot size and
 * acquire takes from slot size - 1, so the most recently released object comes back first. Slots
 * at index size and above are always null, because acquire clears each slot it empties.
 */
package pool

// Fixed-size stack of reusable objects; variant 0 skips the duplicate check on release.
public class ObjectPool(maxPoolSize: Int, @JvmField val variant: Int) {

    @JvmField
    val instances: Array<Any?>
    @JvmField
    var size: Int = 0

    /**
     * Both branches require a positive size and throw IllegalArgumentException otherwise, so a
     * zero-capacity pool cannot be built.
     */
    init {
        if (variant != 1) {
            require(maxPoolSize > 0) { "The max pool size must be > 0" }
            instances = arrayOfNulls(maxPoolSize)
        } else {
            require(maxPoolSize > 0) { "The max pool size must be > 0".toString() }
            instances = arrayOfNulls(maxPoolSize)
        }
    }

    /**
     * Returns null when empty; the emptied slot is cleared so the pool keeps no reference to an
     * object it has handed out.
     */
    fun acquire(): Any? {
        when (variant) {
            0 -> {
                return if (size > 0) {
                    val lastPooledIndex = size - 1
                    val instance = instances[lastPooledIndex]
                    instances[lastPooledIndex] = null
                    size--
                    instance
                } else null
            }
            else -> {
                return if (size > 0) {
                    val lastPooledIndex = size - 1
                    val instance = instances[lastPooledIndex]
                    instances[lastPooledIndex] = null
                    size--
                    instance
                } else null
            }
        }
    }

    /**
     * Returns false and stores nothing when full: with capacity 2 and two objects pooled, a third
     * release is refused.
     */
    fun release(instance: Any?): Boolean {
        when (variant) {
            0 -> {
                if (size < instances.size) {
                    instances[size] = instance
                    size++
                    return true
                }
                return false
            }
            else -> {
                // Identity scan over the occupied slots only; releasing the same object twice
                // throws IllegalStateException, while an equal but distinct object is accepted.
                val inPool = (0 until size).any { instances[it] === instance }
                check(!inPool) { "Already in the pool!" }
                if (size < instances.size) {
                    instances[size] = instance
                    size++
                    return true
                }
                return false
            }
        }
    }
}
