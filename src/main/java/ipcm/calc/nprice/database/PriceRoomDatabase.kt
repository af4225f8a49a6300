package ipcm.calc.nprice.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * With exportSchema false, Room writes no schema file, so there is no schema history to check
 * migrations against.
 */
@Database(entities = [Price::class], version = 5, exportSchema = false ) // entitites = the tables
abstract class PriceRoomDatabase: RoomDatabase() { // Room database holding the price table

    abstract fun priceDao(): PriceDAO // to access database you need an instance and dao's which are created off this abstract class RoomDatabase

    companion object { // makes sure database is only initialized once
        @Volatile // writes are visible to all threads immediately
        private var INSTANCE: PriceRoomDatabase? = null

        fun getDatabase(context: Context, scope: CoroutineScope): PriceRoomDatabase { // only one createtion of database
            return INSTANCE ?: synchronized(this) { // elvis operator: if instance exists return this if not make a new db, synchronize to one thread and execute block
                // Raising the version above 5 without a migration drops and recreates the tables,
                // which erases every stored price.
                val instance = Room.databaseBuilder( // create database in INSTANCE
                        context.applicationContext, // in applicationcontext
                        PriceRoomDatabase::class.java, // the database class to build
                        "price_database" // with the name price_database

                ).fallbackToDestructiveMigration() // recreate the database when the version changes
                    .addCallback(PriceDatabaseCallback(scope)) // add the callback which is PriceDatabaseCallback and execute using scope
                    .build() // returns instance of a database

                // Once the volatile INSTANCE is set, later callers return it without taking the
                // lock.
                INSTANCE = instance
                instance // the elvis operator returns the INSTANCE
            }
        }

        /**
         * The scope it receives is the application scope, so work launched here is not tied to any
         * screen.
         */
        private class PriceDatabaseCallback(private val scope: CoroutineScope): RoomDatabase.Callback() { // callback that runs work in a coroutine when the database is created

            override fun onCreate(db: SupportSQLiteDatabase) { // Called when the database is created for the first time. This is called after all the tables are created.
                super.onCreate(db)
                INSTANCE?.let {  // only when an instance already exists
                    scope.launch(Dispatchers.IO) { // uses coroutine scope
                    }
                }
            }
        }
    }
}
