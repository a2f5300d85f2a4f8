/*
 * Builds a Retrofit-backed Service that reads JSON with Gson (fixed date pattern, lenient parsing)
 * and plain values with the scalars converter. One ApiService instance and one Service are held in
 * companion fields, created on first request and reused afterwards.
 */
package com.torvatra.pos.Endpoint

import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiService {

    /**
     * Builds the Service only when none is cached yet, so the host argument matters only on that
     * first call; later calls get the same object.
     */
    fun getService(host: String): Service {
        if (service == null) {
            service = getRetrofit(host).create(Service::class.java)
        }
        return service!!
    }

    fun getRetrofit(host: String): Retrofit {
        val gson =
            GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").setLenient().create()

        // Retrofit tries converters in the order they are added, so scalars handles String and
        // primitive bodies before Gson handles everything else.
        val retrofit = Retrofit.Builder()
            .baseUrl(host)
            .addConverterFactory(
                ScalarsConverterFactory.create()
            )
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return retrofit
    }

    companion object {
        private var instance: ApiService?=null
        private var service: Service? = null
        private var serviceSync: Service? = null
        private var serviceUpdate: Service? = null
        fun getInstance(): ApiService {
            if (instance==null){
                instance=ApiService()
            }
            return instance!!
        }
    }
}
