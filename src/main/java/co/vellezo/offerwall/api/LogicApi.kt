/*
 * Declares the offerwall server's ad and user calls as a Retrofit service and exposes each one as
 * an Observable that runs on the I/O scheduler and answers on the main thread. The service comes
 * from a ServiceHolder, which rebuilds it when the server address changes; reInit() drops it so
 * the next call builds a new one. Each request passes through ApiClient's interceptor, which adds
 * the common query parameters.
 */
package co.vellezo.offerwall.api

import co.vellezo.offerwall.api.ApiClient.onMain
import co.vellezo.offerwall.data.Ad
import com.google.gson.JsonObject
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

class ChildAd(val adId: Int)

class ParticipateResult(val clickKey: String, val landingUrl: String, val completeDelayTime: Int?)

class ShareLink(val shortUrl: String)

class ShareLinkResult(val shareLink: ShareLink)

/** The offerwall server's calls about one user and one ad. */
object LogicApi {
    interface Service {
        @POST("agreement") fun agreement(): Observable<JsonObject>
        @GET("ads/{id}/child") fun getChildAdId(@Path("id") adId: Int): Observable<ChildAd>
        @GET("ads/{id}") fun getDetailAd(@Path("id") adId: Int, @Query("from") from: String): Observable<Ad>
        @POST("ads/{id}/participate") fun participate(@Path("id") adId: Int): Observable<ParticipateResult>
        @POST("ads/{id}/optout") fun optout(@Path("id") adId: Int): Observable<JsonObject>
        @POST("ads/{id}/share") fun generateShareLink(@Path("id") adId: Int, @Query("from") from: String): Observable<ShareLinkResult>
        /**
         * The body is a raw JSON array built by impression() below, so no Gson converter touches
         * it.
         */
        @POST("impressions") fun impression(@Body items: RequestBody): Observable<JsonObject>
    }

    private val holder = ApiClient.ServiceHolder(Service::class.java)
    /**
     * Read through the holder at each call, so a server switch applies to the next request without
     * a restart.
     */
    private val service: Service
        get() = holder.get()

    fun reInit() = holder.reset()

    fun agreement() = service.agreement().onMain()

    fun getChildAdId(adId: Int) = service.getChildAdId(adId).onMain()

    fun getDetailAd(adId: Int, from: String) = service.getDetailAd(adId, from).onMain()

    fun participate(adId: Int) = service.participate(adId).onMain()

    fun optout(adId: Int) = service.optout(adId).onMain()

    fun generateShareLink(adId: Int, from: String) = service.generateShareLink(adId, from).onMain()

    /**
     * Each JSONObject becomes one element of the array; an empty list sends "[]".
     */
    fun impression(items: List<JSONObject>) = service.impression(
        RequestBody.create(MediaType.parse("application/json"), JSONArray(items).toString())
    ).onMain()
}
