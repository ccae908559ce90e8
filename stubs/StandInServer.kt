// A stand-in of the app-maker platform's backend, for the example and the tests: it answers every
// route of LannorenApi from what the calls send, kept in memory, and a few seed records.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lannoren.appmakerstorenative.data.entity.AppCredentials
import com.lannoren.appmakerstorenative.data.entity.Captcha
import com.lannoren.appmakerstorenative.data.entity.ErrorResponse
import com.lannoren.appmakerstorenative.data.entity.SearchItem
import com.lannoren.appmakerstorenative.data.entity.login.SocialModel
import com.lannoren.appmakerstorenative.data.entity.rpc.JsonRpcResponse
import com.lannoren.appmakerstorenative.data.gadget_item.RealmTakeAwayItem
import com.lannoren.appmakerstorenative.data.realm.AppPublishData
import com.lannoren.appmakerstorenative.data.realm.Country
import com.lannoren.appmakerstorenative.data.realm.RealmAppContent
import com.lannoren.appmakerstorenative.data.realm.RealmAppStatus
import com.lannoren.appmakerstorenative.data.realm.RealmGadget
import com.lannoren.appmakerstorenative.data.user_realm.RealmUser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/** An answer other than 2xx: its status and the message of its ErrorResponse body. */
class Fail(val status: Int, message: String) : Exception(message)

fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

/** One call: the path's {} parts, and its query, form, multipart and JSON body fields in one object. */
class Call(val path: List<String>, val args: JsonObject) {
    fun str(key: String) = args.str(key)
    fun need(key: String) = str(key)?.takeIf { it.isNotEmpty() } ?: throw Fail(422, "$key is required")

    /** Copies the keys that the call sends into a record. */
    fun copy(into: JsonObject, vararg keys: String) = into.apply { keys.forEach { k -> args[k]?.let { add(k, it) } } }
}

class StandInServer {
    private val gson = Gson()
    private var lastId = 100L
    private val tables = HashMap<String, MutableList<JsonObject>>()
    private var me: JsonObject? = null

    /** The mail and SMS that the backend sends, also printed. */
    val outbox = mutableListOf<String>()

    private val gadgets = listOf(RealmGadget(1, "information", "News"), RealmGadget(2, "take_away", "Order"),
        RealmGadget(3, "events", "Events"), RealmGadget(4, "booking", "Book a table"), RealmGadget(5, "stamp", "Loyalty"))

    private val categories = listOf(
        RealmTakeAwayItem(10, "Pizza", items = listOf(RealmTakeAwayItem(11, "Margherita pizza", 8.5),
            RealmTakeAwayItem(12, "Pepperoni pizza", 9.5), RealmTakeAwayItem(13, "Funghi pizza", 9.0))),
        RealmTakeAwayItem(20, "Drinks", items = listOf(RealmTakeAwayItem(21, "Lemonade", 2.5), RealmTakeAwayItem(22, "Iced tea", 2.0))))
    private val products = categories.flatMap { it.items!! }

    private fun table(name: String) = tables.getOrPut(name) { mutableListOf() }
    private fun add(table: String, record: JsonObject) = record.apply { addProperty("id", ++lastId); table(table) += this }
    private fun find(table: String, id: Any) =
        table(table).find { it.str("id") == id.toString() } ?: throw Fail(404, "no $table $id")
    private fun me() = me ?: throw Fail(401, "sign in first")
    private fun signIn(user: JsonObject) = gson.fromJson(user.also { me = it }, RealmUser::class.java)
    private fun user(key: String, value: String?) = table("users").find { it.str(key) == value }
    private fun send(to: String?, text: String) = null.also { outbox += text; println("to $to: $text") }
    private fun freeEmail(email: String) =
        email.also { if (table("users").any { it.str("email") == email }) throw Fail(422, "email $email is taken") }

