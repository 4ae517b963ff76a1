/*
 * Runs the tooltip table's three queries through Room. Each suspend method wraps its SQL in a
 * Callable, and CoroutinesRoom.execute runs that Callable and hands its result to the caller's
 * continuation. The constructor builds the insertion adapter and the shared delete statement once,
 * over the same database, and every later call reuses them. A read takes a pooled query object and
 * gives it back once its cursor is closed.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrivex.yourparkingspace.data.database.models.TooltipDb;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of TooltipDao over the tooltips table.
 */
public final class TooltipDaoImpl implements TooltipDao {
  /**
   * The database that compiles every statement and opens every transaction here.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TooltipDb> __insertionAdapterOfTooltipDb;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TooltipDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE replaces a row with the same id as a whole. For example, upserting id "a"
    // with a count of 3 over a stored "a" with 2 leaves one row with 3.
    this.__insertionAdapterOfTooltipDb = new EntityInsertionAdapter<TooltipDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tooltips` (`id`,`tipId`,`numberOfTimesUsed`,`lastTimeShown`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TooltipDb entity) {
        // Positions 1 to 4 follow the column order in createQuery, so changing either one alone
        // would swap the stored values.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTipId());
        statement.bindLong(3, entity.getNumberOfTimesUsed());
        statement.bindLong(4, entity.getLastTimeShown());
      }
    };
    // A shared statement lets each acquire reuse one compiled DELETE rather than compiling it
    // again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM tooltips";
      }
    };
  }

  @Override
  public Object upsert(final TooltipDb tooltip, final Continuation<? super Unit> $completion) {
    // The true flag has Room run this callable as a transactional write.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTooltipDb.insert(tooltip);
          // Without this call, endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getTooltipDb(final String key, final Continuation<? super TooltipDb> $completion) {
    final String _sql = "SELECT * FROM tooltips WHERE id = ?";
    // The 1 is the number of bind arguments in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, key);
    // The signal lets a cancelled coroutine stop the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TooltipDb>() {
      @Override
      public TooltipDb call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once, and a missing column throws here rather
          // than giving a wrong value.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTipId = CursorUtil.getColumnIndexOrThrow(_cursor, "tipId");
          final int _cursorIndexOfNumberOfTimesUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTimesUsed");
          final int _cursorIndexOfLastTimeShown = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeShown");
          final TooltipDb _result;
          // Only the first row is read, and an empty result gives null, which the interface
          // returns as TooltipDb?.
          if (_cursor.moveToFirst()) {
            _result = new TooltipDb(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTipId), _cursor.getInt(_cursorIndexOfNumberOfTimesUsed), _cursor.getLong(_cursorIndexOfLastTimeShown));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query goes back to Room's pool only after its cursor is closed, on success and on
          // failure alike.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The entity needs no type converters.
    return Collections.emptyList();
  }
}
