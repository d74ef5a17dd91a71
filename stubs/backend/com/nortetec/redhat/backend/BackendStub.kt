/*
 * Stand-in for the app's backend server, which can't be had here. A small HTTP server on 127.0.0.1 that keeps JSON
 * records in memory in named tables, loaded at start from a seed file, and answers every ApiManager path
 * "<table>/<operation>" generically: list (equality filters and paging), one, add, update, delete, count. Only sign-in
 * has logic of its own: send a code, check it, or check a password. Answers are {"code", "msg", "data"} as the app reads them.
 */
package com.nortetec.redhat.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import kotlin.random.Random

class BackendStub(seedFile: File? = null) {
    val tables = mutableMapOf<String, MutableList<JsonObject>>()
    /** The last code sent to each phone number. */
    val codes = mutableMapOf<String, String>()
    /** Signed-in tokens and the id of their user. */
    val tokens = mutableMapOf<String, Int>()
    private val files = mutableMapOf<String, ByteArray>()
    private val gson = Gson()
    private var server: HttpServer? = null

    init {
        seedFile?.let { file ->
            JsonParser.parseString(file.readText()).asJsonObject.entrySet().forEach { (table, rows) ->
                tables[table] = rows.asJsonArray.map { it.asJsonObject }.toMutableList()
            }
        }
    }

