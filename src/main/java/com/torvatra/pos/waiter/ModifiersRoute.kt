/*
 * Handles a Ktor request that turns a posted item's modifier list into rendered modal HTML. It
 * first sends no-cache headers and sets the server locale from the i18next cookie, or else from
 * the stored "locale" value. It then parses the body as JSON and rebuilds the item id, name and
 * nested modifiers and variations as HashMaps for the template. The result is rendered with the
 * _modifiers-modal.html partial and returned inside a JSON success envelope.
 */
package com.torvatra.pos.waiter

import com.torvatra.pos.bridge.GeneralFunction

import io.ktor.application.ApplicationCall
import io.ktor.http.ContentType
import io.ktor.request.receive
import io.ktor.response.respondText
import io.ktor.util.pipeline.PipelineContext

import org.json.JSONArray
import org.json.JSONObject

internal suspend fun PipelineContext<Unit, ApplicationCall>.modifiersRoute(it: Unit) {
    context.response.headers.append("Cache-Control", "private, no-cache, no-store, must-revalidate")
    context.response.headers.append("Expires", "-1")
    context.response.headers.append("Pragma", "no-cache")
    // The cookie takes priority; if neither source has a value, setLocale is not called for this
    // request.
    var locale: String ? = context.request.cookies.get("i18next")
    if(locale != null){
        WaiterAppServer.setLocale(locale)
    }else{
        locale = GeneralFunction.getLocalStorage("locale")
        if(locale != null){
            WaiterAppServer.setLocale(locale)
        }
    }
    // The body must be JSON with id, name and a modifiers array; a missing key makes org.json
    // throw JSONException, which is not caught here.
    val post = context.receive<String>()
    val jsonObject: JSONObject = JSONObject(post)


    val hm: HashMap<String,Any> = HashMap<String,Any>()
    hm.put("id",jsonObject.getLong("id"))
    hm.put("name",jsonObject.getString("name"))
    val modifiersArr: ArrayList<Any> = ArrayList()
    val jsonArr: JSONArray = jsonObject.getJSONArray("modifiers")
    val length: Int = jsonArr.length()
    for(i in 0 until length){
        val mhm: HashMap<String,Any> = HashMap()
        val jsonMObject: JSONObject = jsonArr.getJSONObject(i)
        mhm.put("name",jsonMObject.getString("name"))
        val vAry: JSONArray = jsonMObject.getJSONArray("variations")
        val varAry: ArrayList<Any> = ArrayList()
        val vLength: Int = vAry.length()
        for(i2 in 0 until vLength){
            val varHM: HashMap<String, Any> = HashMap<String,Any>()
            val jsonVObject: JSONObject = vAry.getJSONObject(i2)
            // This flag belongs to the modifier, so all of its variations get the same input type;
            // an absent flag gives "radio".
            if(jsonMObject.has("is_multi_choice") && jsonMObject.getBoolean("is_multi_choice")){
                varHM.put("is_multi_choice","checkbox")
            }else{
                varHM.put("is_multi_choice","radio")
            }
            varHM.put("variation_id", jsonVObject.getLong("id"))
            varHM.put("modifier_id", jsonMObject.getLong("id"))
            varHM.put("price",jsonVObject.getDouble("price"))
            varHM.put("item_variation_name",jsonVObject.get("name"))
            varHM.put("item_variation_group_id",jsonMObject.getLong("id"))
            varHM.put("group_item_variation_id",jsonVObject.getLong("id"))
            // Each variation also carries its pricing fields as a serialized JSON string tagged
            // with type "modifier", stored as text rather than as a nested object.
            val dataJsonObject: JSONObject = JSONObject()
            dataJsonObject.put("type","modifier")
            dataJsonObject.put("price",jsonVObject.getDouble("price"))
            dataJsonObject.put("item_variation_name",jsonVObject.getString("name"))
            dataJsonObject.put("item_variation_group_id",jsonMObject.getLong("id"))
            dataJsonObject.put("group_item_variation_id",jsonVObject.getLong("id"))
            val data: String = dataJsonObject.toString()
            varHM.put("data",data)
            varAry.add(varHM)
        }
        mhm.put("variations",varAry)
        modifiersArr.add(mhm)
    }
    hm.put("modifiers",modifiersArr)
    val viewFie = GeneralFunction.getFile("_modifiers-modal.html")
    val viewData: ViewData = WaiterAppServer.middlewareData()
    viewData.variation = hm
    val newView: String? = TemplateEngine.getInstance().renderPartial(viewFie, viewData)
    val responseJsonObject: JSONObject = JSONObject()
    responseJsonObject.put("status","success")
    // If renderPartial returns null, org.json's put removes the key, so the response has no html
    // field.
    responseJsonObject.put("html",newView)
    context.respondText(ContentType.Application.Json) {
        responseJsonObject.toString()
    }

}
