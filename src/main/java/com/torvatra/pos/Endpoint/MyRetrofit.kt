/*
 * Hands out up to three Service proxies, each kept in its own companion slot and created on first
 * request with that caller's base URL. All three share the same Retrofit setup: a scalars
 * converter first, then Gson with a fixed date pattern and lenient parsing. The single MyRetrofit
 * instance is also created lazily and held in the companion, so the slots outlive any caller.
 */
package com.torvatra.pos.Endpoint

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class MyRetrofit {

    fun getService(baseUrl:String): Service {
        if (service == null) {
            service = getRetrofit(baseUrl).create(Service::class.java)
        }
        return service!!
    }
    /**
     * Endpoint uses this slot for its update and support lookups; once it is set, the baseUrl
     * argument is ignored.
     */
    fun getServiceUpdate(baseUrl:String): Service {
        if (serviceUpdate == null) {
            serviceUpdate = getRetrofit(baseUrl).create(Service::class.java)
        }
        return serviceUpdate!!
    }
    fun getServiceSync(baseUrl:String): Service {
        if (serviceSync == null) {
            serviceSync = getRetrofit(baseUrl).create(Service::class.java)
        }
        return serviceSync!!
    }

    private fun getRetrofit(baseUrl: String): Retrofit {
        val gson =
            GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").setLenient().create()
        val logging = HttpLoggingInterceptor()
        logging.setLevel(HttpLoggingInterceptor.Level.BODY)

        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(logging)
        val client = httpClient.build()
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(
                ScalarsConverterFactory.create()
            )
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return retrofit
    }

    companion object {
        private var instance: MyRetrofit?=null
        private var service: Service? = null
        private var serviceSync: Service? = null
        private var serviceUpdate: Service? = null
        fun getInstance(): MyRetrofit {
            if (instance==null){
                instance= MyRetrofit()
            }
            return instance!!
        }
    }
}
