/*
 * Adapts a java.util.Random returned by getRandom to Kotlin's Random, forwarding nextInt calls and
 * taking nextBits from the upper bits of one nextInt; the suppression permits calling internal
 * takeUpperBits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.random.Random
import kotlin.random.takeUpperBits

        internal abstract class AbstractRandom : Random() {
            override fun nextBits(bitCount: Int): Int {
                return getRandom().nextInt().takeUpperBits(bitCount)
            }

            override fun nextInt(): Int {
                return getRandom().nextInt()
            }

            override fun nextInt(until: Int): Int {
                return getRandom().nextInt(until)
            }

            abstract fun getRandom(): java.util.Random
        }
