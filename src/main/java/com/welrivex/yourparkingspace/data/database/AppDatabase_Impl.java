package com.welrivex.yourparkingspace.data.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.TooltipDaoImpl;
import unnamed.E10;
import unnamed.Fm;
import unnamed.HI2;
import unnamed.UserBookingDao;
import unnamed.Jh;
import unnamed.Kh;
import unnamed.UserBookingDaoImpl;
import unnamed.Lh;
import unnamed.N40;
import unnamed.BookingExpiryAlarmDao;
import unnamed.BookingExpiryAlarmDaoImpl;
import unnamed.Te2;
import unnamed.Ve2;
import unnamed.ZF2;
import unnamed.aG2;
import unnamed.iq1;
import unnamed.RecentSearchDao;
import unnamed.RecentSearchDaoImpl;
import unnamed.TooltipDao;

public final class AppDatabase_Impl extends AppDatabase {

    public volatile UserBookingDao bookingDao;

    public volatile BookingExpiryAlarmDao alarmDao;

    public volatile RecentSearchDao recentSearchDao;

    public volatile TooltipDao tooltipDao;

    // Builds the open helper that creates, drops and validates the schema (version 8).
    @Override
    public aG2 h(N40 configuration) {
        final Ve2 _openCallback = new Ve2(configuration, new Ve2.b(8) {
            @Override
            public void a(ZF2 db) {
                // Every column here must appear with the same type and nullability in the expected
                // maps built in g(). A mismatch makes even a freshly created database fail that
                // check.
                db.C("CREATE TABLE IF NOT EXISTS `user_bookings` (`bookingId` TEXT NOT NULL, `userEmail` TEXT NOT NULL, `uberRides` TEXT, `id` INTEGER NOT NULL, `mppId` TEXT, `mppBooking` INTEGER NOT NULL, `status` TEXT, `value` TEXT, `price` TEXT, `serviceFee` TEXT, `pricePaidWithServiceFee` TEXT, `currency` TEXT NOT NULL, `start` TEXT NOT NULL, `end` TEXT, `createdAt` TEXT, `duration` TEXT, `hasReview` INTEGER NOT NULL, `reviewRequired` INTEGER NOT NULL, `postBookingInfo` TEXT, `access` TEXT, `showLandlord` INTEGER NOT NULL, `barcode` TEXT, `cancelledAt` TEXT, `term` TEXT, `billingIntervalCount` INTEGER, `nextBillingDate` TEXT, `isPayByMobile` INTEGER NOT NULL, `qrCode` TEXT, `advert` TEXT, `vehicle` TEXT, `space` TEXT, `allowedActions` TEXT, `mppQuoteId` TEXT, `purchasedProductVariants` TEXT NOT NULL, `seasonPlan` TEXT, PRIMARY KEY(`bookingId`))");
                db.C("CREATE TABLE IF NOT EXISTS `booking_expiry_alarms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestCode` INTEGER NOT NULL, `isMppBooking` INTEGER NOT NULL, `bookingId` TEXT NOT NULL, `siteId` INTEGER, `alarmTime` TEXT NOT NULL)");
                db.C("CREATE TABLE IF NOT EXISTS `recent_searches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rentalType` TEXT NOT NULL, `searchedAt` TEXT NOT NULL, `location` TEXT, `name` TEXT NOT NULL, `searchResultType` TEXT NOT NULL, `place` TEXT, `spaceDetails` TEXT, `mppSpaceDetails` TEXT)");
                // SQLite treats NULLs as distinct in a unique index. Rows with a null location can
                // therefore repeat for the same rentalType, while a non-null location and
                // rentalType pair can appear only once.
                db.C("CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_searches_location_rentalType` ON `recent_searches` (`location`, `rentalType`)");
                db.C("CREATE TABLE IF NOT EXISTS `tooltips` (`id` TEXT NOT NULL, `tipId` TEXT NOT NULL, `numberOfTimesUsed` INTEGER NOT NULL, `lastTimeShown` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.C("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The literal written here must stay identical to the first string passed after
                // the callback at the end of this constructor call. The fixed id 42 with INSERT OR
                // REPLACE keeps a single row however often creation runs.
                db.C("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '84e0fce39c634e7c78708909eb0eb169')");
            }

            @Override
            public void b(ZF2 db) {
                // Only the four data tables are dropped. room_master_table stays and is rewritten
                // on the next creation.
                db.C("DROP TABLE IF EXISTS `user_bookings`");
                db.C("DROP TABLE IF EXISTS `booking_expiry_alarms`");
                db.C("DROP TABLE IF EXISTS `recent_searches`");
                db.C("DROP TABLE IF EXISTS `tooltips`");
                // Registered callbacks run after the tables are gone. A null list means none are
                // notified.
                List<? extends Te2.b> _callbacks = AppDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (Te2.b _callback : _callbacks) {
                        _callback.b(db);
                    }
                }
            }

            @Override
            public void c(ZF2 db) {
                // With no callback list, this hook does nothing beyond the iteration check.
                List<? extends Te2.b> _callbacks = AppDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (Te2.b _callback : _callbacks) {
                        _callback.a(db);
                    }
                }
            }

            @Override
            public void d(ZF2 db) {
                // The field is assigned before x(db) and the callbacks run.
                AppDatabase_Impl.this.a = db;
                x(db);
                List<? extends Te2.b> _callbacks = AppDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (Te2.b _callback : _callbacks) {
                        _callback.c(db);
                    }
                }
            }

            // Intentionally does nothing for this schema.
            @Override
            public void e(ZF2 db) {
            }

            @Override
            public void f(ZF2 db) {
                E10.b(db);
            }

            @Override
            public Ve2.c g(ZF2 db) {
                // 35 is only the initial capacity hint and matches the 35 columns of
                // user_bookings. A wrong count still works, it just sizes the map differently.
                final HashMap<String, HI2.a> _columnsUserBookings = new HashMap<String, HI2.a>(35);
                // Each entry mirrors the CREATE statement. The third argument is true exactly for
                // NOT NULL columns, and the fourth is 1 only for the primary key column, here
                // bookingId. Changing a column means updating both places.
                _columnsUserBookings.put("bookingId", new HI2.a("bookingId", "TEXT", true, 1, null, 1));
                _columnsUserBookings.put("userEmail", new HI2.a("userEmail", "TEXT", true, 0, null, 1));
                _columnsUserBookings.put("uberRides", new HI2.a("uberRides", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("id", new HI2.a("id", "INTEGER", true, 0, null, 1));
                _columnsUserBookings.put("mppId", new HI2.a("mppId", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("mppBooking", new HI2.a("mppBooking", "INTEGER", true, 0, null, 1));
                _columnsUserBookings.put("status", new HI2.a("status", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("value", new HI2.a("value", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("price", new HI2.a("price", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("serviceFee", new HI2.a("serviceFee", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("pricePaidWithServiceFee", new HI2.a("pricePaidWithServiceFee", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("currency", new HI2.a("currency", "TEXT", true, 0, null, 1));
                _columnsUserBookings.put("start", new HI2.a("start", "TEXT", true, 0, null, 1));
                _columnsUserBookings.put("end", new HI2.a("end", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("createdAt", new HI2.a("createdAt", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("duration", new HI2.a("duration", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("hasReview", new HI2.a("hasReview", "INTEGER", true, 0, null, 1));
                _columnsUserBookings.put("reviewRequired", new HI2.a("reviewRequired", "INTEGER", true, 0, null, 1));
                _columnsUserBookings.put("postBookingInfo", new HI2.a("postBookingInfo", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("access", new HI2.a("access", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("showLandlord", new HI2.a("showLandlord", "INTEGER", true, 0, null, 1));
                _columnsUserBookings.put("barcode", new HI2.a("barcode", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("cancelledAt", new HI2.a("cancelledAt", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("term", new HI2.a("term", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("billingIntervalCount", new HI2.a("billingIntervalCount", "INTEGER", false, 0, null, 1));
                _columnsUserBookings.put("nextBillingDate", new HI2.a("nextBillingDate", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("isPayByMobile", new HI2.a("isPayByMobile", "INTEGER", true, 0, null, 1));
                _columnsUserBookings.put("qrCode", new HI2.a("qrCode", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("advert", new HI2.a("advert", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("vehicle", new HI2.a("vehicle", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("space", new HI2.a("space", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("allowedActions", new HI2.a("allowedActions", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("mppQuoteId", new HI2.a("mppQuoteId", "TEXT", false, 0, null, 1));
                _columnsUserBookings.put("purchasedProductVariants", new HI2.a("purchasedProductVariants", "TEXT", true, 0, null, 1));
                _columnsUserBookings.put("seasonPlan", new HI2.a("seasonPlan", "TEXT", false, 0, null, 1));
                // The expected description for this table lists no foreign keys and no indices,
                // unlike recent_searches.
                final HashSet<HI2.c> _foreignKeysUserBookings = new HashSet<HI2.c>(0);
                final HashSet<HI2.e> _indicesUserBookings = new HashSet<HI2.e>(0);
                final HI2 _infoUserBookings = new HI2("user_bookings", _columnsUserBookings, _foreignKeysUserBookings, _indicesUserBookings);
                final HI2 _existingUserBookings = HI2.a(db, "user_bookings");
                // The checks stop at the first table that differs, so later tables are not
                // compared. The message pairs the expected description with the one read from the
                // database for diagnosis.
                if (!_infoUserBookings.equals(_existingUserBookings)) {
                    return new Ve2.c(false, "user_bookings(com.welrivex.yourparkingspace.data.database.models.UserBooking).\n"
                            + " Expected:\n" + _infoUserBookings + "\n"
                            + " Found:\n" + _existingUserBookings);
                }
                // The expected description uses six columns, and id is the only primary key
                // column, matching the AUTOINCREMENT key in the CREATE statement.
                final HashMap<String, HI2.a> _columnsBookingExpiryAlarms = new HashMap<String, HI2.a>(6);
                _columnsBookingExpiryAlarms.put("id", new HI2.a("id", "INTEGER", true, 1, null, 1));
                _columnsBookingExpiryAlarms.put("requestCode", new HI2.a("requestCode", "INTEGER", true, 0, null, 1));
                _columnsBookingExpiryAlarms.put("isMppBooking", new HI2.a("isMppBooking", "INTEGER", true, 0, null, 1));
                _columnsBookingExpiryAlarms.put("bookingId", new HI2.a("bookingId", "TEXT", true, 0, null, 1));
                _columnsBookingExpiryAlarms.put("siteId", new HI2.a("siteId", "INTEGER", false, 0, null, 1));
                _columnsBookingExpiryAlarms.put("alarmTime", new HI2.a("alarmTime", "TEXT", true, 0, null, 1));
                final HashSet<HI2.c> _foreignKeysBookingExpiryAlarms = new HashSet<HI2.c>(0);
                final HashSet<HI2.e> _indicesBookingExpiryAlarms = new HashSet<HI2.e>(0);
                final HI2 _infoBookingExpiryAlarms = new HI2("booking_expiry_alarms", _columnsBookingExpiryAlarms, _foreignKeysBookingExpiryAlarms, _indicesBookingExpiryAlarms);
                final HI2 _existingBookingExpiryAlarms = HI2.a(db, "booking_expiry_alarms");
                if (!_infoBookingExpiryAlarms.equals(_existingBookingExpiryAlarms)) {
                    return new Ve2.c(false, "booking_expiry_alarms(com.welrivex.yourparkingspace.data.database.models.BookingExpiryAlarm).\n"
                            + " Expected:\n" + _infoBookingExpiryAlarms + "\n"
                            + " Found:\n" + _existingBookingExpiryAlarms);
                }
                final HashMap<String, HI2.a> _columnsRecentSearches = new HashMap<String, HI2.a>(9);
                _columnsRecentSearches.put("id", new HI2.a("id", "INTEGER", true, 1, null, 1));
                _columnsRecentSearches.put("rentalType", new HI2.a("rentalType", "TEXT", true, 0, null, 1));
                _columnsRecentSearches.put("searchedAt", new HI2.a("searchedAt", "TEXT", true, 0, null, 1));
                _columnsRecentSearches.put("location", new HI2.a("location", "TEXT", false, 0, null, 1));
                _columnsRecentSearches.put("name", new HI2.a("name", "TEXT", true, 0, null, 1));
                _columnsRecentSearches.put("searchResultType", new HI2.a("searchResultType", "TEXT", true, 0, null, 1));
                _columnsRecentSearches.put("place", new HI2.a("place", "TEXT", false, 0, null, 1));
                _columnsRecentSearches.put("spaceDetails", new HI2.a("spaceDetails", "TEXT", false, 0, null, 1));
                _columnsRecentSearches.put("mppSpaceDetails", new HI2.a("mppSpaceDetails", "TEXT", false, 0, null, 1));
                final HashSet<HI2.c> _foreignKeysRecentSearches = new HashSet<HI2.c>(0);
                final HashSet<HI2.e> _indicesRecentSearches = new HashSet<HI2.e>(1);
                // This must match the index created in the schema by name, uniqueness, column
                // order (location, then rentalType) and ASC ordering. Otherwise recent_searches
                // fails the check.
                _indicesRecentSearches.add(new HI2.e("index_recent_searches_location_rentalType", true, Arrays.asList("location", "rentalType"), Arrays.asList("ASC", "ASC")));
                final HI2 _infoRecentSearches = new HI2("recent_searches", _columnsRecentSearches, _foreignKeysRecentSearches, _indicesRecentSearches);
                final HI2 _existingRecentSearches = HI2.a(db, "recent_searches");
                if (!_infoRecentSearches.equals(_existingRecentSearches)) {
                    return new Ve2.c(false, "recent_searches(com.welrivex.yourparkingspace.data.database.models.RecentSearch).\n"
                            + " Expected:\n" + _infoRecentSearches + "\n"
                            + " Found:\n" + _existingRecentSearches);
                }
                // tooltips uses a TEXT primary key, id, so the fourth argument is 1 only for that
                // column.
                final HashMap<String, HI2.a> _columnsTooltips = new HashMap<String, HI2.a>(4);
                _columnsTooltips.put("id", new HI2.a("id", "TEXT", true, 1, null, 1));
                _columnsTooltips.put("tipId", new HI2.a("tipId", "TEXT", true, 0, null, 1));
                _columnsTooltips.put("numberOfTimesUsed", new HI2.a("numberOfTimesUsed", "INTEGER", true, 0, null, 1));
                _columnsTooltips.put("lastTimeShown", new HI2.a("lastTimeShown", "INTEGER", true, 0, null, 1));
                final HashSet<HI2.c> _foreignKeysTooltips = new HashSet<HI2.c>(0);
                final HashSet<HI2.e> _indicesTooltips = new HashSet<HI2.e>(0);
                final HI2 _infoTooltips = new HI2("tooltips", _columnsTooltips, _foreignKeysTooltips, _indicesTooltips);
                final HI2 _existingTooltips = HI2.a(db, "tooltips");
                if (!_infoTooltips.equals(_existingTooltips)) {
                    return new Ve2.c(false, "tooltips(com.welrivex.yourparkingspace.data.database.models.TooltipDb).\n"
                            + " Expected:\n" + _infoTooltips + "\n"
                            + " Found:\n" + _existingTooltips);
                }
                // Reached only when all four tables match their expected descriptions.
                return new Ve2.c(true, null);
            }
        }, "84e0fce39c634e7c78708909eb0eb169", "317931b66db6d1f76b1623ac9cbda750");
        final aG2.b _sqliteConfig = aG2.b.a(configuration.a).d(configuration.b).c(_openCallback).b();
        return configuration.c.a(_sqliteConfig);
    }

    @Override
    public androidx.room.d g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Every table defined in the schema is listed here by name. A table created above but left
        // out of this list would not be passed to this object. There are no shadow tables or
        // views.
        return new androidx.room.d(this, _shadowTablesMap, _viewTables, "user_bookings", "booking_expiry_alarms", "recent_searches", "tooltips");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> q() {
        // Each DAO interface maps to the class list supplied by its implementation. All four DAOs
        // have an entry.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(UserBookingDao.class, UserBookingDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BookingExpiryAlarmDao.class, BookingExpiryAlarmDaoImpl.getRequiredTypes());
        _typeConvertersMap.put(RecentSearchDao.class, RecentSearchDaoImpl.getEmptyClassList());
        _typeConvertersMap.put(TooltipDao.class, TooltipDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends Fm>> p() {
        // The returned set is always empty.
        final HashSet<Class<? extends Fm>> _autoMigrationSpecsSet = new HashSet<Class<? extends Fm>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<iq1> j(
            Map<Class<? extends Fm>, Fm> autoMigrationSpecs) {
        // The three objects are returned in the order they are added.
        final List<iq1> _autoMigrations = new ArrayList<iq1>();
        _autoMigrations.add(new Jh());
        _autoMigrations.add(new Kh());
        _autoMigrations.add(new Lh());
        return _autoMigrations;
    }

    @Override
    public UserBookingDao spaceDao() {
        // Fast path without locking. The volatile field ensures a non-null read sees a fully
        // constructed instance.
        if (bookingDao != null) {
            return bookingDao;
        } else {
            synchronized(this) {
                // Re-checked under the lock so that two threads passing the first check still
                // create only one UserBookingDaoImpl.
                if(bookingDao == null) {
                    bookingDao = new UserBookingDaoImpl(this);
                }
                return bookingDao;
            }
        }
    }

    @Override
    public BookingExpiryAlarmDao alarmDao() {
        // Same double-checked pattern as spaceDao(). One BookingExpiryAlarmDaoImpl is shared per
        // database instance.
        if (alarmDao != null) {
            return alarmDao;
        } else {
            synchronized(this) {
                if(alarmDao == null) {
                    alarmDao = new BookingExpiryAlarmDaoImpl(this);
                }
                return alarmDao;
            }
        }
    }

    @Override
    public RecentSearchDao rideDao() {
        // Same double-checked pattern. One RecentSearchDaoImpl is created lazily and reused.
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
    public TooltipDao recentSearchDao() {
        // Same double-checked pattern. This method returns the shared TooltipDaoImpl.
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
