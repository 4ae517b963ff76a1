/*
 * Stores, deletes and reads BookingExpiryAlarm rows in the booking_expiry_alarms table through
 * Room. The constructor builds two statement adapters on the given database: one inserts or
 * replaces an alarm, the other deletes an alarm by id. insert and delete run those adapters as
 * suspend calls inside a write transaction. Reads come in two forms: a Flow that queries again
 * whenever the table changes, and a blocking getAll. Both map each cursor row to a
 * BookingExpiryAlarm the same way. Each of the four data operations opens a child Sentry span when
 * a current span exists, and finishes it when the work ends.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;

import com.welrivex.yourparkingspace.data.database.models.BookingExpiryAlarm;

import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookingExpiryAlarmDaoImpl implements BookingExpiryAlarmDao {
    // Shared by both adapters and every query; it supplies the transactions, the query execution
    // and the table invalidation that drives observeAll.
    public final RoomDatabase database;

    public final EntityInsertionAdapter<BookingExpiryAlarm> insertAdapter;

    // Deletes by primary key only, so the other fields of the passed alarm have no effect.
    public final EntityDeletionOrUpdateAdapter<BookingExpiryAlarm> deleteAdapter;

    public BookingExpiryAlarmDaoImpl(final RoomDatabase _database) {
        this.database = _database;
        this.insertAdapter = new EntityInsertionAdapter<BookingExpiryAlarm>(_database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) inserts an alarm whose id is 0 with a NULL id instead of 0. OR
                // REPLACE makes a row that clashes with an existing key overwrite that row.
                return "INSERT OR REPLACE INTO `booking_expiry_alarms` (`id`,`requestCode`,`isMppBooking`,`bookingId`,`siteId`,`alarmTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookingExpiryAlarm value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getRequestCode());
                final int _tmp;
                // SQLite has no boolean column type, so the flag is stored as 1 or 0, and readers
                // treat any nonzero value as true.
                _tmp = value.isMppBooking() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                stmt.bindString(4, value.getBookingId());
                // siteId is nullable, so a missing site is stored as SQL NULL rather than as a
                // number.
                if (value.getSiteId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getSiteId());
                }
                stmt.bindString(6, value.getAlarmTime());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<BookingExpiryAlarm>(_database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `booking_expiry_alarms` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookingExpiryAlarm value) {
                // Binds only the id, matching the single placeholder in the DELETE; an id that
                // matches no row deletes nothing.
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public Object insert(final BookingExpiryAlarm alarm,
            final Continuation<? super Unit> $completion) {
        // The true flag runs the callable in Room's transaction context; the Object return follows
        // the suspend-function convention and completes through $completion.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // A span is created only when Sentry reports a current span; otherwise the null
                // checks skip every span call below.
                final Span _span = Sentry.getSpan();
                final Span _sentrySpanRoom_insert = _span != null ? _span.startChild("db.sql.room", "com.welrivex.yourparkingspace.data.database.dao.BookingExpiryAlarmDao") : null;
                // The insert is committed only if setTransactionSuccessful runs before
                // endTransaction.
                database.beginTransaction();
                try {
                    insertAdapter.insert(alarm);
                    database.setTransactionSuccessful();
                    // Reached only when the insert did not throw, so only a successful write marks
                    // the span OK.
                    if (_sentrySpanRoom_insert != null) _sentrySpanRoom_insert.finish(SpanStatus.OK);
                    return Unit.INSTANCE;
                } finally {
                    // Runs on both success and failure; if setTransactionSuccessful never ran,
                    // ending the transaction rolls the insert back.
                    database.endTransaction();
                    if (_sentrySpanRoom_insert != null) _sentrySpanRoom_insert.finish();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final BookingExpiryAlarm alarm,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final Span _span = Sentry.getSpan();
                final Span _sentrySpanRoom_delete = _span != null ? _span.startChild("db.sql.room", "com.welrivex.yourparkingspace.data.database.dao.BookingExpiryAlarmDao") : null;
                database.beginTransaction();
                try {
                    // handle binds this alarm's id and runs the DELETE; the transaction, commit
                    // and span steps around it match insert.
                    deleteAdapter.handle(alarm);
                    database.setTransactionSuccessful();
                    if (_sentrySpanRoom_delete != null) _sentrySpanRoom_delete.finish(SpanStatus.OK);
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    if (_sentrySpanRoom_delete != null) _sentrySpanRoom_delete.finish();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<BookingExpiryAlarm>> observeAll() {
        final String _sql = "SELECT * FROM booking_expiry_alarms";
        // Acquired once for the whole life of the Flow rather than once per emission.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room runs the callable when the Flow is collected and again each time a write
        // invalidates booking_expiry_alarms, emitting a fresh list. false means the read opens no
        // transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"booking_expiry_alarms"}, new Callable<List<BookingExpiryAlarm>>() {
            @Override
            public List<BookingExpiryAlarm> call() throws Exception {
                final Span _span = Sentry.getSpan();
                final Span _sentrySpanRoom_observeAll = _span != null ? _span.startChild("db.sql.room", "com.welrivex.yourparkingspace.data.database.dao.BookingExpiryAlarmDao") : null;
                // The cursor is closed after each emission, but the statement stays acquired so
                // later emissions can reuse it.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query; a missing column
                    // throws rather than reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfRequestCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
                    final int _cursorIndexOfIsMppBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "isMppBooking");
                    final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingId");
                    final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
                    final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
                    // Sized to the row count; an empty table yields an empty list, never null.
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
                        _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
                        final Long _tmpSiteId;
                        // getLong cannot return null, so isNull is checked first to keep a missing
                        // site id as null.
                        if (_cursor.isNull(_cursorIndexOfSiteId)) {
                            _tmpSiteId = null;
                        } else {
                            _tmpSiteId = _cursor.getLong(_cursorIndexOfSiteId);
                        }
                        final String _tmpAlarmTime;
                        _tmpAlarmTime = _cursor.getString(_cursorIndexOfAlarmTime);
                        _item = new BookingExpiryAlarm(_tmpId, _tmpRequestCode, _tmpIsMppBooking, _tmpBookingId, _tmpSiteId, _tmpAlarmTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentrySpanRoom_observeAll != null) _sentrySpanRoom_observeAll.finish();
                }
            }

            // The pooled statement goes back only when the garbage collector finalizes this
            // callable.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<BookingExpiryAlarm> getAll() {
        final Span _span = Sentry.getSpan();
        final Span _sentrySpanRoom_getAll = _span != null ? _span.startChild("db.sql.room", "com.welrivex.yourparkingspace.data.database.dao.BookingExpiryAlarmDao") : null;
        final String _sql = "SELECT * FROM booking_expiry_alarms";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Throws if a suspending Room transaction is active here, because this blocking read would
        // run outside that transaction's coroutine context.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
                _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
                final Long _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getLong(_cursorIndexOfSiteId);
                }
                final String _tmpAlarmTime;
                _tmpAlarmTime = _cursor.getString(_cursorIndexOfAlarmTime);
                _item = new BookingExpiryAlarm(_tmpId, _tmpRequestCode, _tmpIsMppBooking, _tmpBookingId, _tmpSiteId, _tmpAlarmTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Every cleanup step runs whether mapping succeeds or throws; the statement is
            // released at once because nothing reuses it afterwards.
            _cursor.close();
            if (_sentrySpanRoom_getAll != null) _sentrySpanRoom_getAll.finish();
            _statement.release();
        }
    }

    // No type converters are needed, because every column maps to an int, long, boolean or String.
    public static List<Class<?>> getRequiredTypes() {
        return Collections.emptyList();
    }
}
