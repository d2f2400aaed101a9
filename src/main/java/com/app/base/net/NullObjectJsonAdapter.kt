/*
 * Deserializes any JSON by first stripping null array elements and null-valued object members at
 * every depth. This strip changes the passed tree in place. The cleaned tree is then given to a
 * separate Gson instance that has no custom adapters.
 */
package com.app.base.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * 反序列化前移除 JSON 中的空值
 */
class NullObjectJsonAdapter : JsonDeserializer<Any> {

    /**
     * The inner Gson is created on first use. It has no adapters registered, so it never calls
     * back into this deserializer.
     */
    private val lazyGson = lazy { GsonBuilder().create() }
    private val gson: Gson get() = lazyGson.value

    private fun removeNulls(element: JsonElement) {
        if (element.isJsonArray) {
            val jsonArray = element.asJsonArray

            // 先收集空元素，再逐个删除
            jsonArray.filter { it.isJsonNull }
                .forEach { jsonArray.remove(it) }

            // Recursion runs after the nulls are removed, so only non-null children are visited.
            jsonArray.forEach { removeNulls(it) }
        } else if (element.isJsonObject) {
            val jsonObject = element.asJsonObject

            // 先收集值为空的键，再逐个删除
            jsonObject.entrySet().filter { it.value.isJsonNull }
                .map { it.key }
                .forEach { jsonObject.remove(it) }

            jsonObject.entrySet().forEach { removeNulls(it.value) }
        }
    }

    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): Any {
        removeNulls(json)
        // The given context is not used; the inner Gson decides how the type is built.
        return gson.fromJson<Any>(json, typeOfT)
    }
}
