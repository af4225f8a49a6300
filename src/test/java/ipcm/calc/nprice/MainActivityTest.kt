/*
 * Drives MainActivity under Robolectric, changing prices through the activity's own PriceViewModel
 * and reading back the rows its RecyclerView binds. Each test builds a fresh activity, acts on the
 * view model, then polls the screen until the rows match. The database singleton is cleared after
 * every test so none sees another's rows.
 */
package ipcm.calc.nprice

import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ipcm.calc.nprice.database.Price
import ipcm.calc.nprice.database.PriceApplication
import ipcm.calc.nprice.database.PriceRoomDatabase
import ipcm.calc.nprice.database.PriceViewModel
import ipcm.calc.nprice.helpers.PriceAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * Runs after the activity property, so onCreate has already created this view model through
     * its factory and this call returns that instance.
     */
    private val priceViewModel = ViewModelProvider(activity)[PriceViewModel::class.java]

    // the database is a static that outlives the test's application: each test starts a new one
    @After
    fun forgetDatabase() {
        // Reflection sets the static field to null; a renamed field makes getDeclaredField throw.
        PriceRoomDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    // waits until the rows on screen, each as "title | subtitle | price", are the expected ones
    private fun assertShows(vararg expected: String) {
        val list: RecyclerView = activity.findViewById(R.id.recyclerview)
        var rows = emptyList<String>()
        // Each attempt idles the main looper so posted list updates and layout run, then sleeps 10
        // ms; after 300 attempts, about 3 seconds, the last rows read are asserted so the failure
        // shows them.
        for (attempt in 1..300) {
            shadowOf(Looper.getMainLooper()).idle()
            // Only attached children are read, so these are the rows laid out on screen.
            rows = (0 until list.childCount).map { index ->
                val row = list.getChildAt(index)
                listOf(R.id.cellTitle, R.id.cellSubtitle, R.id.cellPrice)
                    .joinToString(" | ") { row.findViewById<TextView>(it).text.toString() }
            }
            if (rows == expected.toList()) break
            Thread.sleep(10)
        }
        assertEquals(expected.toList(), rows)
    }

    @Test
    fun startsWithPriceApplicationAndAnEmptyList() {
        assertTrue(activity.application is PriceApplication)
        assertTrue(activity.findViewById<RecyclerView>(R.id.recyclerview).adapter is PriceAdapter)
        assertShows()
    }

    @Test
    fun savedPricesShowInUidOrder() {
        priceViewModel.insert(Price(2, "0.52", "46", "480", true, "Urea"))
        priceViewModel.insert(Price(1, "0.61", "82", "1000", false, "Anhydrous ammonia"))
        // Uid 2 is inserted first yet shows second; the true flag adds "(46% N)" to its subtitle.
        assertShows("$0.61/lb N | Anhydrous ammonia | $1000/ton", "$0.52/lb N | Urea (46% N) | $480/ton")
    }

    @Test
    fun priceWithATakenUidIsIgnored() {
        priceViewModel.insert(Price(1, "0.52", "46", "480", false, "Urea"))
        // Reuses uid 1, so this row is dropped and the first one stays.
        priceViewModel.insert(Price(1, "0.99", "46", "900", false, "Urea again"))
        priceViewModel.insert(Price(2, "0.40", "32", "260", false, "UAN"))
        assertShows("$0.52/lb N | Urea | $480/ton", "$0.40/lb N | UAN | $260/ton")
    }

    @Test
    fun deletedPriceLeavesTheList() {
        priceViewModel.insert(Price(1, "0.52", "46", "480", false, "Urea"))
        priceViewModel.insert(Price(2, "0.40", "32", "260", false, "UAN"))
        assertShows("$0.52/lb N | Urea | $480/ton", "$0.40/lb N | UAN | $260/ton")
        // Only the uid is given, and the row with that uid goes.
        priceViewModel.delete(Price(1))
        assertShows("$0.40/lb N | UAN | $260/ton")
    }
}
