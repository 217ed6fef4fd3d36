/*
 * Keeps the FAQ screen's state in a StateFlow that only load() writes: Loading(true) is set at
 * once, then a viewModelScope coroutine fetches and replaces it with the outcome.
 */
package app.faq

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Loads the FAQ for the FAQ screen: state is Loading while the request runs, then Success with the
 * response, or Error.
 */
class FaqViewModel(private val dataSource: FaqDataSourceImpl) : ViewModel() {

    sealed class State {
        data class Loading(val loading: Boolean) : State()
        data class Success(val faqResponse: FaqResponse) : State()
        data class Error(val error: Throwable) : State()
    }

    /**
     * Begins as Loading(false), so observers can tell the idle state from a request in flight.
     */
    private val _state = MutableStateFlow<State>(State.Loading(false))
    val state: StateFlow<State> = _state

    fun load() {
        _state.value = State.Loading(true)
        viewModelScope.launch {
            try {
                val response = dataSource.fetchFaqs()
                val body = response.body()
                // A failed status, or a success with a null body, becomes Error with an
                // HttpException built from the response.
                _state.value = if (response.isSuccessful && body != null) State.Success(body) else State.Error(HttpException(response))
            } catch (exception: Exception) {
                _state.value = State.Error(exception)
            }
        }
    }
}
