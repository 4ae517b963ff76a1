/*
 * Declares a closeable SQLite database handle. It offers raw and compiled SQL, cursor queries (one
 * of them cancellable through a CancellationSignal), updates with a conflict algorithm,
 * transaction control, and state checks such as path, open status and write-ahead logging.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.os.CancellationSignal
import android.util.Pair
import java.io.Closeable
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement

public interface SqliteDatabase : Closeable {
  public fun execSql(sql: String): Unit

  public fun compileStatement(sql: String): SupportSQLiteStatement

  public fun beginTransaction(): Unit

  public fun execSqlWithArgs(sql: String, bindArgs: Array<Any>): Unit

  public fun setTransactionSuccessful(): Unit

  public fun queryWithCancellation(query: SupportSQLiteQuery,
      cancellationSignal: CancellationSignal): Cursor

  public fun endTransaction(): Unit

  public fun updateWithOnConflict(
    table: String,
    conflictAlgorithm: Int,
    values: ContentValues,
    whereClause: String,
    whereArgs: Array<Any>,
  ): Int

  public fun queryRaw(query: String): Cursor

  public fun isOpen(): Boolean

  public fun getPath(): String

  public fun inTransaction(): Boolean

  public fun beginTransactionNonExclusive(): Unit

  public fun isWriteAheadLoggingEnabled(): Boolean

  public fun query(query: SupportSQLiteQuery): Cursor

  /**
   * Both the list and each pair in it may be null, so callers must check at both levels.
   */
  public fun getAttachedDbs(): List<Pair<String, String>?>?
}
