// Stand-in for the app's web API, which can't be had here: a small HTTP server on loopback that
// serves stubs/data.json under the paths of WebService and stores comments posted to create.php.
// Not the real server. On its own: see README.md; tests start it in their JVM.
package apistub

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ApiStub(port: Int) {
    private val data = Gson().fromJson(File("stubs/data.json").readText(), JsonObject::class.java)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Scheme, host and port, the value for the app's api.host setting. */
    val address: String
        get() = "http://${server.address.address.hostAddress}:${server.address.port}"

    init {
        for (list in listOf("cats", "news", "ads", "pages", "videos")) {
            server.createContext("/public/api/$list") { answer(it, data[list]) }
        }
        server.createContext("/public/api/post/singlecat/") { answer(it, select("posts", "CategoryId", it)) }
        server.createContext("/public/api/post/singlecomment/") { answer(it, select("comments", "postId", it)) }
        server.createContext("/insertcomment/api/createcomment/create.php") { answer(it, create(it)) }
        server.start()
    }

    /** `{"data": [...]}` with the items of [list] whose [key] is the last segment of the path. */
    private fun select(list: String, key: String, exchange: HttpExchange): JsonObject {
        val id = exchange.requestURI.path.substringAfterLast('/').toIntOrNull()
        val found = JsonArray()
        synchronized(data) {
            data[list].asJsonArray.filter { it.asJsonObject[key].asInt == id }.forEach { found.add(it) }
        }
        return JsonObject().apply { add("data", found) }
    }

    /** Stores the posted comment for its post and answers an ErrorMessager. */
    private fun create(exchange: HttpExchange): JsonObject {
        val form = exchange.requestBody.readBytes().toString(Charsets.UTF_8).split('&')
            .filter { it.contains('=') }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val missing = listOf("postId", "name", "email", "comment", "status").firstOrNull { form[it].isNullOrBlank() }
        val postId = form["postId"]?.toIntOrNull()
        if (missing != null || postId == null) {
            return message(false, "${missing ?: "postId"} is missing or not valid")
        }
        synchronized(data) {
            val comments = data["comments"].asJsonArray
            comments.add(JsonObject().apply {
                addProperty("id", (comments.maxOfOrNull { it.asJsonObject["id"].asInt } ?: 0) + 1)
                addProperty("postId", postId)
                addProperty("name", form["name"])
                addProperty("email", form["email"])
                addProperty("comment", form["comment"])
                addProperty("PostingDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
            })
        }
        return message(true, "Comment added")
    }

    private fun message(con: Boolean, msg: String) = JsonObject().apply {
        addProperty("con", con)
        addProperty("msg", msg)
    }

    private fun answer(exchange: HttpExchange, body: JsonElement) {
        val bytes = synchronized(data) { body.toString() }.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

/** Starts the stand-in on the port given (0 or none: any free port) and prints its address. */
fun main(args: Array<String>) {
    println(ApiStub(args.firstOrNull()?.toInt() ?: 0).address)
}
