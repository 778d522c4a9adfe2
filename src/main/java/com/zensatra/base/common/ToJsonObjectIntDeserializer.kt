/*
 * Gson adapter that reads Int fields leniently: a null element gives 0, and a value that fails
 * number parsing, such as "abc", also gives 0 instead of throwing.
 */
package com.zensatra.base.common

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

object ToJsonObjectIntDeserializer : JsonDeserializer<Int> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Int {
        return try {
            json?.asInt ?: 0
        } catch (e: NumberFormatException) {
            0
        }
    }
}
