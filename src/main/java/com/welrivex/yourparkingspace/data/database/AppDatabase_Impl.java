/*
 * Sets up the app's Room database, which holds four tables: user bookings, booking expiry alarms,
 * recent searches and tooltips. The open helper built in createOpenHelper creates or drops those
 * tables and checks an existing file's schema against column lists written out here. It also
 * passes open and destructive-migration events to the registered callbacks. The other overrides
 * give Room the invalidation tracker, the converter and auto-migration needs, and a wipe of all
 * rows. Each DAO getter creates its implementation once on first use, under a lock, and stores it
 * in a volatile field that later calls return.
 */
package com.welrivex.yourparkingspace.data.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welrivex.yourparkingspace.data.database.dao.BookingExpiryAlarmDao;
import com.welrivex.yourparkingspace.data.database.dao.BookingExpiryAlarmDao_Impl;
import com.welrivex.yourparkingspace.data.database.dao.UserBookingDao;
import com.welrivex.yourparkingspace.data.database.dao.UserBookingDao_Impl;

import unnamed.RecentSearchDao;
import unnamed.RecentSearchDaoImpl;
import unnamed.TooltipDao;
import unnamed.TooltipDaoImpl;

/**
 * Every table name appears in four places here: createAllTables, dropAllTables, onValidateSchema,
 * and the tracker and delete lists. Adding or renaming a table means changing all of them
 * together.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile so that a DAO set inside the lock in spaceDao is fully visible to threads that read
     * it on the unlocked fast path. Without it, the double-checked lock could hand out an object
     * that is not fully built.
     */
    public volatile UserBookingDao bookingDao;

    /**
     * Same lazy, lock-guarded pattern as bookingDao, filled in by alarmDao().
     */
    public volatile BookingExpiryAlarmDao alarmDao;

    /**
     * Filled in once by recentSearchDao() under the instance lock.
     */
    public volatile RecentSearchDao recentSearchDao;

    /**
     * Filled in once by tooltipDao() under the instance lock.
     */
    public volatile TooltipDao tooltipDao;

    // Builds the open helper that creates, drops and validates the schema (version 8).
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // The 8 is the schema version the helper reports. The two strings passed after the
        // delegate go to RoomOpenHelper with it, and the first must match the value that
        // createAllTables writes into room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // The column list and nullability here must match the expected TableInfo in
                // onValidateSchema exactly, or opening an existing file fails validation.
                // bookingId is the only primary key, so saving a booking with an existing
                // bookingId hits that row's key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_bookings` (`bookingId` TEXT NOT NULL, `userEmail` TEXT NOT NULL, `uberRides` TEXT, `id` INTEGER NOT NULL, `mppId` TEXT, `mppBooking` INTEGER NOT NULL, `status` TEXT, `value` TEXT, `price` TEXT, `serviceFee` TEXT, `pricePaidWithServiceFee` TEXT, `currency` TEXT NOT NULL, `start` TEXT NOT NULL, `end` TEXT, `createdAt` TEXT, `duration` TEXT, `hasReview` INTEGER NOT NULL, `reviewRequired` INTEGER NOT NULL, `postBookingInfo` TEXT, `access` TEXT, `showLandlord` INTEGER NOT NULL, `barcode` TEXT, `cancelledAt` TEXT, `term` TEXT, `billingIntervalCount` INTEGER, `nextBillingDate` TEXT, `isPayByMobile` INTEGER NOT NULL, `qrCode` TEXT, `advert` TEXT, `vehicle` TEXT, `space` TEXT, `allowedActions` TEXT, `mppQuoteId` TEXT, `purchasedProductVariants` TEXT NOT NULL, `seasonPlan` TEXT, PRIMARY KEY(`bookingId`))");
                // AUTOINCREMENT lets SQLite assign ids on insert and never reuse a deleted row's
                // id. siteId is the only nullable column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `booking_expiry_alarms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestCode` INTEGER NOT NULL, `isMppBooking` INTEGER NOT NULL, `bookingId` TEXT NOT NULL, `siteId` INTEGER, `alarmTime` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `recent_searches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rentalType` TEXT NOT NULL, `searchedAt` TEXT NOT NULL, `location` TEXT, `name` TEXT NOT NULL, `searchResultType` TEXT NOT NULL, `place` TEXT, `spaceDetails` TEXT, `mppSpaceDetails` TEXT)");
                // Unique on the pair (location, rentalType), so a second search for the same place
                // and rental type hits this index. location is nullable, and SQLite treats NULLs
                // as distinct in unique indexes, so rows with a null location never clash here.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_searches_location_rentalType` ON `recent_searches` (`location`, `rentalType`)");
                // Keyed by a text id rather than a generated number. Callers therefore supply id
                // themselves, and lastTimeShown is stored as an integer.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tooltips` (`id` TEXT NOT NULL, `tipId` TEXT NOT NULL, `numberOfTimesUsed` INTEGER NOT NULL, `lastTimeShown` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Room's bookkeeping table, which holds one row with the schema's identity hash.
                // It is created alongside the app tables so a fresh file is complete after one
                // pass.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 is the fixed key this table uses. INSERT OR REPLACE keeps it a single
                // row if the statement runs again. The hash string must stay identical to the one
                // passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '84e0fce39c634e7c78708909eb0eb169')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Drops only the four app tables, not room_master_table. The create step rewrites
                // that table's row with INSERT OR REPLACE.
                db.execSQL("DROP TABLE IF EXISTS `user_bookings`");
                db.execSQL("DROP TABLE IF EXISTS `booking_expiry_alarms`");
                db.execSQL("DROP TABLE IF EXISTS `recent_searches`");
                db.execSQL("DROP TABLE IF EXISTS `tooltips`");
                // mCallbacks may be null when no callbacks were registered, so each hook checks
                // before looping. Listeners learn about the data loss only after the tables are
                // gone.
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // Only forwards the event. The tables already exist, because createAllTables runs
                // before onCreate during a fresh create.
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The field is assigned before internalInitInvalidationTracker(db) and the callbacks run.
                mDatabase = db;
                // The tracker needs the open database to set up its change tracking, so it runs
                // before user callbacks. A callback that writes rows is then already seen by
                // observers.
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Clears any FTS sync triggers before a migration runs, so the migration's table
                // changes don't trip them.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // One map entry per column, 35 in all, matching the CREATE statement above. In
                // each TableInfo.Column the boolean means NOT NULL, and the number is the column's
                // position in the primary key, where 0 means it is not part of the key.
                final HashMap<String, TableInfo.Column> _columnsUserBookings = new HashMap<String, TableInfo.Column>(35);
                // Worked case: true and 1 mean bookingId is NOT NULL and the first and only
                // primary-key column, matching PRIMARY KEY(`bookingId`).
                _columnsUserBookings.put("bookingId", new TableInfo.Column("bookingId", "TEXT", true, 1, null, 1));
                _columnsUserBookings.put("userEmail", new TableInfo.Column("userEmail", "TEXT", true, 0, null, 1));
                _columnsUserBookings.put("uberRides", new TableInfo.Column("uberRides", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsUserBookings.put("mppId", new TableInfo.Column("mppId", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("mppBooking", new TableInfo.Column("mppBooking", "INTEGER", true, 0, null, 1));
                _columnsUserBookings.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("serviceFee", new TableInfo.Column("serviceFee", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("pricePaidWithServiceFee", new TableInfo.Column("pricePaidWithServiceFee", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
                _columnsUserBookings.put("start", new TableInfo.Column("start", "TEXT", true, 0, null, 1));
                _columnsUserBookings.put("end", new TableInfo.Column("end", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("hasReview", new TableInfo.Column("hasReview", "INTEGER", true, 0, null, 1));
                _columnsUserBookings.put("reviewRequired", new TableInfo.Column("reviewRequired", "INTEGER", true, 0, null, 1));
                _columnsUserBookings.put("postBookingInfo", new TableInfo.Column("postBookingInfo", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("access", new TableInfo.Column("access", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("showLandlord", new TableInfo.Column("showLandlord", "INTEGER", true, 0, null, 1));
                _columnsUserBookings.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("cancelledAt", new TableInfo.Column("cancelledAt", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("term", new TableInfo.Column("term", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("billingIntervalCount", new TableInfo.Column("billingIntervalCount", "INTEGER", false, 0, null, 1));
                _columnsUserBookings.put("nextBillingDate", new TableInfo.Column("nextBillingDate", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("isPayByMobile", new TableInfo.Column("isPayByMobile", "INTEGER", true, 0, null, 1));
                _columnsUserBookings.put("qrCode", new TableInfo.Column("qrCode", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("advert", new TableInfo.Column("advert", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("vehicle", new TableInfo.Column("vehicle", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("space", new TableInfo.Column("space", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("allowedActions", new TableInfo.Column("allowedActions", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("mppQuoteId", new TableInfo.Column("mppQuoteId", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("purchasedProductVariants", new TableInfo.Column("purchasedProductVariants", "TEXT", true, 0, null, 1));
                _columnsUserBookings.put("seasonPlan", new TableInfo.Column("seasonPlan", "TEXT", false, 0, null, 1));
                // Empty sets because user_bookings declares no foreign keys and no indices. An
                // index added to the CREATE statement without also adding it here would fail
                // validation.
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserBookings = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserBookings = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserBookings = new TableInfo("user_bookings", _columnsUserBookings, _foreignKeysUserBookings, _indicesUserBookings);
                // Reads the real columns, keys and indices from the open file, so comparing it
                // with the expected TableInfo catches any drift.
                final TableInfo _existingUserBookings = TableInfo.read(db, "user_bookings");
                // Checks stop at the first table that differs. The failed result carries expected
                // and found dumps for that one table, and the tables after it are not checked.
                if (!_infoUserBookings.equals(_existingUserBookings)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_bookings(com.welrivex.yourparkingspace.data.database.models.UserBooking).\n"
                            + " Expected:\n" + _infoUserBookings + "\n"
                            + " Found:\n" + _existingUserBookings);
                }
                // Six columns, matching booking_expiry_alarms. Only siteId is nullable, so a
                // stored alarm row always has a bookingId and an alarmTime.
                final HashMap<String, TableInfo.Column> _columnsBookingExpiryAlarms = new HashMap<String, TableInfo.Column>(6);
                // The autoincrement id is primary-key position 1 and NOT NULL, as the CREATE
                // statement declares.
                _columnsBookingExpiryAlarms.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBookingExpiryAlarms.put("requestCode", new TableInfo.Column("requestCode", "INTEGER", true, 0, null, 1));
                _columnsBookingExpiryAlarms.put("isMppBooking", new TableInfo.Column("isMppBooking", "INTEGER", true, 0, null, 1));
                _columnsBookingExpiryAlarms.put("bookingId", new TableInfo.Column("bookingId", "TEXT", true, 0, null, 1));
                _columnsBookingExpiryAlarms.put("siteId", new TableInfo.Column("siteId", "INTEGER", false, 0, null, 1));
                _columnsBookingExpiryAlarms.put("alarmTime", new TableInfo.Column("alarmTime", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookingExpiryAlarms = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookingExpiryAlarms = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookingExpiryAlarms = new TableInfo("booking_expiry_alarms", _columnsBookingExpiryAlarms, _foreignKeysBookingExpiryAlarms, _indicesBookingExpiryAlarms);
                final TableInfo _existingBookingExpiryAlarms = TableInfo.read(db, "booking_expiry_alarms");
                if (!_infoBookingExpiryAlarms.equals(_existingBookingExpiryAlarms)) {
                    return new RoomOpenHelper.ValidationResult(false, "booking_expiry_alarms(com.welrivex.yourparkingspace.data.database.models.BookingExpiryAlarm).\n"
                            + " Expected:\n" + _infoBookingExpiryAlarms + "\n"
                            + " Found:\n" + _existingBookingExpiryAlarms);
                }
                // Nine columns. location, place, spaceDetails and mppSpaceDetails are the only
                // nullable ones, and the others must be set on every row.
                final HashMap<String, TableInfo.Column> _columnsRecentSearches = new HashMap<String, TableInfo.Column>(9);
                _columnsRecentSearches.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsRecentSearches.put("rentalType", new TableInfo.Column("rentalType", "TEXT", true, 0, null, 1));
                _columnsRecentSearches.put("searchedAt", new TableInfo.Column("searchedAt", "TEXT", true, 0, null, 1));
                _columnsRecentSearches.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
                _columnsRecentSearches.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsRecentSearches.put("searchResultType", new TableInfo.Column("searchResultType", "TEXT", true, 0, null, 1));
                _columnsRecentSearches.put("place", new TableInfo.Column("place", "TEXT", false, 0, null, 1));
                _columnsRecentSearches.put("spaceDetails", new TableInfo.Column("spaceDetails", "TEXT", false, 0, null, 1));
                _columnsRecentSearches.put("mppSpaceDetails", new TableInfo.Column("mppSpaceDetails", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearches = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecentSearches = new HashSet<TableInfo.Index>(1);
                // The expected index must match the real one in name, uniqueness, column order
                // (location, then rentalType) and ascending sort. Any one difference fails
                // validation.
                _indicesRecentSearches.add(new TableInfo.Index("index_recent_searches_location_rentalType", true, Arrays.asList("location", "rentalType"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoRecentSearches = new TableInfo("recent_searches", _columnsRecentSearches, _foreignKeysRecentSearches, _indicesRecentSearches);
                final TableInfo _existingRecentSearches = TableInfo.read(db, "recent_searches");
                if (!_infoRecentSearches.equals(_existingRecentSearches)) {
                    return new RoomOpenHelper.ValidationResult(false, "recent_searches(com.welrivex.yourparkingspace.data.database.models.RecentSearch).\n"
                            + " Expected:\n" + _infoRecentSearches + "\n"
                            + " Found:\n" + _existingRecentSearches);
                }
                // Four columns, all NOT NULL, with the text id as the sole primary-key column.
                final HashMap<String, TableInfo.Column> _columnsTooltips = new HashMap<String, TableInfo.Column>(4);
                _columnsTooltips.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsTooltips.put("tipId", new TableInfo.Column("tipId", "TEXT", true, 0, null, 1));
                _columnsTooltips.put("numberOfTimesUsed", new TableInfo.Column("numberOfTimesUsed", "INTEGER", true, 0, null, 1));
                _columnsTooltips.put("lastTimeShown", new TableInfo.Column("lastTimeShown", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTooltips = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTooltips = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTooltips = new TableInfo("tooltips", _columnsTooltips, _foreignKeysTooltips, _indicesTooltips);
                final TableInfo _existingTooltips = TableInfo.read(db, "tooltips");
                if (!_infoTooltips.equals(_existingTooltips)) {
                    return new RoomOpenHelper.ValidationResult(false, "tooltips(com.welrivex.yourparkingspace.data.database.models.TooltipDb).\n"
                            + " Expected:\n" + _infoTooltips + "\n"
                            + " Found:\n" + _existingTooltips);
                }
                // Reached only when all four tables matched, so an existing file is accepted as
                // is.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "84e0fce39c634e7c78708909eb0eb169", "317931b66db6d1f76b1623ac9cbda750");
        // configuration.name is the database file name. The callback built above is what runs
        // create, migrate, validate and open against that file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The factory comes from the configuration, so whoever builds the database decides which
        // SQLite helper implementation backs it.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Deleting every row does blocking disk work, so a call from the main thread is rejected
        // before anything else happens.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes share one transaction, so either all tables are emptied or, if one
            // statement throws, none are.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user_bookings`");
            _db.execSQL("DELETE FROM `booking_expiry_alarms`");
            _db.execSQL("DELETE FROM `recent_searches`");
            _db.execSQL("DELETE FROM `tooltips`");
            // Without this, endTransaction in the finally block would roll back the deletes.
            super.setTransactionSuccessful();
        } finally {
            // The cleanup runs in finally, so it also runs after a failed delete. The transaction
            // is ended first, because checkpoint and VACUUM are meant to run outside it.
            super.endTransaction();
            // A full WAL checkpoint moves deleted-page changes from the write-ahead log into the
            // main file before compacting. The cursor is closed at once because only the side
            // effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller already had one open, the
            // nested endTransaction leaves it active, and compaction is skipped rather than
            // throwing.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these four table names are watched. Queries observing a table left out of this list
        // would not be told when it changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_bookings", "booking_expiry_alarms", "recent_searches", "tooltips");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports, so Room can
        // check those converters were supplied when the database is built.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(UserBookingDao.class, UserBookingDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BookingExpiryAlarmDao.class, BookingExpiryAlarmDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(RecentSearchDao.class, RecentSearchDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(TooltipDao.class, TooltipDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returned empty, so the 3-to-4 auto-migration below needs no spec class and the
        // autoMigrationSpecs argument goes unused.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Only the 3 to 4 auto-migration is in the tree; the others of the schema history are not.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        // A new list is built on each call, so callers may change the result without affecting
        // later calls.
        _autoMigrations.add(new AppDatabase_AutoMigration_3_4_Impl());
        return _autoMigrations;
    }

    @Override
    public UserBookingDao spaceDao() {
        // Fast path with no lock once the DAO exists. Only the first callers, or threads that race
        // at startup, enter the synchronized block.
        if (bookingDao != null) {
            return bookingDao;
        } else {
            // Locks on the database instance itself, the same lock the other three getters use.
            // Concurrent first calls to different getters therefore wait on each other briefly.
            synchronized(this) {
                // Checked again inside the lock so that two threads passing the first check create
                // only one UserBookingDao_Impl.
                if(bookingDao == null) {
                    bookingDao = new UserBookingDao_Impl(this);
                }
                return bookingDao;
            }
        }
    }

    @Override
    public BookingExpiryAlarmDao alarmDao() {
        // Same double-checked pattern as spaceDao. The volatile read here is what makes the
        // unlocked return safe.
        if (alarmDao != null) {
            return alarmDao;
        } else {
            synchronized(this) {
                if(alarmDao == null) {
                    alarmDao = new BookingExpiryAlarmDao_Impl(this);
                }
                return alarmDao;
            }
        }
    }

    @Override
    public RecentSearchDao recentSearchDao() {
        // Returns the cached RecentSearchDaoImpl, or creates it under the instance lock on first
        // use.
        if (recentSearchDao != null) {
            return recentSearchDao;
        } else {
            synchronized(this) {
                if(recentSearchDao == null) {
                    recentSearchDao = new RecentSearchDaoImpl(this);
                }
                return recentSearchDao;
            }
        }
    }

    @Override
    public TooltipDao tooltipDao() {
        // Returns the cached TooltipDaoImpl, or creates it once under the instance lock. Every
        // later call gets the same object.
        if (tooltipDao != null) {
            return tooltipDao;
        } else {
            synchronized(this) {
                if(tooltipDao == null) {
                    tooltipDao = new TooltipDaoImpl(this);
                }
                return tooltipDao;
            }
        }
    }
}
