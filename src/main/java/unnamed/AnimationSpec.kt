package unnamed

public sealed class AnimationSpec<T, E : EasingEntry<T>> {
    /**
     * Delay can only be set inside this class, while duration is publicly writable.
     */
    public var delay: Int = 0
        private set

    public var duration: Int = 300

    // Applies the easing to the receiver entry and returns the same entry.
    public fun E.withEasing(easing: EasingFunction): E {
        this.setEasing(easing)
        return this
    }

    public val items: EntryMap<E> = EntryMaps.create()
}
