package ipcm.calc.nprice.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PriceDAO { // PriceDAO abstracts access to the database

    // getAllPrices() returns a flow of all prices
    @Query("SELECT * FROM price_table ORDER BY uid ASC")
    fun getAllPrices(): Flow<List<Price>>

    // Adding data to the price table
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(price: Price)

    // Deleting data in the price table
    @Delete
    suspend fun delete(price: Price)
}
