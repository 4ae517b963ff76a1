/*
 * Returns the registry's key template for a given name, or fails with GeneralSecurityException
 * when no template is registered under it.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeyTemplates {

  public static KeyTemplate getKeyTemplate(String templateName) {
    try {
      KeyTemplate keyTemplate = TemplateRegistry.templates().get(templateName);
      if (keyTemplate != null) {
        return keyTemplate;
      }
      throw new GeneralSecurityException("cannot find key template: " + templateName);
    } catch (Throwable thrown) {
      // Catches every throwable, including the GeneralSecurityException above, and passes it out
      // unchanged; this throw exists only for the compiler, because sneakyThrow never returns.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
