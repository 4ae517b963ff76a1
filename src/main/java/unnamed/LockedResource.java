/*
 * Base for lockable resources whose lock and unlock take and release the write lock of one
 * ReentrantReadWriteLock per instance. The lock is reentrant, so a thread may lock again but must
 * unlock as often, and an unlock from a thread not holding the lock throws
 * IllegalMonitorStateException.
 */
package unnamed;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class LockedResource<T extends MarkerItem> implements Lockable<T> {
   public final ReadWriteLock lock = new ReentrantReadWriteLock();

   @Override
   public void lock() {
      this.lock.writeLock().lock();
   }

   @Override
   public void unlock() {
      this.lock.writeLock().unlock();
   }
}
