package ipcm.calc.nprice

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ipcm.calc.nprice.database.PriceApplication
import ipcm.calc.nprice.database.PriceViewModel
import ipcm.calc.nprice.helpers.PriceAdapter

class MainActivity : ComponentActivity() { // launcher activity listing the saved prices

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val adapter = PriceAdapter(this)
        val recyclerView: RecyclerView = findViewById(R.id.recyclerview)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        // PriceViewModel takes the repository, so it is built through a factory
        val factory = viewModelFactory {
            initializer { PriceViewModel((application as PriceApplication).repository) }
        }
        val priceViewModel = ViewModelProvider(this, factory)[PriceViewModel::class.java]

        // every new list of prices replaces the adapter's cached copy
        priceViewModel.allPrices.observe(this) { prices -> adapter.setPrices(prices) }
    }
}
