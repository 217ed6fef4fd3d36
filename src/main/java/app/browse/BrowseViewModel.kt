/*
 * Loads the browse screen's data and exposes it as a StateFlow of UiState. fetchData launches a
 * coroutine on viewModelScope and asks CamItemUtils whether the Cc8 source is configured. If it
 * is, the URL and auth are read from the key store and four repository requests run concurrently;
 * if not, three run. The results are published as Success, with any exception published as Error.
 * The state starts as Loading(true), and fetchData never sets Loading again.
 */
package app.browse

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.PurchasePrefs
import app.security.KeyStoreSecurity
import app.support.CamItemUtils
import browse.CamApiResponse
import browse.Cc8CamData
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import repository.CamRepository

class BrowseViewModel(private val repository: CamRepository) : ViewModel() {

    /**
     * Success holds nullable responses; listOfCc8 is null whenever the unconfigured branch ran.
     */
    sealed class UiState {

        data class Loading(val loading: Boolean) : UiState()
        data class Error(val exception: Throwable) : UiState()
        data class Success(
            val newCamResponse: CamApiResponse?,
            val allCamResponse: CamApiResponse?,
            val categoriesResponse: CamApiResponse?,
            val listOfCc8: List<Cc8CamData>?
        ) : UiState()
    }

    /**
     * A repeated fetchData call leaves the previous Success or Error visible until its own result
     * replaces it.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.Loading(true))
    val state: StateFlow<UiState> = _uiState

    fun fetchData(purchasePrefs: PurchasePrefs, keyStoreSecurity: KeyStoreSecurity) {
        viewModelScope.launch {
            // Inside coroutineScope, a failing async cancels its sibling requests before the
            // exception reaches the catch.
            try { coroutineScope {
                val camItemUtils = CamItemUtils(purchasePrefs, keyStoreSecurity)

                if (camItemUtils.isConfigured()) {
                    // Read the URL and auth for the Cc8 request from the key store
                    val cc8Url = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        keyStoreSecurity.getUrl()
                    } else {
                        keyStoreSecurity.getLegacyValue("url")
                    }
                    val auth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        keyStoreSecurity.getAuth()
                    } else {
                        keyStoreSecurity.getLegacyValue("auth")
                    }

                    // All four requests start before any await, so the total wait is roughly that
                    // of the slowest request.
                    val newCamDeferred = async { repository.fetchNewCam().data }
                    val allCamDeferred = async { repository.fetchAllCam().data }
                    val categoriesDeferred = async { repository.fetchCategories().data }
                    val cc8CamDeferred = async { repository.fetchCc8Cams(cc8Url, auth).data }

                    // Results are awaited in declaration order, and a failed request throws at its
                    // own await.
                    val newCam = newCamDeferred.await()
                    val allCam = allCamDeferred.await()
                    val categoriesList = categoriesDeferred.await()
                    val listOfCc8 = cc8CamDeferred.await()

                    // Each await returns only after its Deferred completes, so this condition
                    // holds whenever it is reached.
                    if (newCamDeferred.isCompleted && allCamDeferred.isCompleted && categoriesDeferred.isCompleted && cc8CamDeferred.isCompleted) {
                        _uiState.value = UiState.Success(newCam, allCam, categoriesList, listOfCc8)
                    }
                } else {
                    // Fetch the three responses without the Cc8 list
                    val newCamDeferred = async { repository.fetchNewCam().data }
                    val allCamDeferred = async { repository.fetchAllCam().data }
                    val categoriesDeferred = async { repository.fetchCategories().data }

                    val newCam = newCamDeferred.await()
                    val allCam = allCamDeferred.await()
                    val categoriesList = categoriesDeferred.await()

                    // This condition is likewise true after the three awaits, so Success is set
                    // with a null Cc8 list.
                    if (newCamDeferred.isCompleted && allCamDeferred.isCompleted && categoriesDeferred.isCompleted) {
                        _uiState.value = UiState.Success(newCam, allCam, categoriesList, null)
                    }
                }
            } } catch (exception: Exception) {
                // Failures from the key-store reads or any request end here (coroutineScope
                // rethrows a failed request instead of passing it to the app's crash handler).
                _uiState.value = UiState.Error(exception)
            }
        }
    }
}
