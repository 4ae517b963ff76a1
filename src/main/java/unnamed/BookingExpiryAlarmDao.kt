/*
 * Declares storage for BookingExpiryAlarm records: suspending writes, and reads of the full set as
 * an observable Flow or a one-off list.
 */
package unnamed

import com.welrivex.yourparkingspace.data.database.models.BookingExpiryAlarm
import kotlinx.coroutines.flow.Flow

public interface BookingExpiryAlarmDao {
  public suspend fun insert(bookingExpiryAlarm: BookingExpiryAlarm)

  public suspend fun delete(bookingExpiryAlarm: BookingExpiryAlarm)

  public fun observeAll(): Flow<List<BookingExpiryAlarm>>

  public fun getAll(): List<BookingExpiryAlarm>
}
