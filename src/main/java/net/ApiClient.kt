/*
 * Builds one shared Retrofit instance: a lazily created OkHttp client with 15-second connect and
 * read timeouts, retry on connection failure, no proxy and the platform default trust store, plus
 * a Gson converter with a custom HashMap adapter. Callers configure it through the chainable
 * addInterceptor2 and setBaseUrl, then get API interfaces from createService. Because the client
 * and Retrofit are lazy, configuration only takes effect if done before the first createService
 * call.
 */
package net

import com.app.base.net.DataTypeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.bind.TypeAdapters
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object ApiClient {

    /**
     * Kept apart from the built client so interceptors can be added to it; changes made after
     * okHttpClient is first read are ignored.
     */
    private val okHttpBuilder:OkHttpClient.Builder by lazy { OkHttpClient.Builder() }

    // Platform default trust managers, backed by the system certificate store
    private val trustManagers:Array<TrustManager> by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers
    }
    private var baseUrl = ""

    private val okHttpClient: OkHttpClient by lazy {
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustManagers, SecureRandom())
        // The cast on trustManagers[0] assumes the first default manager is an X509TrustManager;
        // otherwise the first access throws ClassCastException.
        okHttpBuilder.connectTimeout(
            15000,
            TimeUnit.MILLISECONDS
        ).readTimeout(15000, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
            .sslSocketFactory(sslContext.socketFactory,trustManagers[0] as X509TrustManager)
            .proxy(Proxy.NO_PROXY)
        okHttpBuilder.build()
    }


    /**
     * Reads baseUrl once, on first use; Retrofit rejects an unparsable URL such as the initial
     * empty string, so setBaseUrl must run first.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .build()
    }

    fun addInterceptor2(interceptor: Interceptor) :ApiClient{
        okHttpBuilder.addInterceptor(interceptor)
        return this
    }

    fun getBaseUrl(): String = baseUrl

    fun setBaseUrl(baseUrl :String):ApiClient{
        this.baseUrl = baseUrl
        return this
    }

    /**
     * The registered factory applies only where Gson resolves a type whose raw class is HashMap.
     */
    fun createGson(): Gson {
        return  GsonBuilder()
            .registerTypeAdapterFactory(
                TypeAdapters.newFactory(
                HashMap::class.java, HashMap::class.java,
                DataTypeAdapter()
            )).create()
    }

    fun <T> createService(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }
}
