package ipcm.calc.nprice.database

import kotlinx.coroutines.flow.Flow

/**
 * The DAO's Flow emits the full sorted list again whenever price_table changes.
 */
class PriceRepository(private val priceDAO: PriceDAO) { // the repository manages the queries

    // returns a flow of all prices
    val allPrices: Flow<List<Price>> = priceDAO.getAllPrices()

    // inserts a price object into the price_table
    suspend fun insert(price: Price) {
        priceDAO.insert(price)
    }

    // deletes a particular price row
    suspend fun delete(price: Price) {
        priceDAO.delete(price)
    }
}
