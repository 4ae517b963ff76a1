/*
 * Room calls migrate when a version 3 database has to become version 4. The step is one DDL
 * statement, and its column types and nullability have to match what Room expects for the entity.
 */
package com.welrivex.yourparkingspace.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

// Auto-migration that adds the booking_expiry_alarms table
class AppDatabase_AutoMigration_3_4_Impl extends Migration {
  public AppDatabase_AutoMigration_3_4_Impl() {
    // The pair (3, 4) is the starting and ending schema version that this migration covers.
    super(3, 4);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // IF NOT EXISTS lets the statement succeed when the table is already present; siteId is the
    // only column left nullable.
    db.execSQL("CREATE TABLE IF NOT EXISTS `booking_expiry_alarms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestCode` INTEGER NOT NULL, `isMppBooking` INTEGER NOT NULL, `bookingId` TEXT NOT NULL, `siteId` INTEGER, `alarmTime` TEXT NOT NULL)");
  }
}