    /** Starts on a free port of this machine (or [port]) and returns the base host for AppConfig. */
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/clientapi/") { exchange -> synchronized(this) { handle(exchange) } }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}"
    }

    fun stop() {
        server?.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/clientapi/")
        if (path.startsWith("files/")) {
            val bytes = files[path.removePrefix("files/")]
            exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
            bytes?.let { exchange.responseBody.write(it) }
            exchange.close()
            return
        }
        val body = exchange.requestBody.readBytes()
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val answer = try {
            val token = exchange.requestHeaders.getFirst("token")
            if (token != null && token !in tokens) {
                reply(2001, "登录已过期,请重新登录", JsonNull.INSTANCE)
            } else if (contentType.startsWith("multipart/")) {
                upload(body, contentType, exchange.requestHeaders.getFirst("Host"))
            } else {
                val params = if (body.isEmpty()) JsonObject() else JsonParser.parseString(String(body)).asJsonObject
                // The signed-in user's own record is the one "user/one" answers with and "user/delete" closes.
                if ((path == "user/one" || path == "user/delete") && token != null && !params.has("userid")) params.addProperty("userid", tokens[token])
                answer(path, params)
            }
        } catch (e: RuntimeException) {
            reply(2000, e.message ?: "error", JsonNull.INSTANCE)
        }
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        exchange.close()
    }

    fun answer(path: String, request: JsonObject): JsonObject {
        // A parameter that is an object ({"clouddisk": {...}}) carries the record's own fields.
        val params = JsonObject()
        request.entrySet().forEach { (key, value) ->
            if (value.isJsonObject) value.asJsonObject.entrySet().forEach { params.add(it.key, it.value) } else params.add(key, value)
        }
        val table = path.substringBefore('/')
        val rows = tables.getOrPut(table) { mutableListOf() }
        return when (path.substringAfter('/')) {
            "sendCode" -> {
                val code = Random.nextInt(100000, 1000000).toString()
                codes[params.text("phonenum")] = code
                reply(1000, "验证码已发送", JsonPrimitive(code))
            }
            "login" -> signIn(rows, params) { user ->
                val code = params.text("code")
                code.isNotEmpty() && (code == codes[params.text("phonenum")] || code == user.text("code"))
            }
            "loginWithPassword" -> signIn(rows, params) { user ->
                params.text("password").isNotEmpty() && params.text("password") == user.text("password")
            }
            "list" -> {
                val found = rows.filter { matches(it, params) }
                val size = params.number("pagesize") ?: 10
                val page = params.number("page")
                val shown = if (page == null) found else found.drop((maxOf(page, 1) - 1) * size).take(size)
                reply(1000, "ok", JsonArray().apply { shown.forEach { add(withUsers(it)) } })
            }
            "one" -> {
                // A record holding only "value" stands for a plain answer (the server's time, a setting, a file's address).
                val row = rows.firstOrNull { matches(it, params) }
                reply(1000, "ok", if (row != null && row.size() == 1 && row.has("value")) row.get("value") else row?.let { withUsers(it) } ?: JsonNull.INSTANCE)
            }
            "count" -> reply(1000, "ok", JsonPrimitive(rows.count { matches(it, params) }))
            "add" -> {
                val row = params.deepCopy()
                // The fields named in "key" (comma-separated: the ones its table's updates and removals select
                // records by) identify the record: a new record gets its id in each of them it lacks.
                val keys = row.remove("key")?.asString?.split(",") ?: listOf("id")
                row.addProperty("id", (rows.maxOfOrNull { old -> keys.maxOf { maxOf(old.number("id") ?: 0, old.number(it) ?: 0) } } ?: 0) + 1)
                keys.forEach { key -> if ((row.number(key) ?: 0) == 0) row.add(key, row.get("id")) }
                rows.add(row)
                reply(1000, "ok", row)
            }
            "update" -> {
                // The record is found by the field named in "key" (the caller's first parameter).
                val key = params.text("key")
                val keyValue = params.get(key)?.takeIf { !it.isJsonNull } ?: return reply(2000, "缺少参数: $key", JsonNull.INSTANCE)
                val changed = rows.filter { row -> row.has(key) && matches(row, JsonObject().apply { add(key, keyValue) }) }
                if (changed.isEmpty()) return reply(2000, "记录不存在", JsonNull.INSTANCE)
                changed.forEach { row -> params.entrySet().filter { it.key != "key" && it.key != key }.forEach { (k, v) -> row.add(k, v) } }
                reply(1000, "ok", changed.first())
            }
            "delete" -> {
                // Only records that hold every given field are removed.
                val removed = rows.filter { row -> params.keySet().all { row.has(it) } && matches(row, params) }
                rows.removeAll(removed)
                reply(1000, "ok", JsonPrimitive(removed.size))
            }
            else -> reply(2000, "未知的接口: $path", JsonNull.INSTANCE)
        }
    }

    private fun signIn(users: List<JsonObject>, params: JsonObject, check: (JsonObject) -> Boolean): JsonObject {
        val user = users.firstOrNull { it.text("phonenum") == params.text("phonenum") }
            ?: return reply(2000, "账号不存在", JsonNull.INSTANCE)
        if (!check(user)) {
            return reply(2000, "验证码或密码错误", JsonNull.INSTANCE)
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = user.number("userid") ?: 0
        user.addProperty("token", token)
        return reply(1000, "登录成功", user)
    }

    /** A record's numbered user ids ("respuserid1") come with those users' records ("respuserinfo1"), as the server joins them. */
    private fun withUsers(row: JsonObject): JsonObject = row.deepCopy().apply {
        row.entrySet().forEach { (key, value) ->
            val info = key.replace(NUMBERED_USER_ID, "userinfo$1")
            if (info == key || has(info)) return@forEach
            tables["user"]?.firstOrNull { same(it.get("userid") ?: JsonNull.INSTANCE, value) }?.let { add(info, it) }
        }
    }

    /** A record matches when each parameter it holds has the same value (a list parameter: any of its values). */
    private fun matches(row: JsonObject, params: JsonObject): Boolean = params.entrySet().all { (key, value) ->
        key == "page" || key == "pagesize" || key == "key" || !row.has(key) || value.isJsonNull ||
            (value.isJsonArray && value.asJsonArray.isEmpty) ||
            if (value.isJsonArray) value.asJsonArray.any { same(row.get(key), it) } else same(row.get(key), value)
    }

    private fun same(a: JsonElement, b: JsonElement): Boolean =
        if (a.isJsonPrimitive && b.isJsonPrimitive) a.asString == b.asString else a == b

    private fun upload(body: ByteArray, contentType: String, host: String?): JsonObject {
        val boundary = "--" + contentType.substringAfter("boundary=")
        val text = String(body, Charsets.ISO_8859_1)
        val part = text.split(boundary).first { it.contains("name=\"file\"") }
        val name = Regex("filename=\"([^\"]*)\"").find(part)?.groupValues?.get(1) ?: "file"
        val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        val key = "${files.size + 1}-$name"
        files[key] = content.toByteArray(Charsets.ISO_8859_1)
        return reply(1000, "ok", JsonPrimitive("http://$host/clientapi/files/$key"))
    }

    private fun reply(code: Int, msg: String, data: JsonElement) = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
        add("data", data)
    }

    private fun JsonObject.text(key: String): String = get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

    private fun JsonObject.number(key: String): Int? = get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toIntOrNull()

    private companion object {
        val NUMBERED_USER_ID = Regex("userid(\\d+)$")
    }
}
