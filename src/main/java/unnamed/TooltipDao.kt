package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welrivex.yourparkingspace.data.database.models.TooltipDb

/**
 * Usage counts of tooltips and tooltip events, one row per key.
 */
@Dao
interface TooltipDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(tooltip: TooltipDb)

    @Query("SELECT * FROM tooltips WHERE id = :key")
    suspend fun getTooltipDb(key: String): TooltipDb?

    @Query("DELETE FROM tooltips")
    suspend fun deleteAll()
}
