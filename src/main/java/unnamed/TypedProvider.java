package unnamed;

/**
 * A {@link Provider3} typed by {@code T}.
 *
 * @param <T> The object type returned
 */
public interface TypedProvider<T> extends Provider3 {}
