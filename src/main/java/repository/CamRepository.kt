package repository

import api.BrowsingCategoriesApi
import app.main.AuthService
import browse.CamApiResponse
import browse.Cc8CamData
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase

/**
 * The browse screen's data: the camera API's browse lists, and the cameras of the user's Control
 * Center 8 server.
 */
class CamRepository(
    private val camApi: BrowsingCategoriesApi,
    private val authService: AuthService,
    private val appDataBase: AppDataBase
) {
    /** One fetch's answer. */
    class Result<T>(val data: T)

    suspend fun fetchNewCam(): Result<CamApiResponse> = Result(camApi.fetchNewCam())

    suspend fun fetchAllCam(): Result<CamApiResponse> = Result(camApi.fetchAllCam())

    suspend fun fetchCategories(): Result<CamApiResponse> = Result(camApi.fetchCategories())

    /** The server's camera list, authorized with the stored token. */
    suspend fun fetchCc8Cams(url: String, auth: String): Result<List<Cc8CamData>?> {
        return Result(authService.fetchUrl(url, mapOf("Authorization" to auth)).body())
    }
}
