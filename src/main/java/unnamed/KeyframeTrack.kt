/*
 * Turns the keyframes gathered by a KeyframeTrackBuilder into a PZ2. The builder's f extension
 * wraps a value into a Keyframe and passes it with its timestamp to the builder's table. Then a
 * reads that table back into a map from timestamp to converted keyframe, and passes config.b() and
 * config.a() alongside the map.
 */
package unnamed

/**
 * Animation spec whose values come from the keyframes collected in [config].
 */
class KeyframeTrack<T>(
    val config: KeyframeTrackBuilder<T>
) : Jg0<T> {

    override fun <V : Ne> a(convertToVector: PR2<T, V>): PZ2<V> {
        return PZ2(
            buildMap {
                // Walks the occupied slots of the keyframe table, grouped eight to a metadata word
                val items = config.c()
                val timeStamps = items.b
                val keyframes = items.c
                val metadata = items.a
                // With fewer than two metadata words this is negative, so no slot is read and the
                // map stays empty.
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // A byte with its top bit clear marks an occupied slot. The group is
                        // skipped when every byte has its top bit set and its lowest bit clear.
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // This is eight for each group before the last and seven for the last.
                            // When group equals lastGroup, the inverted zero is -1, and its
                            // shifted sign bit gives 1; the break below then ends the walk.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 0x80L) {
                                    // Group 2, slot 3 gives table index 19.
                                    val index = (group shl 3) + slot
                                    @Suppress("UNCHECKED_CAST")
                                    val keyframe = keyframes[index] as Keyframe<T>
                                    put(timeStamps[index], keyframe.d(convertToVector.a()))
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
            },
            config.b(),
            config.a()
        )
    }

    /**
     * Each [Keyframe] holds a value and an easing function.
     */
    class Keyframe<T>(
        value: T,
        easing: Ih0 = Kh0.e(),
    ) : O41<T>(
        value,
        easing
    ) {
        override fun equals(other: Any?): Boolean {
            return if (other is Keyframe<*>) {
                other.b() == b() && other.a() == a()
            } else false
        }

        /**
         * Uses the same two values as equals, so equal keyframes get equal hashes.
         */
        override fun hashCode(): Int {
            return b().hashCode() * 31 + a().hashCode()
        }
    }

    /**
     * Builder for keyframes, keyed by timestamp
     */
    class KeyframeTrackBuilder<T> : S41<T, Keyframe<T>>() {

        /**
         * Create a keyframe for this value at [timeStamp]
         */
        override fun T.f(timeStamp: Int): Keyframe<T> {
            return Keyframe(value = this).apply {
                c().m(timeStamp, this)
            }
        }
    }
}
