package ipcm.calc.nprice.database

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The repository is a constructor argument, so the default ViewModel factory cannot build this
 * class.
 */
class PriceViewModel(private val repository: PriceRepository) : ViewModel() { // holds and manages UI data

    // using LiveData and caching what allPrices returns has several benefits:
    // we can put an observer on the data (instead of polling for changes) and only update the
    // the UI when the data actually changes.
    // repository is completely separated from the UI through the ViewModel.
    val allPrices: LiveData<List<Price>> = repository.allPrices.asLiveData() // the ViewModel can now access the data
    // launch a new coroutine and call the repository’s insert method in the coroutine.
    fun insert(price: Price) = viewModelScope.launch {
       repository.insert(price)
    }
    /**
     * viewModelScope cancels this delete if the ViewModel is cleared first; callers can use the
     * returned Job to wait or cancel.
     */
    fun delete(price: Price) = viewModelScope.launch {
        repository.delete(price)
    }
}
