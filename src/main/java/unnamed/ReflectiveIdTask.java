/*
 * Background task that reads a string once by invoking an inherited reflective method, caches it
 * for the whole process, and writes it to the inherited logger after writing a marker.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveIdTask extends BaseIdTask {

  /**
   * volatile makes a value written inside the lock visible to threads that pass the first,
   * unlocked null check.
   */
  public static volatile String cachedToken;
  public static final Object lock = new Object();


  public ReflectiveIdTask(TaskContext context, String component, String tag, TaskConfig config, int flags, int priority) {
    // The superclass receives two fixed strings and a fixed final argument of 1; the component,
    // tag and priority arguments are not passed on.
    super(context, "+pOuZc4XP/KXmz3ZcR0Th/zrptiqFMKeADXdr6ffDtBODTAlpCvFIUU/DK0sXoAh",
        "l4qa5EABhdRHJHltXD4U8dy0wNZl4oyoZ9TbFONnMI4=", config, flags, 1);
  }

  @Override
  public final void run() throws IllegalAccessException, InvocationTargetException {
      logger.log("E");

      // The reflected value is resolved once and shared by all instances.
      if (cachedToken == null) {
          synchronized (lock) {
              if (cachedToken == null) {
                  // Passing null as the target means the inherited method is invoked as a static
                  // method.
                  cachedToken = (String) method.invoke(null, null);
              }
          }
      }

      // Locking on the logger keeps this write from interleaving with other writers that lock on
      // the same logger.
      synchronized (logger) {
          logger.log(cachedToken);
      }
  }
}
