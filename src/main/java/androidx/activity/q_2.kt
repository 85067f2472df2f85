/*
 * q_2 is a zero-argument function object whose behaviour is chosen by the integer a, with b as the
 * object it acts on. Codes 0, 1 and 2 run c() and return Unit. Any other code casts b to P_2 and
 * returns a K_2 fetched through an InitializerFactory built from one ClassInitializer for K_2. In
 * c(), code 1 cancels a back gesture on an x_2 dispatcher, and every other code calls b() on that
 * dispatcher.
 */
package androidx.activity

import androidx.fragment.app.C_2
import androidx.lifecycle.K_2
import androidx.lifecycle.P_2
import kotlin.jvm.internal.Lambda
import viewmodel.ClassInitializer
import viewmodel.InitializerFactory

class q_2(
    val a: Int,
    val b: Any
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (a) {
            0 -> {
                c()
                return Unit
            }
            1 -> {
                c()
                return Unit
            }
            2 -> {
                c()
                return Unit
            }
            else -> {
                val owner = b as P_2
                val initializers = ArrayList<ClassInitializer>()
                initializers.add(ClassInitializer(K_2::class.java))
                val factory = InitializerFactory(*initializers.toTypedArray())
                // The owner and factory go to c_2, and g looks up the K_2 by its class under the
                // fixed key string; the result is cast back to K_2.
                return androidx.activity.result.c_2(owner, factory)
                    .g(K_2::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM") as K_2
            }
        }
    }

    fun c() {
        when (a) {
            0 -> {
                (b as x_2).b()
                return
            }
            1 -> {
                val dispatcher = b as x_2
                val callbacks = dispatcher.b
                // Walks the callbacks from the newest one to find the last enabled callback
                var callback: C_2? = null
                val iterator = callbacks.listIterator(callbacks.size)
                while (iterator.hasPrevious()) {
                    val candidate = iterator.previous() as C_2
                    if (candidate.a) {
                        callback = candidate
                        break
                    }
                }
                // c is cleared whether or not an enabled callback was found, and before that
                // callback is notified.
                dispatcher.c = null
                // The enabled callback found above is told that the back gesture was cancelled.
                callback?.handleOnBackCancelled()
                return
            }
            else -> {
                (b as x_2).b()
                return
            }
        }
    }
}
