package co.vellezo.offerwall.api

import co.vellezo.offerwall.api.ApiClient.onMain
import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.Query

/** Tells the server that the user completed an ad, by the click key of the participation. */
object PostbackApi {
    interface Service {
        @POST("postback") fun postback(@Query("click_key") clickKey: String): Observable<JsonObject>
    }

    /** Follows the server's address by itself (a server change resets only the other APIs). */
    private val holder = ApiClient.ServiceHolder(Service::class.java)

    fun postback(clickKey: String) = holder.get().postback(clickKey).onMain()
}
