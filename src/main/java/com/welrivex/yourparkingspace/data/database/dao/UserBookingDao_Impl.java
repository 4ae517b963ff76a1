/*
 * Stores users' bookings in the user_bookings table and reads them back through Room's coroutine
 * APIs. Writes go through adapters and statements built once in the constructor: insert replaces a
 * clashing row, delete matches on bookingId, and two prepared deletes clear one user's rows or the
 * whole table. The three reads map every column of a row back into a Booking wrapped in a
 * UserBooking. They decode enums by constant name and JSON columns through the shared converter,
 * and throw rather than return a partial row when currency or start cannot be read. Most methods
 * trace their database work as a Sentry child span, but deleteBookings and
 * clearBookingsForAllUsers do not.
 */
package com.welrivex.yourparkingspace.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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

import com.welrivex.yourparkingspace.data.database.models.ExpressUserRide;
import com.welrivex.yourparkingspace.data.database.models.UserBooking;
import com.welrivex.yourparkingspace.domain.models.Currency;
import com.welrivex.yourparkingspace.domain.models.LtPlanType;
import com.welrivex.yourparkingspace.domain.models.Vehicle;
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.PurchasedProductVariant;
import com.welrivex.yourparkingspace.domain.models.booking.Access;
import com.welrivex.yourparkingspace.domain.models.booking.Actions;
import com.welrivex.yourparkingspace.domain.models.booking.Advert;
import com.welrivex.yourparkingspace.domain.models.booking.Booking;
import com.welrivex.yourparkingspace.domain.models.booking.BookingStatus;
import com.welrivex.yourparkingspace.domain.models.booking.Duration;
import com.welrivex.yourparkingspace.domain.models.booking.Space;

