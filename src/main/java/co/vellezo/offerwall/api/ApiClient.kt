package co.vellezo.offerwall.api

import co.vellezo.offerwall.VellezoInternal
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the offerwall server's Retrofit services against VellezoInternal.serverInfo. Every request
 * carries the app, device and user parameters; the server's clock is read off each response.
 */
object ApiClient {
    val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
        .create()

    /** Server clock minus device clock, in milliseconds, from the last response's Date header. */
    @Volatile
    var serverTimeOffset = 0L

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url().newBuilder()
            val params = try { VellezoInternal.params } catch (e: UninitializedPropertyAccessException) { null }
            params?.let {
                url.addQueryParameter("app_id", it.appId)
                it.uid?.let { uid -> url.addQueryParameter("user_id", uid) }
                url.addQueryParameter("gender", it.gender.value)
                url.addQueryParameter("birth_year", it.birthYear.toString())
                it.googleAdId?.let { id -> url.addQueryParameter("google_ad_id", id) }
                url.addQueryParameter("package_name", it.packageName)
                url.addQueryParameter("os_version", it.osVersion)
            }
            val response = chain.proceed(chain.request().newBuilder().url(url.build()).build())
            response.headers().getDate("Date")?.let { serverTimeOffset = it.time - System.currentTimeMillis() }
            response
        }.build()
    }

    fun <T> create(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(VellezoInternal.serverInfo.endPoint)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(service)

    /** A service built for the server's current address, and again when that changes or on reset(). */
    class ServiceHolder<T>(private val type: Class<T>) {
        private var endPoint: String? = null
        private var service: T? = null

        @Synchronized
        fun get(): T {
            val current = VellezoInternal.serverInfo.endPoint
            val built = service?.takeIf { endPoint == current } ?: create(type)
            endPoint = current
            service = built
            return built
        }

        @Synchronized
        fun reset() {
            service = null
        }
    }

    /** Requests run on the I/O scheduler and answer on the main thread. */
    fun <T> Observable<T>.onMain(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
