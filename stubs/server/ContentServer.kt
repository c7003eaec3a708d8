// Stand-in for the app's content server, which can't be had here: it serves a data file such as
// stubs/content.json over HTTP on this machine, filtering and paging its lists as the app asks.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** Answers on the loopback address at [port]; [data] may be changed while it runs. */
class ContentServer(val data: JsonObject, port: Int) {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        http.createContext("/") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val body = answer(exchange.requestURI.path, query)?.toString()?.toByteArray()
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        http.start()
    }

    constructor(file: File, port: Int) : this(JsonParser().parse(file.readText()).asJsonObject, port)

    fun stop() = http.stop(0)

    private fun answer(path: String, query: Map<String, String>): JsonElement? = when (path) {
        "/config" -> data["config"]
        "/onair" -> rows("packs") { it["onair"]?.asBoolean == true }.toJson()
        "/recent" -> page(rows("episodes") { true }.sortedByDescending { it["date"].asString }, query)
        "/packs" -> page(rows("packs") { pack -> query.all { (key, value) -> matches(pack, key, value) } }, query)
        "/episodes" -> page(rows("episodes") { it["pack"].asString == query["pack"] }, query)
        "/links" -> rows("links") { it["episode"].asString == query["episode"] }.toJson()
        else -> null
    }

    /** q: the title holds each word; genre, year, upcoming: the pack's value, or one of its values, is [value]. */
    private fun matches(pack: JsonObject, key: String, value: String) = when (key) {
        "q" -> value.split(' ').filter(String::isNotBlank).all { pack["title"].asString.contains(it, ignoreCase = true) }
        "genre", "year", "upcoming" -> pack[key]?.let { field ->
            if (field.isJsonArray) field.asJsonArray.any { it.asString == value } else field.asString == value
        } == true
        else -> true
    }

    private fun rows(list: String, keep: (JsonObject) -> Boolean) = data[list].asJsonArray.map { it.asJsonObject }.filter(keep)

    private fun page(rows: List<JsonObject>, query: Map<String, String>) =
        rows.drop(query["offset"]?.toInt() ?: 0).take(query["limit"]?.toInt() ?: rows.size).toJson()

    private fun List<JsonObject>.toJson() = JsonArray().also { array -> forEach(array::add) }
}
