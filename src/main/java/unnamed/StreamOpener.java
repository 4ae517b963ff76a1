package unnamed;

import java.io.IOException;

/** Opens a {@link StreamSource} for the given string. */
public interface StreamOpener {
  /**
   * Implementations signal a failure to open by throwing IOException.
   */
  StreamSource open(String uri) throws IOException;
}
