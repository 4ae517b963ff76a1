/*
 * Random source backed by the calling thread's ThreadLocalRandom, fetched anew on each access.
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * [AbstractRandom] using a [ThreadLocalRandom] instance.
 */
public class ThreadLocalRandomSource internal constructor() : AbstractRandom() {
    override val random: Random
        get() = ThreadLocalRandom.current()

    /**
     * Throws IllegalArgumentException when fromInclusive is not below toExclusive.
     */
    override fun randomInt(fromInclusive: Int, toExclusive: Int): Int = ThreadLocalRandom.current().nextInt(fromInclusive, toExclusive)
}