    private val routes = listOf<Pair<String, (Call) -> Any?>>(
        "GET ~.json" to { c ->
            val ids = c.str("added_widget_ids")?.split(",")
            RealmAppContent("Corner Deli", gadgets.filter { ids == null || it.id.toString() in ids })
        },
        "GET ~/status.json" to { RealmAppStatus("published") },
        "GET ~/gadgets/{}.json" to { c -> gadgets.find { it.id.toString() == c.path[0] } ?: throw Fail(404, "no gadget") },
        "GET ~/credentials.json" to { AppCredentials("stand-in-stripe-key", "stand-in-paypal-id") },
        "GET ~/publish_datas/android.json" to { AppPublishData("1.0.0", "/apps/corner-deli.apk") },
        "GET /native/api/v19/countries.json" to {
            Country.CountryList().apply { add(Country("NL", "Netherlands")); add(Country("NO", "Norway")) }
        },
        "POST ~/end_users/signup.json" to { c ->
            freeEmail(c.need("email")); c.need("password")
            signIn(add("users", c.copy(JsonObject(), "name", "email", "password")))
        },
        "POST ~/end_users/signin.json" to { c ->
            signIn(table("users").find { it.str("email") == c.str("email") && it.str("password") == c.str("password") }
                ?: throw Fail(401, "wrong email or password"))
        },
        "GET ~/end_users/me.json" to { signIn(me()) },
        "PUT ~/end_users/me/update.json" to { c ->
            c.str("email")?.takeIf { it != me().str("email") }?.let(::freeEmail)
            signIn(c.copy(me(), "name", "email", "password"))
        },
        "GET ~/end_users/me/check.json" to { JsonObject().apply { addProperty("exists", me != null) } },
        "GET ~/datas_search.json" to { c ->
            SearchItem.SearchItemsList().apply {
                tables.filterKeys { it.startsWith("information/") }.forEach { (table, items) ->
                    items.forEach { add(SearchItem(it.str("id")!!.toLong(), it.str("title"), table.substringAfter("/").toLong())) }
                }
                products.forEach { add(SearchItem(it.id, it.title, 2)) }
                retainAll { it.title.orEmpty().contains(c.str("q[text]").orEmpty(), ignoreCase = true) }
            }
        },
        "PUT ~/end_users/me/change_password.json" to { c ->
            if (me().str("password") != c.str("current_password")) throw Fail(401, "wrong password")
            me().addProperty("password", c.need("password"))
        },
        "POST ~/end_users/forgot_password.json" to { c ->
            val user = user("email", c.need("email")) ?: throw Fail(404, "no user ${c.str("email")}")
            user.addProperty("reset_token", "${(100000..999999).random()}")
            send(user.str("email"), "reset token ${user.str("reset_token")}")
        },
        "POST ~/end_users/reset_password.json" to { c ->
            val user = user("reset_token", c.need("token")) ?: throw Fail(422, "token is invalid")
            user.remove("reset_token")
            user.addProperty("password", c.need("password"))
        },
        "POST ~/end_users/me/confirm.json" to { c ->
            me().addProperty("sms_code", "${(1000..9999).random()}")
            send(c.str("phone") ?: me().str("email"), "SMS code ${me().str("sms_code")}")
        },
        "POST ~/end_users/me/confirm/sms.json" to { c ->
            if (c.need("code") != me().str("sms_code")) throw Fail(422, "wrong code")
            me().addProperty("confirmed", true)
        },
        "PUT ~/end_users/authentications/link/{}.json" to { c ->
            val links = me().getAsJsonObject("links") ?: JsonObject().also { me().add("links", it) }
            links.addProperty(c.path[0], c.need("token"))
            SocialModel(c.path[0], c.str("token"))
        },
        "DELETE ~/end_users/authentications/unlink/{}.json" to { c ->
            SocialModel(c.path[0], me().getAsJsonObject("links")?.remove(c.path[0])?.asString ?: throw Fail(404, "${c.path[0]} is not linked"))
        },
        "POST ~/end_users/request_access.json" to { c ->
            c.need("email")
            ErrorResponse(null, "access requested for " + add("access", c.copy(JsonObject(), "email", "message")).str("email"))
        },
        "GET /api_captcha/new.json" to { Captcha(++lastId, "/api_captcha/$lastId.png") },
        "POST /pm_api/gcm_registration" to { c ->
            val params = c.args.getAsJsonObject("params")
            val token = params?.str("token")?.also { table("push") += params }
            JsonRpcResponse("2.0", c.args["id"]?.asLong ?: 0, token,
                if (token == null) mapOf("code" to -32602, "message" to "params.token is required") else null)
        },
    ).map { (spec, f) ->
        Regex(spec.replace("~", "/native/api/v19/apps/app-uid-placeholder").replace(".", "\\.").replace("{}", "([^/]+)")) to f
    }

    fun start(port: Int): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { handle(it) }
        start()
    }

    private fun handle(ex: HttpExchange) {
        val answer = try {
            val target = ex.requestMethod + " " + ex.requestURI.rawPath
            val (match, f) = routes.firstNotNullOfOrNull { (r, f) -> r.matchEntire(target)?.let { it to f } }
                ?: throw Fail(404, "no route $target")
            f(Call(match.groupValues.drop(1).map(::decode), args(ex))).takeIf { it != Unit }
        } catch (e: Exception) {
            ((e as? Fail) ?: Fail(500, e.toString())).also { println("${ex.requestURI}: ${it.message}") }
        }
        val status = if (answer is Fail) answer.status else if (answer == null) 204 else 200
        val bytes = (if (answer is Fail) ErrorResponse("$status", answer.message) else answer)?.let { gson.toJson(it).toByteArray() }
        ex.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        ex.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
        bytes?.let { ex.responseBody.write(it) }
        ex.close()
    }

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

    private fun args(ex: HttpExchange) = JsonObject().apply {
        fun form(s: String?) = s?.split("&")?.filter { it.isNotEmpty() }?.forEach {
            addProperty(decode(it.substringBefore("=")), decode(it.substringAfter("=", "")))
        }
        form(ex.requestURI.rawQuery)
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        when {
            type.startsWith("multipart/") -> body.split("--" + type.substringAfter("boundary=")).forEach { part ->
                val head = part.substringBefore("\r\n\r\n")
                val name = Regex("\\bname=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
                val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                addProperty(name, file ?: part.substringAfter("\r\n\r\n").removeSuffix("\r\n"))
            }
            type.startsWith("application/x-www-form-urlencoded") -> form(body)
            body.isNotBlank() -> JsonParser().parse(body).asJsonObject.entrySet().forEach { (k, v) -> add(k, v) }
        }
    }
}

fun main(args: Array<String>) {
    val server = StandInServer().start(args.getOrNull(0)?.toInt() ?: 8089)
    println("stand-in backend listening on http://127.0.0.1:${server.address.port}")
}
