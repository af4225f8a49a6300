package ipcm.calc.nprice.database

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class PriceApplication : Application() { // Application subclass holding the app-wide scope, database and repository

    /**
     * SupervisorJob stops one failing coroutine from cancelling the other coroutines in this
     * scope.
     */
    val applicationScope = CoroutineScope(SupervisorJob())

    val database by lazy { // database does not get created until it is accessed
        PriceRoomDatabase.getDatabase(this, applicationScope)
    }

    val repository by lazy {  //manage data for repository
        PriceRepository(database.priceDao())
    }
}
