/*
 * Maps BookingExpiryAlarm objects to and from rows of the booking_expiry_alarms table. insert and
 * delete are suspend calls that run one of the two adapters built in the constructor inside a
 * write transaction through CoroutinesRoom.execute. getAll is a blocking one-shot read.
 * allAlarmsFlow reruns the same SELECT each time Room reports a change to that table. Both readers
 * convert cursor rows to objects in the same way, so a change to the column set has to be made in
 * both loops and in the insert binding.
 */
package com.welrivex.yourparkingspace.data.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrivex.yourparkingspace.data.database.models.BookingExpiryAlarm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class BookingExpiryAlarmDao_Impl implements BookingExpiryAlarmDao {
  /**
   * This is the database handle shared by every query and transaction in this class.
   */
  private final RoomDatabase __db;

  /**
   * Holds the upsert SQL and the field-to-parameter binding used by insert.
   */
  private final EntityInsertionAdapter<BookingExpiryAlarm> __insertionAdapterOfBookingExpiryAlarm;

  /**
   * Holds the delete-by-id SQL used by delete.
   */
  private final EntityDeletionOrUpdateAdapter<BookingExpiryAlarm> __deletionAdapterOfBookingExpiryAlarm;

  public BookingExpiryAlarmDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookingExpiryAlarm = new EntityInsertionAdapter<BookingExpiryAlarm>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new AUTOINCREMENT key,
        // while any nonzero id overwrites the row with that id because of OR REPLACE. For example,
        // id 0 adds a fresh row and id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `booking_expiry_alarms` (`id`,`requestCode`,`isMppBooking`,`bookingId`,`siteId`,`alarmTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookingExpiryAlarm value) {
        // Parameter positions 1 to 6 follow the column order in the INSERT text, so reordering
        // either side shifts values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRequestCode());
        // The boolean is stored as 1 or 0 because SQLite has no boolean type, and the readers turn
        // it back with != 0.
        final int _tmp = value.isMppBooking() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Each nullable getter is checked first and bound with bindNull when it returns null,
        // rather than passing null to bindString or bindLong.
        if (value.getBookingId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBookingId());
        }
        // siteId is a boxed Long, so a missing site is stored as SQL NULL rather than as 0.
        if (value.getSiteId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSiteId());
        }
        if (value.getAlarmTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAlarmTime());
        }
      }
    };
    // Deletes match on the primary key only, and the other fields of the passed alarm are ignored.
    this.__deletionAdapterOfBookingExpiryAlarm = new EntityDeletionOrUpdateAdapter<BookingExpiryAlarm>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `booking_expiry_alarms` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookingExpiryAlarm value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public Object insert(final BookingExpiryAlarm alarm, final Continuation<? super Unit> continuation) {
    // The true argument makes Room run the callable as a transactional write off the caller's
    // thread, and the caller suspends until it returns Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if the insert does not throw; otherwise
        // endTransaction in finally rolls the write back and the exception reaches the suspended
        // caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBookingExpiryAlarm.insert(alarm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final BookingExpiryAlarm alarm, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // This uses the same commit-or-rollback pattern as insert. Deleting an id that has no row
        // affects nothing and raises no error.
        __db.beginTransaction();
        try {
          __deletionAdapterOfBookingExpiryAlarm.handle(alarm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public List<BookingExpiryAlarm> getAll() {
    final String _sql = "SELECT * FROM booking_expiry_alarms";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room raises an error if this blocking read is made from inside a suspending transaction, so
    // getAll must be called from ordinary blocking code.
    __db.assertNotSuspendingTransaction();
    // The false flag means the cursor is read directly and not copied into memory first, and no
    // cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, and a missing column throws
      // IllegalArgumentException instead of letting the loop read the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRequestCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
      final int _cursorIndexOfIsMppBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "isMppBooking");
      final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingId");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
      // The list is presized to the row count, so an empty table yields an empty list, never null.
      final List<BookingExpiryAlarm> _result = new ArrayList<BookingExpiryAlarm>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookingExpiryAlarm _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpRequestCode;
        _tmpRequestCode = _cursor.getInt(_cursorIndexOfRequestCode);
        final boolean _tmpIsMppBooking;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMppBooking);
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
        _tmpIsMppBooking = _tmp != 0;
        final String _tmpBookingId;
        if (_cursor.isNull(_cursorIndexOfBookingId)) {
          _tmpBookingId = null;
        } else {
          _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
        }
        final Long _tmpSiteId;
        // isNull is checked first because getLong on a NULL cell returns 0, which would be
        // indistinguishable from a real site id of 0.
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getLong(_cursorIndexOfSiteId);
        }
        final String _tmpAlarmTime;
        if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
          _tmpAlarmTime = null;
        } else {
          _tmpAlarmTime = _cursor.getString(_cursorIndexOfAlarmTime);
        }
        _item = new BookingExpiryAlarm(_tmpId,_tmpRequestCode,_tmpIsMppBooking,_tmpBookingId,_tmpSiteId,_tmpAlarmTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query is released back to Room's pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<BookingExpiryAlarm>> allAlarmsFlow() {
    final String _sql = "SELECT * FROM booking_expiry_alarms";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow watches booking_expiry_alarms, so each change to that table reruns the callable
    // and emits a new list. The false flag means these reads are not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"booking_expiry_alarms"}, new Callable<List<BookingExpiryAlarm>>() {
      @Override
      public List<BookingExpiryAlarm> call() throws Exception {
        // Each emission opens its own cursor and closes it after mapping, while the same statement
        // is reused across reruns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRequestCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
          final int _cursorIndexOfIsMppBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "isMppBooking");
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingId");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
          final List<BookingExpiryAlarm> _result = new ArrayList<BookingExpiryAlarm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookingExpiryAlarm _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpRequestCode;
            _tmpRequestCode = _cursor.getInt(_cursorIndexOfRequestCode);
            final boolean _tmpIsMppBooking;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMppBooking);
            _tmpIsMppBooking = _tmp != 0;
            final String _tmpBookingId;
            if (_cursor.isNull(_cursorIndexOfBookingId)) {
              _tmpBookingId = null;
            } else {
              _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
            }
            final Long _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getLong(_cursorIndexOfSiteId);
            }
            final String _tmpAlarmTime;
            if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
              _tmpAlarmTime = null;
            } else {
              _tmpAlarmTime = _cursor.getString(_cursorIndexOfAlarmTime);
            }
            _item = new BookingExpiryAlarm(_tmpId,_tmpRequestCode,_tmpIsMppBooking,_tmpBookingId,_tmpSiteId,_tmpAlarmTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released here rather than after each query, because every rerun of the
        // flow still needs it.
        _statement.release();
      }
    });
  }

  /**
   * The list is empty because every column maps directly to an int, boolean, String or Long, so no
   * type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
