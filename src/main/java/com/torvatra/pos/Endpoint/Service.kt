/*
 * Retrofit interface for the HTTP calls; the two GET paths are relative and resolve against the
 * proxy's base URL.
 */
package com.torvatra.pos.Endpoint

import com.torvatra.pos.Endpoint.model.SupportResponse
import com.torvatra.pos.Endpoint.model.UpdateResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Url

interface Service {
    @PUT
    fun uploadFile(@Url url: String, @Body file:RequestBody):Call<ResponseBody>

    @GET("sampleapp/applications/complete/android/sampleapp/latest.json")
    fun checkUpdate(): Call<UpdateResponse>

    @GET("sampleapp/applications/android/complete/support/latest.json")
    fun getSupport(): Call<SupportResponse>
}
