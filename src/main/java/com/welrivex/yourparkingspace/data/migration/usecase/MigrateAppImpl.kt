/*
 * Runs AppMigrator.migrate as a Completable. fromCallable waits for a subscription before
 * migrating and reports a thrown exception as onError.
 */
package com.welrivex.yourparkingspace.data.migration.usecase

import com.welrivex.yourparkingspace.data.migration.AppMigrator
import com.welrivex.yourparkingspace.domain.migration.MigrateApp
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class MigrateAppImpl @Inject constructor(private val migrator: AppMigrator) : MigrateApp {
    override fun execute(): Completable = Completable.fromCallable { migrator.migrate() }
}
