/*
 * Stores and reads RecentSearch rows in the recent_searches table through a Room database. Each
 * write runs a callable through CoroutinesRoom.execute that opens its own transaction, binds
 * values and commits. update and deleteOlderThan instead hand off to RecentSearchDao.DefaultImpls
 * inside RoomDatabaseKt.withTransaction. Reads turn cursor rows back into RecentSearch objects
 * through one shared JsonConverter, either once (getAll, count) or as a Flow that reruns when the
 * table changes (observeAll). Every query and write also opens a Sentry child span when a current
 * span exists, and finishes it in a finally block.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.google.android.gms.maps.model.LatLng;
import com.welrivex.yourparkingspace.data.database.models.RecentSearch;
import com.welrivex.yourparkingspace.data.database.models.RecentSearchMppSpace;
import com.welrivex.yourparkingspace.data.database.models.RecentSearchPlace;
import com.welrivex.yourparkingspace.data.database.models.RecentSearchRentalType;
import com.welrivex.yourparkingspace.data.database.models.RecentSearchSiteSpace;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class RecentSearchDaoImpl implements RecentSearchDao {
    /**
     * The database every method uses for transactions and queries; the adapters and statements
     * below are all bound to it in the constructor.
     */
    public final RoomDatabase database;

    /**
     * One converter instance per DAO, reached through getConverters from the anonymous classes.
     * The insert binder uses it to turn typed fields into column strings, and both read paths use
     * it to parse them back.
     */
    public final JsonConverter converters = new JsonConverter();

    /**
     * Writes a whole row with INSERT OR REPLACE, so a conflicting row is replaced instead of
     * raising an error.
     */
    public final EntityInsertionAdapter<RecentSearch> insertAdapter;

    /**
     * Deletes by the entity's id alone; the other fields of the passed RecentSearch are ignored.
     */
    public final EntityDeletionOrUpdateAdapter<RecentSearch> deleteAdapter;

    /**
     * Reusable statement that deletes one row by id, acquired and released around each deleteById
     * call.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Reusable statement with no parameters that empties the table for clearAll.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Reusable statement behind deleteBeyondLimit; its one parameter is the subquery's OFFSET.
     */
    public final SharedSQLiteStatement deleteOldestStatement;

    /**
     * Builds all adapters and shared statements once, each tied to the given database; their SQL
     * text comes from the createQuery overrides.
     */
    public RecentSearchDaoImpl(final RoomDatabase _db) {
        super();
        this.database = _db;
        this.insertAdapter = new EntityInsertionAdapter<RecentSearch>(_db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity built with id 0 leaves the
                // stored id to the id column's own rules. Any other id, say 7, is written as 7 and
                // may replace that row.
                return "INSERT OR REPLACE INTO `recent_searches` (`id`,`rentalType`,`searchedAt`,`location`,`name`,`searchResultType`,`place`,`spaceDetails`,`mppSpaceDetails`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final RecentSearch entity) {
                // Placeholder indexes 1 to 9 follow the column list in createQuery; reordering
                // either side without the other writes values into the wrong columns.
                statement.bindLong(1, entity.getId());
                // Converted values may be null, and each nullable one binds SQL NULL instead of
                // calling bindString with null.
                final String _tmp = getConverters(RecentSearchDaoImpl.this).toJsonRentalType(
                        entity.getRentalType());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                // searchedAt is stored as the converter's string form, not as a number, and the
                // read side parses that same string back with parseDate.
                final String _tmp_1 = getConverters(RecentSearchDaoImpl.this).toJsonDate(entity.getSearchedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp_1);
                }
                // location is converted the same way, and parseLatLng reverses it when rows are
                // read.
                final String _tmp_2 = getConverters(RecentSearchDaoImpl.this).latLngToString(
                        entity.getLocation());
                if (_tmp_2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_2);
                }
                // name and searchResultType are bound with no null branch, so the entity must
                // supply non-null strings for them.
                statement.bindString(5, entity.getName());
                statement.bindString(6, entity.getSearchResultType());
                final String _tmp_3;
                // place is checked before conversion, so toJsonSearchPlace is never called with
                // null; the other converters here receive the field as it is.
                if (entity.getPlace() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = getConverters(RecentSearchDaoImpl.this).toJsonSearchPlace(entity.getPlace());
                }
                if (_tmp_3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_3);
                }
                // spaceDetails and mppSpaceDetails follow the same rule: a null result from the
                // converter stores NULL in the column.
                final String _tmp_4 = getConverters(RecentSearchDaoImpl.this).toJsonSiteSpace(entity.getSpaceDetails());
                if (_tmp_4 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_4);
                }
                final String _tmp_5 = getConverters(RecentSearchDaoImpl.this).toJsonMppSpace(entity.getMppSpaceDetails());
                if (_tmp_5 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_5);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<RecentSearch>(_db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `recent_searches` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final RecentSearch entity) {
                // Only the id is bound, so two entities with the same id delete the same row.
                statement.bindLong(1, entity.getId());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                // Matches on id without needing an entity, unlike deleteAdapter.
                final String _query = "DELETE FROM recent_searches WHERE id = ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM recent_searches";
                return _query;
            }
        };
        this.deleteOldestStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                // The subquery orders rows newest first by the stored searchedAt text, skips as
                // many rows as the bound value and picks one id, and the outer DELETE removes the
                // row with that id. For example, with five rows and 3 bound, only the fourth
                // newest row is deleted; with three rows or fewer, nothing is deleted.
                final String _query = "DELETE FROM recent_searches WHERE id IN (SELECT id FROM recent_searches ORDER BY searchedAt DESC LIMIT 1 OFFSET ?)";
                return _query;
            }
        };
    }

    /**
     * Static accessors let the anonymous adapter and callable classes reach this DAO's fields
     * through RecentSearchDaoImpl.this; each returns the field directly.
     */
    public static JsonConverter getConverters(RecentSearchDaoImpl dao) {
        return dao.converters;
    }

    public static RoomDatabase getDatabase(RecentSearchDaoImpl dao) {
        return dao.database;
    }

    public static EntityDeletionOrUpdateAdapter getDeleteAdapter(RecentSearchDaoImpl dao) {
        return dao.deleteAdapter;
    }

    public static EntityInsertionAdapter getInsertAdapter(RecentSearchDaoImpl dao) {
        return dao.insertAdapter;
    }

    public static SharedSQLiteStatement getDeleteAllStatement(RecentSearchDaoImpl dao) {
        return dao.deleteAllStatement;
    }

    public static SharedSQLiteStatement getDeleteByIdStatement(RecentSearchDaoImpl dao) {
        return dao.deleteByIdStatement;
    }

    public static SharedSQLiteStatement getDeleteOldestStatement(RecentSearchDaoImpl dao) {
        return dao.deleteOldestStatement;
    }

    /**
     * Returns an empty list; the only converter the DAO uses is the one it creates itself.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final RecentSearch recentSearch,
            final Continuation<? super Unit> $completion) {
        // The true flag makes Room run the callable on its transaction path, and the callable
        // still opens and commits its own transaction around the insert.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // A child span is started only when Sentry reports a current span; with none,
                // every span call below is skipped through the null checks.
                final ISpan _sentry_tracer = Sentry.getSpan();
                final String _sentry_op = "db.sql.room";
                final String _sentry_description = "com.welrivex.yourparkingspace.data.database.dao.RecentSearchDao";
                final ISpan _sentry_span;
                if (_sentry_tracer != null) {
                    _sentry_span = _sentry_tracer.startChild(_sentry_op, _sentry_description);
                } else {
                    _sentry_span = null;
                }
                // beginTransaction comes before the try, so endTransaction in finally always pairs
                // with it. setTransactionSuccessful runs only after insert returns, so an
                // exception rolls the insert back.
                getDatabase(RecentSearchDaoImpl.this).beginTransaction();
                try {
                    getInsertAdapter(RecentSearchDaoImpl.this).insert(recentSearch);
                    getDatabase(RecentSearchDaoImpl.this).setTransactionSuccessful();
                    if (_sentry_span != null) {
                        // The span is marked OK only on success; after an exception it is still
                        // finished in the finally block, with no status set here.
                        _sentry_span.setStatus(io.sentry.SpanStatus.OK);
                    }
                    // Unit.INSTANCE is returned inside the try, so the finally block still ends
                    // the transaction and finishes the span before the value reaches the caller.
                    return Unit.INSTANCE;
                } finally {
                    getDatabase(RecentSearchDaoImpl.this).endTransaction();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final RecentSearch recentSearch,
            final Continuation<? super Unit> $completion) {
        // Same transaction and span pattern as insert, applied to the id-based delete adapter.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final String _sentry_op = "db.sql.room";
                final String _sentry_description = "com.welrivex.yourparkingspace.data.database.dao.RecentSearchDao";
                final ISpan _sentry_span;
                if (_sentry_tracer != null) {
                    _sentry_span = _sentry_tracer.startChild(_sentry_op, _sentry_description);
                } else {
                    _sentry_span = null;
                }
                getDatabase(RecentSearchDaoImpl.this).beginTransaction();
                try {
                    // handle runs the DELETE for this entity's id; an id with no matching row
                    // deletes nothing.
                    getDeleteAdapter(RecentSearchDaoImpl.this).handle(recentSearch);
                    getDatabase(RecentSearchDaoImpl.this).setTransactionSuccessful();
                    if (_sentry_span != null) {
                        _sentry_span.setStatus(io.sentry.SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    // The transaction ends first and the span finishes second, on both the success
                    // and exception paths.
                    getDatabase(RecentSearchDaoImpl.this).endTransaction();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final RecentSearch recentSearch,
            final Continuation<? super Unit> $completion) {
        // withTransaction keeps any database work the default implementation does on this
        // coroutine inside one transaction. upsertDefault is the bridge that passes this DAO to
        // RecentSearchDao.DefaultImpls.update.
        return RoomDatabaseKt.withTransaction(this.database, it -> {
            return this.upsertDefault(recentSearch, it);
        }, $completion);
    }

    @Override
    public Object deleteById(final int id, final Continuation<? super Unit> $completion) {
        // Runs on the transaction path like insert, but through the shared delete-by-id statement.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final String _sentry_op = "db.sql.room";
                final String _sentry_description = "com.welrivex.yourparkingspace.data.database.dao.RecentSearchDao";
                final ISpan _sentry_span;
                if (_sentry_tracer != null) {
                    _sentry_span = _sentry_tracer.startChild(_sentry_op, _sentry_description);
                } else {
                    _sentry_span = null;
                }
                // The shared statement is acquired and bound before the transaction and released
                // in the outer finally, after the transaction has ended, so the next caller gets
                // it back whether the delete succeeded or threw.
                final SupportSQLiteStatement _stmt = getDeleteByIdStatement(RecentSearchDaoImpl.this).acquire();
                _stmt.bindLong(1, id);
                try {
                    getDatabase(RecentSearchDaoImpl.this).beginTransaction();
                    try {
                        // executeUpdateDelete returns the number of deleted rows, which is
                        // ignored; deleting an id that is not present still completes normally.
                        _stmt.executeUpdateDelete();
                        getDatabase(RecentSearchDaoImpl.this).setTransactionSuccessful();
                        if (_sentry_span != null) {
                            _sentry_span.setStatus(io.sentry.SpanStatus.OK);
                        }
                        return Unit.INSTANCE;
                    } finally {
                        getDatabase(RecentSearchDaoImpl.this).endTransaction();
                        if (_sentry_span != null) {
                            _sentry_span.finish();
                        }
                    }
                } finally {
                    getDeleteByIdStatement(RecentSearchDaoImpl.this).release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object clearAll(final Continuation<? super Unit> $completion) {
        // Same structure as deleteById with no parameter to bind; every row of recent_searches is
        // removed in one transaction.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final String _sentry_op = "db.sql.room";
                final String _sentry_description = "com.welrivex.yourparkingspace.data.database.dao.RecentSearchDao";
                final ISpan _sentry_span;
                if (_sentry_tracer != null) {
                    _sentry_span = _sentry_tracer.startChild(_sentry_op, _sentry_description);
                } else {
                    _sentry_span = null;
                }
                final SupportSQLiteStatement _stmt = getDeleteAllStatement(RecentSearchDaoImpl.this).acquire();
                try {
                    getDatabase(RecentSearchDaoImpl.this).beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        getDatabase(RecentSearchDaoImpl.this).setTransactionSuccessful();
                        if (_sentry_span != null) {
                            _sentry_span.setStatus(io.sentry.SpanStatus.OK);
                        }
                        return Unit.INSTANCE;
                    } finally {
                        getDatabase(RecentSearchDaoImpl.this).endTransaction();
                        if (_sentry_span != null) {
                            _sentry_span.finish();
                        }
                    }
                } finally {
                    getDeleteAllStatement(RecentSearchDaoImpl.this).release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteOlderThan(final Date cutoff, final Continuation<? super Unit> $completion) {
        // Like update, runs the interface's default deleteOlderThan inside a single
        // withTransaction block, with this DAO as its receiver.
        return RoomDatabaseKt.withTransaction(this.database, it -> {
            return this.deleteOlderThanDefault(cutoff, it);
        }, $completion);
    }

    /**
     * Bridge for the withTransaction lambda: forwards to the interface default update with this
     * DAO and the lambda's continuation.
     */
    public final Object upsertDefault(final RecentSearch recentSearch,
            final Continuation $completion) {
        return RecentSearchDao.DefaultImpls.update(this, recentSearch, $completion);
    }

    /**
     * Bridge for deleteOlderThan's lambda, forwarding the cutoff and continuation to the interface
     * default with this DAO.
     */
    public final Object deleteOlderThanDefault(final Date cutoff,
            final Continuation $completion) {
        return RecentSearchDao.DefaultImpls.deleteOlderThan(this, cutoff, $completion);
    }

    @Override
    public Object deleteBeyondLimit(final int limit, final Continuation<? super Unit> $completion) {
        // Same transaction, span and statement handling as deleteById, using the statement whose
        // parameter is the subquery OFFSET.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final String _sentry_op = "db.sql.room";
                final String _sentry_description = "com.welrivex.yourparkingspace.data.database.dao.RecentSearchDao";
                final ISpan _sentry_span;
                if (_sentry_tracer != null) {
                    _sentry_span = _sentry_tracer.startChild(_sentry_op, _sentry_description);
                } else {
                    _sentry_span = null;
                }
                final SupportSQLiteStatement _stmt = getDeleteOldestStatement(RecentSearchDaoImpl.this).acquire();
                _stmt.bindLong(1, limit);
                try {
                    getDatabase(RecentSearchDaoImpl.this).beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        getDatabase(RecentSearchDaoImpl.this).setTransactionSuccessful();
                        if (_sentry_span != null) {
                            _sentry_span.setStatus(io.sentry.SpanStatus.OK);
                        }
                        return Unit.INSTANCE;
                    } finally {
                        // The transaction ends and the span finishes before the outer finally
                        // releases the statement, the same order as in deleteById and clearAll.
                        getDatabase(RecentSearchDaoImpl.this).endTransaction();
                        if (_sentry_span != null) {
                            _sentry_span.finish();
                        }
                    }
                } finally {
                    getDeleteOldestStatement(RecentSearchDaoImpl.this).release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public int count() {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final String _sentry_op = "db.sql.room";
        final String _sentry_description = "com.welrivex.yourparkingspace.data.database.dao.RecentSearchDao";
        final ISpan _sentry_span;
        if (_sentry_tracer != null) {
            _sentry_span = _sentry_tracer.startChild(_sentry_op, _sentry_description);
        } else {
            _sentry_span = null;
        }
        final String _sql = "SELECT COUNT(id) FROM recent_searches";
        // Zero bind arguments; the pooled query is returned with release() in the finally block
        // after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // DBUtil.query runs the statement directly on the database, and the false flag means no
        // copy of the cursor is made first.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            // A COUNT query without grouping returns one row, so moveToFirst normally succeeds;
            // the 0 fallback covers a cursor with no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor closes, the span ends and the statement is released in this finally
            // block, so all three happen even when getInt throws.
            _cursor.close();
            if (_sentry_span != null) {
                _sentry_span.finish();
            }
            _statement.release();
        }
    }

    @Override
    public Flow<List<RecentSearch>> observeAll() {
        final String _sql = "SELECT * FROM recent_searches ORDER BY searchedAt DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // createFlow watches the recent_searches table and reruns the callable after each change
        // to it, emitting a fresh list with rows newest first by the stored searchedAt text. The
        // false flag runs each read outside a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[] {"recent_searches"}, new Callable<List<RecentSearch>>() {
            @Override
            public List<RecentSearch> call() {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final String _sentry_op = "db.sql.room";
                final String _sentry_description = "com.welrivex.yourparkingspace.data.database.dao.RecentSearchDao";
                final ISpan _sentry_span;
                if (_sentry_tracer != null) {
                    _sentry_span = _sentry_tracer.startChild(_sentry_op, _sentry_description);
                } else {
                    _sentry_span = null;
                }
                // The single statement acquired above is reused by every run of this callable, so
                // it is not released here but in finalize.
                final Cursor _cursor = DBUtil.query(getDatabase(RecentSearchDaoImpl.this), _statement, false, null);
                try {
                    // Columns are looked up by name on each run; a missing column makes
                    // getColumnIndexOrThrow throw before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfRentalType = CursorUtil.getColumnIndexOrThrow(_cursor, "rentalType");
                    final int _cursorIndexOfSearchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "searchedAt");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSearchResultType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchResultType");
                    final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
                    final int _cursorIndexOfSpaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceDetails");
                    final int _cursorIndexOfMppSpaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mppSpaceDetails");
                    // getCount sizes the list up front; an empty table yields an empty list, not
                    // null.
                    final List<RecentSearch> _result = new ArrayList<RecentSearch>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RecentSearch _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final RecentSearchRentalType _tmpRentalType;
                        final String _tmp;
                        // A NULL column is passed to the converter as null rather than read with
                        // getString, so the converter decides what a missing value becomes.
                        if (_cursor.isNull(_cursorIndexOfRentalType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfRentalType);
                        }
                        // rentalType is required: a NULL column or a converter result of null
                        // throws IllegalStateException, which ends the whole read rather than
                        // skipping the row.
                        final RecentSearchRentalType _tmp_1 = getConverters(RecentSearchDaoImpl.this).parseRecentSearchRentalType(_tmp);
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.welrivex.yourparkingspace.data.database.models.RecentSearchRentalType', but it was NULL.");
                        } else {
                            _tmpRentalType = _tmp_1;
                        }
                        final Date _tmpSearchedAt;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSearchedAt)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSearchedAt);
                        }
                        // searchedAt follows the same rule: one row whose date parses to null
                        // aborts the query.
                        final Date _tmp_3 = getConverters(RecentSearchDaoImpl.this).parseDate(_tmp_2);
                        if (_tmp_3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpSearchedAt = _tmp_3;
                        }
                        final LatLng _tmpLocation;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfLocation);
                        }
                        // location, place, spaceDetails and mppSpaceDetails may stay null: the
                        // converter gets null for a NULL column, and its result is kept as it is.
                        _tmpLocation = getConverters(RecentSearchDaoImpl.this).parseLatLng(_tmp_4);
                        final String _tmpName;
                        // name and searchResultType are read with getString and no converter.
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpSearchResultType;
                        _tmpSearchResultType = _cursor.getString(_cursorIndexOfSearchResultType);
                        final RecentSearchPlace _tmpPlace;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfPlace)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfPlace);
                        }
                        _tmpPlace = getConverters(RecentSearchDaoImpl.this).parseSearchPlace(_tmp_5);
                        final RecentSearchSiteSpace _tmpSpaceDetails;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfSpaceDetails)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfSpaceDetails);
                        }
                        _tmpSpaceDetails = getConverters(RecentSearchDaoImpl.this).parseRecentSearchSiteSpace(_tmp_6);
                        final RecentSearchMppSpace _tmpMppSpaceDetails;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfMppSpaceDetails)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfMppSpaceDetails);
                        }
                        _tmpMppSpaceDetails = getConverters(RecentSearchDaoImpl.this).parseMppSpace(_tmp_7);
                        // The constructor arguments follow the table's column order, with id first
                        // and mppSpaceDetails last.
                        _item = new RecentSearch(_tmpId, _tmpRentalType, _tmpSearchedAt, _tmpLocation, _tmpName, _tmpSearchResultType, _tmpPlace, _tmpSpaceDetails, _tmpMppSpaceDetails);
                        _result.add(_item);
                    }
                    // The list is built completely before it is returned for emission, so a row
                    // that throws yields no partial list.
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                }
            }

            @Override
            public void finalize() {
                // Releases the query back to Room's pool when the callable is finalized, since the
                // Flow may run it any number of times.
                _statement.release();
            }
        });
    }

    @Override
    public Object getAll(final Continuation<? super List<RecentSearch>> $completion) {
        // There is no ORDER BY, so the list order is whatever SQLite returns, unlike observeAll.
        final String _sql = "SELECT * FROM recent_searches";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The cancellation signal lets Room cancel the running query when the calling coroutine is
        // cancelled; false runs the read outside a transaction.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<RecentSearch>>() {
            @Override
            public List<RecentSearch> call() {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final String _sentry_op = "db.sql.room";
                final String _sentry_description = "com.welrivex.yourparkingspace.data.database.dao.RecentSearchDao";
                final ISpan _sentry_span;
                if (_sentry_tracer != null) {
                    _sentry_span = _sentry_tracer.startChild(_sentry_op, _sentry_description);
                } else {
                    _sentry_span = null;
                }
                // Row mapping from here to the return matches observeAll exactly, including the
                // IllegalStateException for a missing rentalType or searchedAt.
                final Cursor _cursor = DBUtil.query(getDatabase(RecentSearchDaoImpl.this), _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfRentalType = CursorUtil.getColumnIndexOrThrow(_cursor, "rentalType");
                    final int _cursorIndexOfSearchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "searchedAt");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSearchResultType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchResultType");
                    final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
                    final int _cursorIndexOfSpaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceDetails");
                    final int _cursorIndexOfMppSpaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mppSpaceDetails");
                    final List<RecentSearch> _result = new ArrayList<RecentSearch>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RecentSearch _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final RecentSearchRentalType _tmpRentalType;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfRentalType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfRentalType);
                        }
                        final RecentSearchRentalType _tmp_1 = getConverters(RecentSearchDaoImpl.this).parseRecentSearchRentalType(_tmp);
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.welrivex.yourparkingspace.data.database.models.RecentSearchRentalType', but it was NULL.");
                        } else {
                            _tmpRentalType = _tmp_1;
                        }
                        final Date _tmpSearchedAt;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSearchedAt)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSearchedAt);
                        }
                        final Date _tmp_3 = getConverters(RecentSearchDaoImpl.this).parseDate(_tmp_2);
                        if (_tmp_3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpSearchedAt = _tmp_3;
                        }
                        final LatLng _tmpLocation;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfLocation);
                        }
                        _tmpLocation = getConverters(RecentSearchDaoImpl.this).parseLatLng(_tmp_4);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpSearchResultType;
                        _tmpSearchResultType = _cursor.getString(_cursorIndexOfSearchResultType);
                        final RecentSearchPlace _tmpPlace;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfPlace)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfPlace);
                        }
                        _tmpPlace = getConverters(RecentSearchDaoImpl.this).parseSearchPlace(_tmp_5);
                        final RecentSearchSiteSpace _tmpSpaceDetails;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfSpaceDetails)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfSpaceDetails);
                        }
                        _tmpSpaceDetails = getConverters(RecentSearchDaoImpl.this).parseRecentSearchSiteSpace(_tmp_6);
                        final RecentSearchMppSpace _tmpMppSpaceDetails;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfMppSpaceDetails)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfMppSpaceDetails);
                        }
                        _tmpMppSpaceDetails = getConverters(RecentSearchDaoImpl.this).parseMppSpace(_tmp_7);
                        _item = new RecentSearch(_tmpId, _tmpRentalType, _tmpSearchedAt, _tmpLocation, _tmpName, _tmpSearchResultType, _tmpPlace, _tmpSpaceDetails, _tmpMppSpaceDetails);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // As in observeAll, the cursor closes and the span finishes even when a row
                    // throws during mapping.
                    _cursor.close();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                    // This callable runs once, so the statement is released right after the query
                    // instead of in finalize.
                    _statement.release();
                }
            }
        }, $completion);
    }
}
