/*
 * Gson adapter for Boolean fields that returns the element's boolean value, but gives the Int 0
 * when the element is null or reading it throws any exception.
 */
package com.zensatra.base.common

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

object ToJsonObjectJsonBooleanDeserializer : JsonDeserializer<Any> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        return try {
            json?.asBoolean ?: 0
        } catch (e: Exception) {
            0
        }
    }
}
