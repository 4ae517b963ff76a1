/*
 * Two-argument callback whose accept may throw NoSuchAlgorithmException.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;

public interface KeyConsumer<T1, T2> {
  void accept(T1 first, T2 second) throws NoSuchAlgorithmException;
}
