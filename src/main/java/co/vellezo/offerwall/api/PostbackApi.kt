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

    /** Built for each postback, so a later server change (which resets only the other APIs) applies. */
    fun postback(clickKey: String) = ApiClient.create(Service::class.java).postback(clickKey).onMain()
}
