package unnamed

import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Exposes a [aG2] delegate.
 */
internal interface DelegateProvider {
    val delegate: SupportSQLiteOpenHelper
}