import unnamed.JsonConverter;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of UserBookingDao over the user_bookings table. Each row holds a
 * UserBooking, with its Booking fields flattened into columns and nested objects stored as JSON
 * text through JsonConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserBookingDao_Impl implements UserBookingDao {
  // The database that owns every adapter and statement below; its beginTransaction and
  // endTransaction calls bracket each write.
  private final RoomDatabase __db;

  // Turns a UserBooking into the 35 bound values of the INSERT OR REPLACE statement. insertBooking
  // uses it for one entity and insertBookings for a list.
  private final EntityInsertionAdapter<UserBooking> __insertionAdapterOfUserBooking;

  // Binds only bookingId into the DELETE statement. deleteBookings passes its whole list to it at
  // once.
  private final EntityDeletionOrUpdateAdapter<UserBooking> __deletionAdapterOfUserBooking;

  // Deletes only the rows whose userEmail equals the bound value; used by clearBookingsForUser.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStatement;

  // Deletes every row in user_bookings with no condition and has no placeholder to bind; used by
  // clearBookingsForAllUsers.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // One JsonConverter instance is shared by every adapter and query in this DAO.
  private final JsonConverter __converters = new JsonConverter();

  // The insert and delete adapters and the shared delete statement are created once here. Their
  // SQL is compiled lazily and reused, and only the bound values change per call.
  public UserBookingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the SQL and the bind order, and Room calls bind once for
    // each entity passed to insert.
    this.__insertionAdapterOfUserBooking = new EntityInsertionAdapter<UserBooking>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row whose key clashes with an existing one is deleted and
        // re-inserted, not rejected, so writing the same booking twice overwrites it. The 35
        // column names and 35 placeholders must stay in the same order as the bind indices 1 to 35
        // in bind() below.
        return "INSERT OR REPLACE INTO `user_bookings` (`bookingId`,`userEmail`,`uberRides`,`id`,`mppId`,`mppBooking`,`status`,`value`,`price`,`serviceFee`,`pricePaidWithServiceFee`,`currency`,`start`,`end`,`createdAt`,`duration`,`hasReview`,`reviewRequired`,`postBookingInfo`,`access`,`showLandlord`,`barcode`,`cancelledAt`,`term`,`billingIntervalCount`,`nextBillingDate`,`isPayByMobile`,`qrCode`,`advert`,`vehicle`,`space`,`allowedActions`,`mppQuoteId`,`purchasedProductVariants`,`seasonPlan`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one UserBooking into the statement. Indices start at 1 as SQLite requires, and every
      // index from 1 to 35 is set on each call, either to a value or to NULL, so nothing bound for
      // a previous entity survives.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserBooking entity) {
        // bookingId and userEmail are bound with bindString and no null branch, so both must be
        // non-null. bookingId is also the key the delete adapter matches on.
        statement.bindString(1, entity.getBookingId());
        statement.bindString(2, entity.getUserEmail());
        final String _tmp;
        // uberRides is a nullable list kept as JSON text. A null list binds NULL without calling
        // the converter. A non-null list, even an empty one, is stored as whatever text
        // toJsonRides returns, and a null from the converter also binds NULL.
        if (entity.getUberRides() == null) {
          _tmp = null;
        } else {
          _tmp = __converters.toJsonRides(entity.getUberRides());
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // The embedded Booking is dereferenced without a null check, so a UserBooking with no
        // booking fails here with NullPointerException.
        final Booking _tmpBooking = entity.getBooking();
        // The booking id is a primitive long with no null branch, so every row gets a value in the
        // id column.
        statement.bindLong(4, _tmpBooking.getId());
        // Nullable string fields all follow one pattern: SQL NULL for null and the text unchanged
        // otherwise. The read paths reverse it with isNull and then getString.
        if (_tmpBooking.getMppId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmpBooking.getMppId());
        }
        // Booleans are stored as 1 or 0. The read paths treat any non-zero value as true, so 2
        // also reads back as true.
        final int _tmp_1 = _tmpBooking.getMppBooking() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (_tmpBooking.getStatus() == null) {
          statement.bindNull(7);
        } else {
          // The status enum is stored by constant name through the switch-based encoder further
          // down, not through the JSON converter.
          statement.bindString(7, __BookingStatus_encodeToString(_tmpBooking.getStatus()));
        }
        if (_tmpBooking.getValue() == null) {
          statement.bindNull(8);
        } else {
          // value, price, serviceFee and pricePaidWithServiceFee are kept as the strings the
          // Booking holds. No number parsing happens here, so "12.50" is stored and read back as
          // the same text.
          statement.bindString(8, _tmpBooking.getValue());
        }
        if (_tmpBooking.getPrice() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmpBooking.getPrice());
        }
        if (_tmpBooking.getServiceFee() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpBooking.getServiceFee());
        }
        if (_tmpBooking.getPricePaidWithServiceFee() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmpBooking.getPricePaidWithServiceFee());
        }
        // Currency reaches the converter with no null check first, and the converter's result
        // alone decides whether NULL or text is bound.
        final String _tmp_2 = __converters.toJsonCurrency(_tmpBooking.getCurrency());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_2);
        }
        // start and end are stored as the text toJsonDate produces and read back with parseDate,
        // so those two converter methods must agree on the format.
        final String _tmp_3 = __converters.toJsonDate(_tmpBooking.getStart());
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_3);
        }
        final String _tmp_4 = __converters.toJsonDate(_tmpBooking.getEnd());
        if (_tmp_4 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_4);
        }
        // createdAt is kept as the raw string the Booking holds, unlike start and end, which go
        // through the date converter.
        if (_tmpBooking.getCreatedAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmpBooking.getCreatedAt());
        }
        final String _tmp_5 = __converters.toJsonDuration(_tmpBooking.getDuration());
        if (_tmp_5 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_5);
        }
        // hasReview and reviewRequired are primitive booleans, so they are always bound as 1 or 0
        // and never as NULL.
        final int _tmp_6 = _tmpBooking.getHasReview() ? 1 : 0;
        statement.bindLong(17, _tmp_6);
        final int _tmp_7 = _tmpBooking.getReviewRequired() ? 1 : 0;
        statement.bindLong(18, _tmp_7);
        if (_tmpBooking.getPostBookingInfo() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmpBooking.getPostBookingInfo());
        }
        // Access, advert, vehicle, space and allowed actions each become JSON text through their
        // own converter method, and NULL is bound whenever that method returns null.
        final String _tmp_8 = __converters.toJsonAccess(_tmpBooking.getAccess());
        if (_tmp_8 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_8);
        }
        final int _tmp_9 = _tmpBooking.getShowLandlord() ? 1 : 0;
        statement.bindLong(21, _tmp_9);
        if (_tmpBooking.getBarcode() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmpBooking.getBarcode());
        }
        if (_tmpBooking.getCancelledAt() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmpBooking.getCancelledAt());
        }
        if (_tmpBooking.getTerm() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmpBooking.getTerm());
        }
        // Bound as a long but read back with getInt, so stored values must fit in an int to
        // round-trip unchanged.
        if (_tmpBooking.getBillingIntervalCount() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmpBooking.getBillingIntervalCount());
        }
        if (_tmpBooking.getNextBillingDate() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmpBooking.getNextBillingDate());
        }
        final int _tmp_10 = _tmpBooking.isPayByMobile() ? 1 : 0;
        statement.bindLong(27, _tmp_10);
        if (_tmpBooking.getQrCode() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmpBooking.getQrCode());
        }
        final String _tmp_11 = __converters.toJsonAdvert(_tmpBooking.getAdvert());
        if (_tmp_11 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_11);
        }
        final String _tmp_12 = __converters.toJsonVehicle(_tmpBooking.getVehicle());
        if (_tmp_12 == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, _tmp_12);
        }
        final String _tmp_13 = __converters.toJsonSpace(_tmpBooking.getSpace());
        if (_tmp_13 == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, _tmp_13);
        }
        final String _tmp_14 = __converters.toJsonActions(_tmpBooking.getAllowedActions());
        if (_tmp_14 == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, _tmp_14);
        }
        if (_tmpBooking.getMppQuoteId() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, _tmpBooking.getMppQuoteId());
        }
        final String _tmp_15 = __converters.toJsonPurchasedProductVariants(_tmpBooking.getPurchasedProductVariants());
        // Bound with bindString and no null branch, so toJsonPurchasedProductVariants must never
        // return null. The read paths likewise use getString on this column without an isNull
        // check.
        statement.bindString(34, _tmp_15);
        if (_tmpBooking.getSeasonPlan() == null) {
          statement.bindNull(35);
        } else {
          // The season plan is stored by constant name through its own encoder. A null plan binds
          // NULL and never reaches the encoder.
          statement.bindString(35, __LtPlanType_encodeToString(_tmpBooking.getSeasonPlan()));
        }
      }
    };
    // Deletion adapter keyed on bookingId, the same column that INSERT OR REPLACE uses to detect
    // clashes.
    this.__deletionAdapterOfUserBooking = new EntityDeletionOrUpdateAdapter<UserBooking>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletion matches on bookingId alone. Every other field of the passed entity is ignored,
        // and an entity with no stored row deletes nothing.
        return "DELETE FROM `user_bookings` WHERE `bookingId` = ?";
      }

      // Binds the key the same way insert does, with bindString and no null branch, so bookingId
      // must be non-null here as well.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserBooking entity) {
        statement.bindString(1, entity.getBookingId());
      }
    };
    // Reused across calls of clearBookingsForUser. Callers must acquire and release it around
    // each use, as that method does.
    this.__preparedStmtOfDeleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single placeholder is bound once per call in clearBookingsForUser.
        final String _query = "DELETE FROM user_bookings WHERE userEmail = ?";
        return _query;
      }
    };
    // Unlike the per-user delete, this statement takes no argument and empties the table for every
    // user.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user_bookings";
        return _query;
      }
    };
  }

  // Suspends the caller until the callable has run. The result is always Unit, so failures reach
  // the caller only as exceptions.
  @Override
  public Object insertBooking(final UserBooking booking,
      final Continuation<? super Unit> $completion) {
    // True asks Room to run the callable inside its transaction handling. The explicit begin and
    // end here nest inside that.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // A child span is opened only when a tracing span is already active on this thread.
        // Otherwise the database work runs untraced and every later _child check is a no-op.
        final ISpan _span = Sentry.getSpan();
        ISpan _child = null;
        if (_span != null) {
          // The child span uses the operation db.sql.room and the DAO interface name as its
          // description, so every traced method of this DAO shows the same description.
          _child = _span.startChild("db.sql.room", "com.welrivex.yourparkingspace.data.database.dao.UserBookingDao");
        }
        // A failed insert skips setTransactionSuccessful, so endTransaction in the finally block
        // rolls it back.
        __db.beginTransaction();
        try {
          // insert compiles the adapter's SQL on first use and binds this booking through bind().
          // A clashing key replaces the old row inside this transaction.
          __insertionAdapterOfUserBooking.insert(booking);
          __db.setTransactionSuccessful();
          // The span is marked OK only on the success path. On an exception it is still finished
          // in the finally block, but without a status.
          if (_child != null) {
            _child.setStatus(SpanStatus.OK);
          }
          // Returning from inside try still runs the finally block, so the transaction is ended
          // and the span finished before the value reaches the caller.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_child != null) {
            _child.finish();
          }
        }
      }
    }, $completion);
  }

  // Returns every stored booking for all users. Filtering by user, if needed, is left to the
  // collector.
  @Override
  public Flow<List<UserBooking>> allBookingsFlow() {
    // The flow watches the table name in the array passed below, not this SQL. Joining another
    // table into the query would need that table added to the array before its changes trigger a
    // re-run.
    final String _sql = "SELECT * FROM user_bookings";
    // Zero is the number of arguments to bind, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow re-runs this query whenever user_bookings changes and emits a new list each time.
    // False means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_bookings"}, new Callable<List<UserBooking>>() {
      @Override
      @NonNull
      public List<UserBooking> call() {
        // Each emission is traced as its own child span, provided a span is active on the thread
        // running the query.
        final ISpan _span = Sentry.getSpan();
        ISpan _child = null;
        if (_span != null) {
          _child = _span.startChild("db.sql.room", "com.welrivex.yourparkingspace.data.database.dao.UserBookingDao");
        }
        // The flow query passes no cancellation signal, so a running read is not interrupted when
        // the collector cancels.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // The cursor is closed in finally whether the mapping succeeds or throws, so a bad row
        // does not leave it open.
        try {
          // Column lookups throw IllegalArgumentException if a column is missing from the result,
          // for example after a schema change without a matching migration.
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingId");
          final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
          final int _cursorIndexOfUberRides = CursorUtil.getColumnIndexOrThrow(_cursor, "uberRides");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMppId = CursorUtil.getColumnIndexOrThrow(_cursor, "mppId");
          final int _cursorIndexOfMppBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "mppBooking");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
          final int _cursorIndexOfPricePaidWithServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePaidWithServiceFee");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfHasReview = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReview");
          final int _cursorIndexOfReviewRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewRequired");
          final int _cursorIndexOfPostBookingInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "postBookingInfo");
          final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
          final int _cursorIndexOfShowLandlord = CursorUtil.getColumnIndexOrThrow(_cursor, "showLandlord");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfCancelledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledAt");
          final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
          final int _cursorIndexOfBillingIntervalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "billingIntervalCount");
          final int _cursorIndexOfNextBillingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextBillingDate");
          final int _cursorIndexOfIsPayByMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isPayByMobile");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfAdvert = CursorUtil.getColumnIndexOrThrow(_cursor, "advert");
          final int _cursorIndexOfVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle");
          final int _cursorIndexOfSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "space");
          final int _cursorIndexOfAllowedActions = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedActions");
          final int _cursorIndexOfMppQuoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "mppQuoteId");
          final int _cursorIndexOfPurchasedProductVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductVariants");
          final int _cursorIndexOfSeasonPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonPlan");
          // getCount sizes the list up front. An empty table gives an empty list, never null.
          final List<UserBooking> _result = new ArrayList<UserBooking>(_cursor.getCount());
          // Rows are visited in the order SQLite returns them. The query has no ORDER BY, so
          // callers cannot rely on any particular order.
          while (_cursor.moveToNext()) {
            final UserBooking _item;
            final String _tmpBookingId;
            _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
            final String _tmpUserEmail;
            _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
            final List<ExpressUserRide> _tmpUberRides;
            final String _tmp;
            // A NULL uberRides column stays null and parseRides is never called with null.
            if (_cursor.isNull(_cursorIndexOfUberRides)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUberRides);
            }
            if (_tmp == null) {
              _tmpUberRides = null;
            } else {
              _tmpUberRides = __converters.parseRides(_tmp);
            }
            final Booking _tmpBooking;
            final long _tmpId;
            // id has no isNull check, matching the primitive long always bound on insert.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMppId;
            if (_cursor.isNull(_cursorIndexOfMppId)) {
              _tmpMppId = null;
            } else {
              _tmpMppId = _cursor.getString(_cursorIndexOfMppId);
            }
            final boolean _tmpMppBooking;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMppBooking);
            _tmpMppBooking = _tmp_1 != 0;
            final BookingStatus _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              // Only non-NULL status text reaches the decoder, whose @NonNull parameter makes that
              // check necessary.
              _tmpStatus = __BookingStatus_decodeFromString(_cursor.getString(_cursorIndexOfStatus));
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final String _tmpServiceFee;
            if (_cursor.isNull(_cursorIndexOfServiceFee)) {
              _tmpServiceFee = null;
            } else {
              _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
            }
            final String _tmpPricePaidWithServiceFee;
            if (_cursor.isNull(_cursorIndexOfPricePaidWithServiceFee)) {
              _tmpPricePaidWithServiceFee = null;
            } else {
              _tmpPricePaidWithServiceFee = _cursor.getString(_cursorIndexOfPricePaidWithServiceFee);
            }
            final Currency _tmpCurrency;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCurrency);
            }
            // parseCurrency runs even when the column is NULL. If it returns null, the whole query
            // fails with IllegalStateException rather than skipping the row, so a bad currency in
            // one row breaks getAllBookings for every row.
            final Currency _tmp_4 = __converters.parseCurrency(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.welrivex.yourparkingspace.domain.models.Currency', but it was NULL.");
            } else {
              _tmpCurrency = _tmp_4;
            }
            final Date _tmpStart;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStart);
            }
            // start is required in the same way as currency. A NULL or unparseable stored date
            // ends the read with IllegalStateException. end, just below, may stay null.
            final Date _tmp_6 = __converters.parseDate(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpStart = _tmp_6;
            }
            final Date _tmpEnd;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfEnd);
            }
            // Unlike start, a null from parseDate is passed through, so Booking accepts a missing
            // end date.
            _tmpEnd = __converters.parseDate(_tmp_7);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Duration _tmpDuration;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDuration);
            }
            // parseDuration, parseAccess, parseAdvert, parseVehicle, parseSpace and parseActions
            // receive null for a NULL column, so each must accept null. Their results go to
            // Booking without any null check.
            _tmpDuration = __converters.parseDuration(_tmp_8);
            final boolean _tmpHasReview;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfHasReview);
            _tmpHasReview = _tmp_10 != 0;
            final boolean _tmpReviewRequired;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfReviewRequired);
            _tmpReviewRequired = _tmp_11 != 0;
            final String _tmpPostBookingInfo;
            if (_cursor.isNull(_cursorIndexOfPostBookingInfo)) {
              _tmpPostBookingInfo = null;
            } else {
              _tmpPostBookingInfo = _cursor.getString(_cursorIndexOfPostBookingInfo);
            }
            final Access _tmpAccess;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfAccess);
            }
            _tmpAccess = __converters.parseAccess(_tmp_12);
            final boolean _tmpShowLandlord;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfShowLandlord);
            _tmpShowLandlord = _tmp_13 != 0;
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            final String _tmpCancelledAt;
            if (_cursor.isNull(_cursorIndexOfCancelledAt)) {
              _tmpCancelledAt = null;
            } else {
              _tmpCancelledAt = _cursor.getString(_cursorIndexOfCancelledAt);
            }
            final String _tmpTerm;
            if (_cursor.isNull(_cursorIndexOfTerm)) {
              _tmpTerm = null;
            } else {
              _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
            }
            final Integer _tmpBillingIntervalCount;
            if (_cursor.isNull(_cursorIndexOfBillingIntervalCount)) {
              _tmpBillingIntervalCount = null;
            } else {
              // billingIntervalCount is boxed into an Integer so a NULL column can stay null
              // instead of becoming a number.
              _tmpBillingIntervalCount = _cursor.getInt(_cursorIndexOfBillingIntervalCount);
            }
            final String _tmpNextBillingDate;
            if (_cursor.isNull(_cursorIndexOfNextBillingDate)) {
              _tmpNextBillingDate = null;
            } else {
              _tmpNextBillingDate = _cursor.getString(_cursorIndexOfNextBillingDate);
            }
            final boolean _tmpIsPayByMobile;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsPayByMobile);
            _tmpIsPayByMobile = _tmp_14 != 0;
            final String _tmpQrCode;
            if (_cursor.isNull(_cursorIndexOfQrCode)) {
              _tmpQrCode = null;
            } else {
              _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            }
            final Advert _tmpAdvert;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfAdvert)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfAdvert);
            }
            _tmpAdvert = __converters.parseAdvert(_tmp_15);
            final Vehicle _tmpVehicle;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfVehicle)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfVehicle);
            }
            _tmpVehicle = __converters.parseVehicle(_tmp_16);
            final Space _tmpSpace;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfSpace)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfSpace);
            }
            _tmpSpace = __converters.parseSpace(_tmp_17);
            final Actions _tmpAllowedActions;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfAllowedActions)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfAllowedActions);
            }
            _tmpAllowedActions = __converters.parseActions(_tmp_18);
            final String _tmpMppQuoteId;
            if (_cursor.isNull(_cursorIndexOfMppQuoteId)) {
              _tmpMppQuoteId = null;
            } else {
              _tmpMppQuoteId = _cursor.getString(_cursorIndexOfMppQuoteId);
            }
            final List<PurchasedProductVariant> _tmpPurchasedProductVariants;
            final String _tmp_19;
            _tmp_19 = _cursor.getString(_cursorIndexOfPurchasedProductVariants);
            _tmpPurchasedProductVariants = __converters.parsePurchasedProductVariants(_tmp_19);
            final LtPlanType _tmpSeasonPlan;
            if (_cursor.isNull(_cursorIndexOfSeasonPlan)) {
              _tmpSeasonPlan = null;
            } else {
              _tmpSeasonPlan = __LtPlanType_decodeFromString(_cursor.getString(_cursorIndexOfSeasonPlan));
            }
            // Arguments are positional and must follow the order of the Booking constructor
            // parameters. Several are adjacent Strings, so a swap would compile and silently mix
            // fields.
            _tmpBooking = new Booking(_tmpId,_tmpMppId,_tmpMppBooking,_tmpStatus,_tmpValue,_tmpPrice,_tmpServiceFee,_tmpPricePaidWithServiceFee,_tmpCurrency,_tmpStart,_tmpEnd,_tmpCreatedAt,_tmpDuration,_tmpHasReview,_tmpReviewRequired,_tmpPostBookingInfo,_tmpAccess,_tmpShowLandlord,_tmpBarcode,_tmpCancelledAt,_tmpTerm,_tmpBillingIntervalCount,_tmpNextBillingDate,_tmpIsPayByMobile,_tmpQrCode,_tmpAdvert,_tmpVehicle,_tmpSpace,_tmpAllowedActions,_tmpMppQuoteId,_tmpPurchasedProductVariants,_tmpSeasonPlan);
            // bookingId and userEmail are read with getString and no isNull check, matching the
            // non-null binding on insert.
            _item = new UserBooking(_tmpBookingId,_tmpUserEmail,_tmpBooking,_tmpUberRides);
            _result.add(_item);
          }
          // A new list is built on each run, so a later emission never changes a list already
          // handed out.
          return _result;
        } finally {
          _cursor.close();
          if (_child != null) {
            _child.finish();
          }
        }
      }

      // The flow's query statement is reused on every emission and is released only when this
      // callable is finalized, not after each run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Removes only rows whose userEmail matches and leaves other users' bookings in place.
  @Override
  public Object clearBookingsForUser(final String userEmail,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        final ISpan _span = Sentry.getSpan();
        ISpan _child = null;
        if (_span != null) {
          _child = _span.startChild("db.sql.room", "com.welrivex.yourparkingspace.data.database.dao.UserBookingDao");
        }
        // The shared statement is acquired and bound before the transaction starts. The outer
        // finally returns it to the pool even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStatement.acquire();
        // The index starts at 1 because SQLite numbers its placeholders from 1.
        int _argIndex = 1;
        // The email must be non-null, since bindString is used with no null branch.
        _stmt.bindString(_argIndex, userEmail);
        try {
          // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
          // rolls the delete back.
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, and that count is discarded.
            // An email with no stored rows still succeeds and changes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_child != null) {
              _child.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_child != null) {
              _child.finish();
            }
          }
        } finally {
          __preparedStmtOfDeleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // One-shot lookup. The statement is bound before the callable runs and released after it, so
  // each call builds a fresh one.
  @Override
  public Object getBooking(final String bookingId,
      final Continuation<? super UserBooking> $completion) {
    final String _sql = "SELECT * FROM user_bookings WHERE bookingId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bookingId must be non-null, as it is bound with bindString.
    _statement.bindString(_argIndex, bookingId);
    // CoroutinesRoom.execute cancels this signal if the calling coroutine is cancelled while the
    // call is pending.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False means no transaction is opened around this single read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserBooking>() {
      @Override
      public UserBooking call() {
        final ISpan _span = Sentry.getSpan();
        ISpan _child = null;
        if (_span != null) {
          _child = _span.startChild("db.sql.room", "com.welrivex.yourparkingspace.data.database.dao.UserBookingDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once, before the row is read, so the mapping does
          // not depend on the column order that SELECT * returns.
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingId");
          final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
          final int _cursorIndexOfUberRides = CursorUtil.getColumnIndexOrThrow(_cursor, "uberRides");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMppId = CursorUtil.getColumnIndexOrThrow(_cursor, "mppId");
          final int _cursorIndexOfMppBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "mppBooking");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
          final int _cursorIndexOfPricePaidWithServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePaidWithServiceFee");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfHasReview = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReview");
          final int _cursorIndexOfReviewRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewRequired");
          final int _cursorIndexOfPostBookingInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "postBookingInfo");
          final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
          final int _cursorIndexOfShowLandlord = CursorUtil.getColumnIndexOrThrow(_cursor, "showLandlord");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfCancelledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledAt");
          final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
          final int _cursorIndexOfBillingIntervalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "billingIntervalCount");
          final int _cursorIndexOfNextBillingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextBillingDate");
          final int _cursorIndexOfIsPayByMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isPayByMobile");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfAdvert = CursorUtil.getColumnIndexOrThrow(_cursor, "advert");
          final int _cursorIndexOfVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle");
          final int _cursorIndexOfSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "space");
          final int _cursorIndexOfAllowedActions = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedActions");
          final int _cursorIndexOfMppQuoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "mppQuoteId");
          final int _cursorIndexOfPurchasedProductVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductVariants");
          final int _cursorIndexOfSeasonPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonPlan");
          final UserBooking _result;
          // Only the first matching row is mapped. When no row has this bookingId, the result is
          // null rather than an exception.
          if (_cursor.moveToFirst()) {
            final String _tmpBookingId;
            _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
            final String _tmpUserEmail;
            _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
            final List<ExpressUserRide> _tmpUberRides;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUberRides)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUberRides);
            }
            if (_tmp == null) {
              _tmpUberRides = null;
            } else {
              _tmpUberRides = __converters.parseRides(_tmp);
            }
            final Booking _tmpBooking;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMppId;
            if (_cursor.isNull(_cursorIndexOfMppId)) {
              _tmpMppId = null;
            } else {
              _tmpMppId = _cursor.getString(_cursorIndexOfMppId);
            }
            final boolean _tmpMppBooking;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMppBooking);
            _tmpMppBooking = _tmp_1 != 0;
            final BookingStatus _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = __BookingStatus_decodeFromString(_cursor.getString(_cursorIndexOfStatus));
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final String _tmpServiceFee;
            if (_cursor.isNull(_cursorIndexOfServiceFee)) {
              _tmpServiceFee = null;
            } else {
              _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
            }
            final String _tmpPricePaidWithServiceFee;
            if (_cursor.isNull(_cursorIndexOfPricePaidWithServiceFee)) {
              _tmpPricePaidWithServiceFee = null;
            } else {
              _tmpPricePaidWithServiceFee = _cursor.getString(_cursorIndexOfPricePaidWithServiceFee);
            }
            final Currency _tmpCurrency;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCurrency);
            }
            // As in the list reads, a currency that cannot be parsed ends the call with
            // IllegalStateException. Here that means getBooking throws instead of returning null
            // for a row that exists.
            final Currency _tmp_4 = __converters.parseCurrency(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.welrivex.yourparkingspace.domain.models.Currency', but it was NULL.");
            } else {
              _tmpCurrency = _tmp_4;
            }
            final Date _tmpStart;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStart);
            }
            final Date _tmp_6 = __converters.parseDate(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpStart = _tmp_6;
            }
            final Date _tmpEnd;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfEnd);
            }
            _tmpEnd = __converters.parseDate(_tmp_7);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Duration _tmpDuration;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDuration);
            }
            _tmpDuration = __converters.parseDuration(_tmp_8);
            final boolean _tmpHasReview;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfHasReview);
            _tmpHasReview = _tmp_10 != 0;
            final boolean _tmpReviewRequired;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfReviewRequired);
            _tmpReviewRequired = _tmp_11 != 0;
            final String _tmpPostBookingInfo;
            if (_cursor.isNull(_cursorIndexOfPostBookingInfo)) {
              _tmpPostBookingInfo = null;
            } else {
              _tmpPostBookingInfo = _cursor.getString(_cursorIndexOfPostBookingInfo);
            }
            final Access _tmpAccess;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfAccess);
            }
            _tmpAccess = __converters.parseAccess(_tmp_12);
            final boolean _tmpShowLandlord;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfShowLandlord);
            _tmpShowLandlord = _tmp_13 != 0;
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            final String _tmpCancelledAt;
            if (_cursor.isNull(_cursorIndexOfCancelledAt)) {
              _tmpCancelledAt = null;
            } else {
              _tmpCancelledAt = _cursor.getString(_cursorIndexOfCancelledAt);
            }
            final String _tmpTerm;
            if (_cursor.isNull(_cursorIndexOfTerm)) {
              _tmpTerm = null;
            } else {
              _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
            }
            final Integer _tmpBillingIntervalCount;
            if (_cursor.isNull(_cursorIndexOfBillingIntervalCount)) {
              _tmpBillingIntervalCount = null;
            } else {
              _tmpBillingIntervalCount = _cursor.getInt(_cursorIndexOfBillingIntervalCount);
            }
            final String _tmpNextBillingDate;
            if (_cursor.isNull(_cursorIndexOfNextBillingDate)) {
              _tmpNextBillingDate = null;
            } else {
              _tmpNextBillingDate = _cursor.getString(_cursorIndexOfNextBillingDate);
            }
            final boolean _tmpIsPayByMobile;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsPayByMobile);
            _tmpIsPayByMobile = _tmp_14 != 0;
            final String _tmpQrCode;
            if (_cursor.isNull(_cursorIndexOfQrCode)) {
              _tmpQrCode = null;
            } else {
              _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            }
            final Advert _tmpAdvert;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfAdvert)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfAdvert);
            }
            _tmpAdvert = __converters.parseAdvert(_tmp_15);
            final Vehicle _tmpVehicle;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfVehicle)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfVehicle);
            }
            _tmpVehicle = __converters.parseVehicle(_tmp_16);
            final Space _tmpSpace;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfSpace)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfSpace);
            }
            _tmpSpace = __converters.parseSpace(_tmp_17);
            final Actions _tmpAllowedActions;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfAllowedActions)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfAllowedActions);
            }
            _tmpAllowedActions = __converters.parseActions(_tmp_18);
            final String _tmpMppQuoteId;
            if (_cursor.isNull(_cursorIndexOfMppQuoteId)) {
              _tmpMppQuoteId = null;
            } else {
              _tmpMppQuoteId = _cursor.getString(_cursorIndexOfMppQuoteId);
            }
            final List<PurchasedProductVariant> _tmpPurchasedProductVariants;
            final String _tmp_19;
            _tmp_19 = _cursor.getString(_cursorIndexOfPurchasedProductVariants);
            _tmpPurchasedProductVariants = __converters.parsePurchasedProductVariants(_tmp_19);
            final LtPlanType _tmpSeasonPlan;
            if (_cursor.isNull(_cursorIndexOfSeasonPlan)) {
              _tmpSeasonPlan = null;
            } else {
              _tmpSeasonPlan = __LtPlanType_decodeFromString(_cursor.getString(_cursorIndexOfSeasonPlan));
            }
            // This is the same positional Booking construction as in the two list reads, so any
            // change to the Booking constructor must be made in all three places.
            _tmpBooking = new Booking(_tmpId,_tmpMppId,_tmpMppBooking,_tmpStatus,_tmpValue,_tmpPrice,_tmpServiceFee,_tmpPricePaidWithServiceFee,_tmpCurrency,_tmpStart,_tmpEnd,_tmpCreatedAt,_tmpDuration,_tmpHasReview,_tmpReviewRequired,_tmpPostBookingInfo,_tmpAccess,_tmpShowLandlord,_tmpBarcode,_tmpCancelledAt,_tmpTerm,_tmpBillingIntervalCount,_tmpNextBillingDate,_tmpIsPayByMobile,_tmpQrCode,_tmpAdvert,_tmpVehicle,_tmpSpace,_tmpAllowedActions,_tmpMppQuoteId,_tmpPurchasedProductVariants,_tmpSeasonPlan);
            _result = new UserBooking(_tmpBookingId,_tmpUserEmail,_tmpBooking,_tmpUberRides);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_child != null) {
            _child.finish();
          }
          // Released in the finally block because this statement serves exactly one call. A second
          // run of the callable would find it already released.
          _statement.release();
        }
      }
    }, $completion);
  }

  // The interface method's own calls to this DAO join the surrounding transaction, so they commit
  // or roll back together.
  @Override
  public Object clearOldBookingsAndInsertFreshBookingsForUser(final String email,
      final List<UserBooking> newBookings, final Continuation<? super Unit> $completion) {
    // Runs the interface's default implementation inside a single transaction
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserBookingDao.DefaultImpls.clearOldBookingsAndInsertFreshBookingsForUser(UserBookingDao_Impl.this, email, newBookings, __cont), $completion);
  }

  // Batch form of insertBooking with the same replace-on-clash rule.
  @Override
  public Object insertBookings(final List<UserBooking> bookings,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // One span covers the whole batch, not one span per booking.
        final ISpan _span = Sentry.getSpan();
        ISpan _child = null;
        if (_span != null) {
          _child = _span.startChild("db.sql.room", "com.welrivex.yourparkingspace.data.database.dao.UserBookingDao");
        }
        __db.beginTransaction();
        // The adapter compiles its statement once and rebinds it for each element of the list.
        try {
          // The whole list is written in one transaction, so a failure on any element rolls back
          // every row written before it. An empty list writes nothing and still commits.
          __insertionAdapterOfUserBooking.insert(bookings);
          // Reached only after every element is inserted. If two elements clash on the key, the
          // later one's values are what stays stored, because each insert replaces the row before
          // it.
          __db.setTransactionSuccessful();
          if (_child != null) {
            _child.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_child != null) {
            _child.finish();
          }
        }
      }
    }, $completion);
  }

  // Same SQL and row mapping as allBookingsFlow, but run once: the statement is released in
  // finally, and nothing watches the table afterward.
  @Override
  public Object getAllBookings(final Continuation<? super List<UserBooking>> $completion) {
    final String _sql = "SELECT * FROM user_bookings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserBooking>>() {
      @Override
      @NonNull
      public List<UserBooking> call() {
        final ISpan _span = Sentry.getSpan();
        ISpan _child = null;
        if (_span != null) {
          _child = _span.startChild("db.sql.room", "com.welrivex.yourparkingspace.data.database.dao.UserBookingDao");
        }
        // The flow query passes no cancellation signal, so a running read is not interrupted when
        // the collector cancels.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookups throw IllegalArgumentException if a column is missing from the result,
          // for example after a schema change without a matching migration.
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingId");
          final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
          final int _cursorIndexOfUberRides = CursorUtil.getColumnIndexOrThrow(_cursor, "uberRides");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMppId = CursorUtil.getColumnIndexOrThrow(_cursor, "mppId");
          final int _cursorIndexOfMppBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "mppBooking");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
          final int _cursorIndexOfPricePaidWithServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePaidWithServiceFee");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfHasReview = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReview");
          final int _cursorIndexOfReviewRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewRequired");
          final int _cursorIndexOfPostBookingInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "postBookingInfo");
          final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
          final int _cursorIndexOfShowLandlord = CursorUtil.getColumnIndexOrThrow(_cursor, "showLandlord");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfCancelledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledAt");
          final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
          final int _cursorIndexOfBillingIntervalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "billingIntervalCount");
          final int _cursorIndexOfNextBillingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextBillingDate");
          final int _cursorIndexOfIsPayByMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isPayByMobile");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfAdvert = CursorUtil.getColumnIndexOrThrow(_cursor, "advert");
          final int _cursorIndexOfVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle");
          final int _cursorIndexOfSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "space");
          final int _cursorIndexOfAllowedActions = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedActions");
          final int _cursorIndexOfMppQuoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "mppQuoteId");
          final int _cursorIndexOfPurchasedProductVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductVariants");
          final int _cursorIndexOfSeasonPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonPlan");
          // getCount sizes the list up front. An empty table gives an empty list, never null.
          final List<UserBooking> _result = new ArrayList<UserBooking>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserBooking _item;
            final String _tmpBookingId;
            _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
            final String _tmpUserEmail;
            _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
            final List<ExpressUserRide> _tmpUberRides;
            final String _tmp;
            // A NULL uberRides column stays null and parseRides is never called with null.
            if (_cursor.isNull(_cursorIndexOfUberRides)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUberRides);
            }
            if (_tmp == null) {
              _tmpUberRides = null;
            } else {
              _tmpUberRides = __converters.parseRides(_tmp);
            }
            final Booking _tmpBooking;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMppId;
            if (_cursor.isNull(_cursorIndexOfMppId)) {
              _tmpMppId = null;
            } else {
              _tmpMppId = _cursor.getString(_cursorIndexOfMppId);
            }
            final boolean _tmpMppBooking;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMppBooking);
            _tmpMppBooking = _tmp_1 != 0;
            final BookingStatus _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              // Because the whole list is built inside one call, a row with an unknown status name
              // fails getAllBookings outright, with no partial list returned.
              _tmpStatus = __BookingStatus_decodeFromString(_cursor.getString(_cursorIndexOfStatus));
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final String _tmpServiceFee;
            if (_cursor.isNull(_cursorIndexOfServiceFee)) {
              _tmpServiceFee = null;
            } else {
              _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
            }
            final String _tmpPricePaidWithServiceFee;
            if (_cursor.isNull(_cursorIndexOfPricePaidWithServiceFee)) {
              _tmpPricePaidWithServiceFee = null;
            } else {
              _tmpPricePaidWithServiceFee = _cursor.getString(_cursorIndexOfPricePaidWithServiceFee);
            }
            final Currency _tmpCurrency;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCurrency);
            }
            // parseCurrency runs even when the column is NULL. If it returns null, the whole query
            // fails with IllegalStateException rather than skipping the row, so a bad currency in
            // one row breaks getAllBookings for every row.
            final Currency _tmp_4 = __converters.parseCurrency(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.welrivex.yourparkingspace.domain.models.Currency', but it was NULL.");
            } else {
              _tmpCurrency = _tmp_4;
            }
            final Date _tmpStart;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStart);
            }
            // start is required in the same way as currency. A NULL or unparseable stored date
            // ends the read with IllegalStateException. end, just below, may stay null.
            final Date _tmp_6 = __converters.parseDate(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpStart = _tmp_6;
            }
            final Date _tmpEnd;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfEnd);
            }
            // Unlike start, a null from parseDate is passed through, so Booking accepts a missing
            // end date.
            _tmpEnd = __converters.parseDate(_tmp_7);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Duration _tmpDuration;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDuration);
            }
            _tmpDuration = __converters.parseDuration(_tmp_8);
            final boolean _tmpHasReview;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfHasReview);
            _tmpHasReview = _tmp_10 != 0;
            final boolean _tmpReviewRequired;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfReviewRequired);
            _tmpReviewRequired = _tmp_11 != 0;
            final String _tmpPostBookingInfo;
            if (_cursor.isNull(_cursorIndexOfPostBookingInfo)) {
              _tmpPostBookingInfo = null;
            } else {
              _tmpPostBookingInfo = _cursor.getString(_cursorIndexOfPostBookingInfo);
            }
            final Access _tmpAccess;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfAccess);
            }
            _tmpAccess = __converters.parseAccess(_tmp_12);
            final boolean _tmpShowLandlord;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfShowLandlord);
            _tmpShowLandlord = _tmp_13 != 0;
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            final String _tmpCancelledAt;
            if (_cursor.isNull(_cursorIndexOfCancelledAt)) {
              _tmpCancelledAt = null;
            } else {
              _tmpCancelledAt = _cursor.getString(_cursorIndexOfCancelledAt);
            }
            final String _tmpTerm;
            if (_cursor.isNull(_cursorIndexOfTerm)) {
              _tmpTerm = null;
            } else {
              _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
            }
            final Integer _tmpBillingIntervalCount;
            if (_cursor.isNull(_cursorIndexOfBillingIntervalCount)) {
              _tmpBillingIntervalCount = null;
            } else {
              _tmpBillingIntervalCount = _cursor.getInt(_cursorIndexOfBillingIntervalCount);
            }
            final String _tmpNextBillingDate;
            if (_cursor.isNull(_cursorIndexOfNextBillingDate)) {
              _tmpNextBillingDate = null;
            } else {
              _tmpNextBillingDate = _cursor.getString(_cursorIndexOfNextBillingDate);
            }
            final boolean _tmpIsPayByMobile;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsPayByMobile);
            _tmpIsPayByMobile = _tmp_14 != 0;
            final String _tmpQrCode;
            if (_cursor.isNull(_cursorIndexOfQrCode)) {
              _tmpQrCode = null;
            } else {
              _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            }
            final Advert _tmpAdvert;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfAdvert)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfAdvert);
            }
            _tmpAdvert = __converters.parseAdvert(_tmp_15);
            final Vehicle _tmpVehicle;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfVehicle)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfVehicle);
            }
            _tmpVehicle = __converters.parseVehicle(_tmp_16);
            final Space _tmpSpace;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfSpace)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfSpace);
            }
            _tmpSpace = __converters.parseSpace(_tmp_17);
            final Actions _tmpAllowedActions;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfAllowedActions)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfAllowedActions);
            }
            _tmpAllowedActions = __converters.parseActions(_tmp_18);
            final String _tmpMppQuoteId;
            if (_cursor.isNull(_cursorIndexOfMppQuoteId)) {
              _tmpMppQuoteId = null;
            } else {
              _tmpMppQuoteId = _cursor.getString(_cursorIndexOfMppQuoteId);
            }
            final List<PurchasedProductVariant> _tmpPurchasedProductVariants;
            final String _tmp_19;
            _tmp_19 = _cursor.getString(_cursorIndexOfPurchasedProductVariants);
            _tmpPurchasedProductVariants = __converters.parsePurchasedProductVariants(_tmp_19);
            final LtPlanType _tmpSeasonPlan;
            if (_cursor.isNull(_cursorIndexOfSeasonPlan)) {
              _tmpSeasonPlan = null;
            } else {
              _tmpSeasonPlan = __LtPlanType_decodeFromString(_cursor.getString(_cursorIndexOfSeasonPlan));
            }
            // Arguments are positional and must follow the order of the Booking constructor
            // parameters. Several are adjacent Strings, so a swap would compile and silently mix
            // fields.
            _tmpBooking = new Booking(_tmpId,_tmpMppId,_tmpMppBooking,_tmpStatus,_tmpValue,_tmpPrice,_tmpServiceFee,_tmpPricePaidWithServiceFee,_tmpCurrency,_tmpStart,_tmpEnd,_tmpCreatedAt,_tmpDuration,_tmpHasReview,_tmpReviewRequired,_tmpPostBookingInfo,_tmpAccess,_tmpShowLandlord,_tmpBarcode,_tmpCancelledAt,_tmpTerm,_tmpBillingIntervalCount,_tmpNextBillingDate,_tmpIsPayByMobile,_tmpQrCode,_tmpAdvert,_tmpVehicle,_tmpSpace,_tmpAllowedActions,_tmpMppQuoteId,_tmpPurchasedProductVariants,_tmpSeasonPlan);
            // bookingId and userEmail are read with getString and no isNull check, matching the
            // non-null binding on insert.
            _item = new UserBooking(_tmpBookingId,_tmpUserEmail,_tmpBooking,_tmpUberRides);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_child != null) {
            _child.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Deletes each listed booking by bookingId in one transaction. Bookings with no stored row are
  // skipped without error, and no tracing span is opened.
  @Override
  public Object deleteBookings(final List<UserBooking> bookings,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per element and returns the total number of rows
          // removed, which is discarded. A failure on one element rolls back every earlier delete
          // in the list.
          __deletionAdapterOfUserBooking.handleMultiple(bookings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Empties user_bookings for every user in one transaction. Unlike clearBookingsForUser, it opens
  // no tracing span.
  @Override
  public Object clearBookingsForAllUsers(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // The acquire and release order matches clearBookingsForUser; this statement has no
        // argument to bind.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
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
          __preparedStmtOfClearTable.release(_stmt);
        }
      }
    }, $completion);
  }

  // Statuses are stored by constant name, so the strings here and in the decoder must stay in
  // step.
  private String __BookingStatus_encodeToString(@NonNull final BookingStatus _value) {
    // Each known constant maps to its own name. The default branch is reached only by a constant
    // added to BookingStatus without a case here.
    switch (_value) {
      case ACTIVE: {
        return "ACTIVE";
      }
      case COMPLETED: {
        return "COMPLETED";
      }
      case CANCELLED: {
        return "CANCELLED";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Stored strings must exactly match one of the three names. Any other value, including a
  // lowercase one, throws IllegalArgumentException and fails the whole read. Renaming an enum
  // constant therefore breaks existing rows unless they are migrated.
  private BookingStatus __BookingStatus_decodeFromString(@NonNull final String value) {
    // A switch on a null String throws NullPointerException, which is why every caller checks
    // isNull before calling this.
    switch (value) {
      case "ACTIVE": {
        return com.welrivex.yourparkingspace.domain.models.booking.BookingStatus.ACTIVE;
      }
      case "COMPLETED": {
        return com.welrivex.yourparkingspace.domain.models.booking.BookingStatus.COMPLETED;
      }
      case "CANCELLED": {
        return com.welrivex.yourparkingspace.domain.models.booking.BookingStatus.CANCELLED;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }

  // Stores season plans by constant name, for example MON_FRI as "MON_FRI". A constant added to
  // LtPlanType without a case here would reach the default and make the insert throw and roll
  // back.
  private String __LtPlanType_encodeToString(@NonNull final LtPlanType _value) {
    switch (_value) {
      case MON_SUN: {
        return "MON_SUN";
      }
      case MON_FRI: {
        return "MON_FRI";
      }
      case ANY_3_DAYS: {
        return "ANY_3_DAYS";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Same rule as the status decoder: an unknown stored plan name throws and aborts the query
  // instead of yielding null. Null is handled only by the isNull check before the call.
  private LtPlanType __LtPlanType_decodeFromString(@NonNull final String value) {
    switch (value) {
      case "MON_SUN": {
        return com.welrivex.yourparkingspace.domain.models.LtPlanType.MON_SUN;
      }
      case "MON_FRI": {
        return com.welrivex.yourparkingspace.domain.models.LtPlanType.MON_FRI;
      }
      case "ANY_3_DAYS": {
        return com.welrivex.yourparkingspace.domain.models.LtPlanType.ANY_3_DAYS;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }

  // Empty because Converters is created directly in this class rather than supplied by the
  // database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList() is immutable, so a caller cannot add converters to the returned
    // list.
    return Collections.emptyList();
  }
}
