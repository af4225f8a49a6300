/*
 * Room entity: each Price is one price_table row keyed by uid.
 */
package ipcm.calc.nprice.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The DAO ignores an insert whose uid already exists.
 */
@Entity(tableName = "price_table")
data class Price(@PrimaryKey val uid : Int, var fertprice: String? = null,
                 var npercent: String? = null, var price: String? = null, var isCustom: Boolean = false,
                 var description: String? = null)
