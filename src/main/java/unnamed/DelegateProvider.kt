package unnamed

import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Exposes a [SupportSQLiteOpenHelper] delegate.
 */
internal interface DelegateProvider {
    val delegate: SupportSQLiteOpenHelper
}
