/*
 * Internal Gson adapter for String values: the element's text is returned, for example 12 becomes
 * "12", and a null element or any exception yields "".
 */
package com.zensatra.base.common

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal object ToJsonStringStringDeserializer : JsonDeserializer<String> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): String {
        return try {
            json?.asString ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
