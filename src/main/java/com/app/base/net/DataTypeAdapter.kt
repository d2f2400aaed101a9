/*
 * Reads any JSON into plain Kotlin values: lists, hash maps, strings, booleans, nulls, and numbers
 * narrowed to Int, Long or Double. Arrays and objects are read by recursing into this same method.
 * Writing is handed to Gson's default Object adapter.
 */
package com.app.base.net

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class DataTypeAdapter : TypeAdapter<Any>() {

    private val objectAdapter = Gson().getAdapter(Any::class.java)

    @Throws(IOException::class)
    override fun read(reader: JsonReader): Any? {
        return when (reader.peek()) {
            JsonToken.BEGIN_ARRAY -> {
                val list = mutableListOf<Any>()
                reader.beginArray()
                while (reader.hasNext()) {
                    // Null elements are dropped from arrays, because also runs only on a non-null
                    // result, so [1,null,2] becomes [1,2].
                    read(reader)?.also(list::add)
                }
                reader.endArray()
                list
            }

            JsonToken.BEGIN_OBJECT -> {
                val map = hashMapOf<String, Any?>()
                reader.beginObject()
                while (reader.hasNext()) {
                    // Unlike arrays, objects keep their null values. If a key repeats, the later
                    // value replaces the earlier one.
                    map[reader.nextName()] = read(reader)
                }
                reader.endObject()
                map
            }

            JsonToken.NUMBER -> {
                val nextDouble = reader.nextDouble() // 先默认是Double
                // A value above Long.MAX_VALUE stays a Double, since toLong would clamp it.
                if (nextDouble > Long.MAX_VALUE) {
                    nextDouble
                } else {
                    val nextLong = nextDouble.toLong()
                    // A whole number is narrowed when converting back gives the same Double. For
                    // example, 3.0 becomes Int 3, 3000000000 becomes Long, and 2.5 stays Double.
                    if (nextDouble == nextLong.toDouble()) {
                        try {
                            if (nextLong in Int.MIN_VALUE..Int.MAX_VALUE) nextLong.toInt() else nextLong
                        } catch (e: Exception) {
                            nextLong
                        }
                    } else {
                        nextDouble
                    }
                }
            }

            JsonToken.STRING -> reader.nextString() // 字符串
            JsonToken.BOOLEAN -> reader.nextBoolean() // Boolean
            JsonToken.NULL -> reader.nextNull().run { null } // null

            // 其他Token类型抛出异常
            else -> {
                throw IllegalStateException()
            }
        }
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: Any?) {
        // 直接使用默认实现
        objectAdapter.write(writer, value)
    }
}
