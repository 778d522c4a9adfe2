/*
 * Turns any value into a JSON string and parses a string into a chosen type, each time through a
 * new Gson built with lenient Int, String and Boolean adapters.
 */
package com.zensatra.base.common

import com.google.gson.GsonBuilder

fun Any?.toJsonString(): String {
    val rtJSON = GsonBuilder()
        .registerTypeAdapter(Int::class.java, ToJsonStringIntDeserializer)
        .registerTypeAdapter(String::class.java, ToJsonStringStringDeserializer)
        .registerTypeAdapter(Boolean::class.java, ToJsonStringJsonBooleanDeserializer)
        .create()
    val str = rtJSON.toJson(this)
    return str
}

inline fun <reified T> String.toJsonObject(): T {
    val rtJSON = GsonBuilder()
        .registerTypeAdapter(Int::class.java, ToJsonObjectIntDeserializer)
        .registerTypeAdapter(String::class.java, ToJsonObjectStringDeserializer)
        .registerTypeAdapter(Boolean::class.java, ToJsonObjectJsonBooleanDeserializer)
        .create()
    return rtJSON.fromJson(this, T::class.java)
}

/**
 * JvmName gives Java callers a separate static name, because the extension compiles to the same
 * toJsonString(Object) signature.
 */
@JvmName("toJsonStringOf")
fun toJsonString(any: Any?): String = any.toJsonString()
