/*
 * Turns three asynchronous Retrofit calls into the app's own callback interfaces. The update and
 * support lookups share one Service taken from MyRetrofit's update slot for a fixed storage host.
 * Uploads go through ApiService, using a base built from the target URL. Each call reports a
 * transport failure to error, a non-2xx status to failed and a 2xx status to success.
 */
package com.torvatra.pos.Endpoint

import com.torvatra.pos.Endpoint.model.SupportResponse
import com.torvatra.pos.Endpoint.model.UpdateResponse
import java.net.URL
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Endpoint {

    companion object {
        /**
         * Runs once, when the companion is first touched, so every update and support request uses
         * this base host for the life of the process.
         */
        private var service = MyRetrofit.getInstance().getServiceUpdate("https://s3.ap-south-1.amazonaws.com/")

        fun checkApplicationUpdate(callback:ApplicationUpdateInterface) {
            service.checkUpdate().enqueue(object:Callback<UpdateResponse>{
                override fun onFailure(call: Call<UpdateResponse>, t: Throwable) {
                    callback.error(t)
                }
                override fun onResponse(call: Call<UpdateResponse>, response: Response<UpdateResponse>) {
                  // isSuccessful covers codes 200 through 299; any other code, such as 404 or 500,
                  // goes to failed instead.
                  if (response.isSuccessful){
                      callback.success(response.body()!!)
                  }else{
                      callback.failed()
                  }
                }
            })
        }

        fun getSupport(callback:GetSupportInterface) {
            service.getSupport().enqueue(object:Callback<SupportResponse>{
                override fun onFailure(call: Call<SupportResponse>, t: Throwable) {
                    callback.error(t)
                }
                override fun onResponse(call: Call<SupportResponse>, response: Response<SupportResponse>) {
                    if (response.isSuccessful){
                        callback.success(response.body()!!)
                    }else{
                        callback.failed()
                    }
                }
            })
        }


        fun uploadFile(baseUrl:String,file: RequestBody,callback: UploadInterface){
            // Reduces the upload URL to scheme plus host, dropping any port and path. The full URL
            // is still passed to the @Url parameter, so the request goes to that exact address.
            val url=URL(baseUrl)
            ApiService.getInstance().getService(url.protocol+"://"+url.host).uploadFile(baseUrl,file).enqueue(object:Callback<ResponseBody>{
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // Unlike the other two calls, a transport failure here is reported without its
                    // Throwable.
                    callback.error()
                }
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                   if (response.isSuccessful){
                       callback.success()
                   }else{
                       callback.failed()
                   }
                }
            })
        }
    }
}
