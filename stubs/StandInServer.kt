// A stand-in of the app-maker platform's backend, for the example and the tests: it answers every
// route of LannorenApi from what the calls send, kept in memory, and a few seed records.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lannoren.appmakerstorenative.data.entity.AppCredentials
import com.lannoren.appmakerstorenative.data.entity.Captcha
import com.lannoren.appmakerstorenative.data.entity.ErrorResponse
import com.lannoren.appmakerstorenative.data.entity.EventsAllAttendsResponse
import com.lannoren.appmakerstorenative.data.entity.PromoCarts
import com.lannoren.appmakerstorenative.data.entity.SearchItem
import com.lannoren.appmakerstorenative.data.entity.TakeAwayAddToCartResponse
import com.lannoren.appmakerstorenative.data.entity.TakeAwayOrder
import com.lannoren.appmakerstorenative.data.entity.TakeAwayOrdersResponse
import com.lannoren.appmakerstorenative.data.entity.login.SocialModel
import com.lannoren.appmakerstorenative.data.entity.program.Program
import com.lannoren.appmakerstorenative.data.entity.rpc.JsonRpcResponse
import com.lannoren.appmakerstorenative.data.gadget_item.RealmAparatItem
import com.lannoren.appmakerstorenative.data.gadget_item.RealmTakeAwayItem
import com.lannoren.appmakerstorenative.data.realm.AppPublishData
import com.lannoren.appmakerstorenative.data.realm.Country
import com.lannoren.appmakerstorenative.data.realm.InfoRating
import com.lannoren.appmakerstorenative.data.realm.RealmAppContent
import com.lannoren.appmakerstorenative.data.realm.RealmAppStatus
import com.lannoren.appmakerstorenative.data.realm.RealmGadget
import com.lannoren.appmakerstorenative.data.realm.RealmPromoContent
import com.lannoren.appmakerstorenative.data.realm.TakeAwayTabsGadgetItems
import com.lannoren.appmakerstorenative.data.user_realm.RealmUser
import com.lannoren.appmakerstorenative.gadgets.booking.BookingDayJson
import com.lannoren.appmakerstorenative.gadgets.dogpal.model.NewsfeedItem
import com.lannoren.appmakerstorenative.gadgets.dogpal.model.NewsfeedMember
import com.lannoren.appmakerstorenative.gadgets.forecast.model.ForecastItem
import com.lannoren.appmakerstorenative.gadgets.stamp.StampResponse
import com.lannoren.appmakerstorenative.gadgets.take_away.TakeAwayGadgetItemWrapper
import com.lannoren.appmakerstorenative.gadgets.twitter.realm.TwitterResponse
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate

/** An answer other than 2xx: its status and the message of its ErrorResponse body. */
class Fail(val status: Int, message: String) : Exception(message)

fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

/** One call: the path's {} parts, and its query, form, multipart and JSON body fields in one object. */
class Call(val path: List<String>, val args: JsonObject) {
    fun str(key: String) = args.str(key)
    fun need(key: String) = str(key)?.takeIf { it.isNotEmpty() } ?: throw Fail(422, "$key is required")

    /** The cart that the call names. */
    val token get() = str("api_session_token")

    /** The name of a table kept per gadget. */
    fun gadgetTable(table: String) = "$table/${path[0]}"

    fun <T> page(items: List<T>): List<T> {
        val perPage = str("per_page")?.toInt() ?: 20
        return items.drop(((str("page")?.toInt() ?: 1) - 1) * perPage).take(perPage)
    }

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
    private val programs = listOf(Program(41, "Couch to 5K", "RUN5K"), Program(42, "Daily stretch", "STRETCH"))
    private val steps = mapOf(41L to listOf(411L, 412L, 413L), 42L to listOf(421L, 422L))
    private val promo = RealmPromoContent(51, "Two for one", "Every second pizza free on Tuesdays")
    private val videos = mapOf(61L to listOf(RealmAparatItem(611, "Making the dough"), RealmAparatItem(612, "Our wood oven")),
        62L to listOf(RealmAparatItem(621, "Meet the team")))
    private val tweets = listOf(TwitterResponse(71, "Fresh dough every morning", "cornerdeli"),
        TwitterResponse(72, "Open late on Fridays", "cornerdeli"), TwitterResponse(73, "New menu soon", "delichef"))
    private val carts = HashMap<String?, LinkedHashMap<Long, Int>>()
    private val orders = mutableListOf<Pair<TakeAwayOrder, Long>>() // with the day it was placed
    private val likes = HashMap<String?, MutableSet<Long>>() // user ids by post id
    private val follows = mutableSetOf<Pair<Long, Long>>() // (follower_id, followed_by_id): the first follows the second
    private val bookings = mutableSetOf<String>() // "gadget date time"
    private val stampCards = listOf(31L, 32L)
    private val stamps = HashMap<String, Int>() // count by "gadget card session"

    private fun table(name: String) = tables.getOrPut(name) { mutableListOf() }
    private fun add(table: String, record: JsonObject) = record.apply { addProperty("id", ++lastId); table(table) += this }
    private fun find(table: String, id: Any) =
        table(table).find { it.str("id") == id.toString() } ?: throw Fail(404, "no $table $id")
    private fun Call.create(table: String, required: String, vararg keys: String) =
        need(required).let { add(table, copy(JsonObject(), required, *keys)) }
    private fun remove(table: String, id: Any) = find(table, id).also { table(table).remove(it) }
    private fun List<RealmTakeAwayItem>.byId(id: String) = find { it.id.toString() == id } ?: throw Fail(404, "no item $id")
    private fun List<RealmTakeAwayItem>.next(item: RealmTakeAwayItem, way: String) =
        getOrNull(indexOf(item) + if (way == "prev") -1 else 1) ?: throw Fail(404, "no $way item")
    private fun Call.products(items: List<RealmTakeAwayItem>) =
        TakeAwayGadgetItemWrapper(page(items.filter { it.title!!.contains(str("search[text]").orEmpty(), true) }))

    private fun cart(token: String?) = carts.getOrPut(token) { LinkedHashMap() }
    private fun lines(token: String?) = cart(token).map { (id, n) -> products.byId("$id").let { RealmTakeAwayItem(id, it.title, it.price, n) } }
    private fun cartOrder(token: String?, id: Long = 0) = lines(token).let { TakeAwayOrder(id, it, it.sumOf { l -> l.price * l.quantity }) }
    private fun Call.setLine(product: String, quantity: Int) {
        val id = products.byId(product).id
        if (quantity > 0) cart(token)[id] = quantity else cart(token).remove(id)
    }
    private fun Call.addLine(product: String, by: Int = str("quantity")?.toInt()?.takeIf { it > 0 } ?: 1): TakeAwayAddToCartResponse {
        setLine(product, (cart(token)[product.toLong()] ?: 0) + by)
        return cartOrder(token).let { TakeAwayAddToCartResponse(it.items!!.sumOf { l -> l.quantity }, it.total) }
    }
    private fun Call.placeOrder(): ErrorResponse {
        val order = cartOrder(token, ++lastId)
        if (order.items!!.isEmpty()) throw Fail(422, "the cart is empty")
        orders += order to LocalDate.now().toEpochDay()
        carts.remove(token)
        return ErrorResponse(null, "order ${order.id} placed")
    }

    private fun program(id: String?) = programs.find { it.id.toString() == id } ?: throw Fail(404, "no program $id")
    private fun Call.stampKey(card: Long) = "${path[0]} $card ${str("session_id")}"
    private fun me() = me ?: throw Fail(401, "sign in first")
    private fun myId() = me()["id"].asLong
    private fun post(p: JsonObject) = likes[p.str("id")].orEmpty().let {
        NewsfeedItem(p["id"].asLong, p["user_id"].asLong, p.str("text"), it.size, me?.get("id")?.asLong in it)
    }
    private fun Call.posts(by: (Long) -> Boolean) = page(table(gadgetTable("posts")).filter { by(it["user_id"].asLong) }.reversed().map(::post))
    private fun Call.members(which: (Long) -> Boolean) = page(table("users")
        .filter { which(it["id"].asLong) && it.str("name").orEmpty().contains(str("name").orEmpty(), true) }
        .map { NewsfeedMember(it["id"].asLong, it.str("name")) })
    private fun Call.follow() = need("follower_id").toLong() to need("followed_by_id").toLong()
    private fun realmUser(user: JsonObject) = gson.fromJson(user, RealmUser::class.java)
    private fun signIn(user: JsonObject) = realmUser(user.also { me = it })
    private fun user(key: String, value: String?) = table("users").find { it.str(key) == value }
    private fun send(to: String?, text: String) {
        outbox += text
        println("to $to: $text")
    }
    private fun freeEmail(email: String) =
        email.also { if (user("email", email) != null) throw Fail(422, "email $email is taken") }

    private val routes = listOf<Pair<String, (Call) -> Any?>>(
        "GET ~.json" to { c ->
            val ids = c.str("added_widget_ids")?.split(",")
            RealmAppContent("Corner Deli", gadgets.filter { ids == null || it.id.toString() in ids })
        },
        "GET ~/status.json" to { RealmAppStatus("published") },
        "GET ~/gadgets/{}.json" to { c -> gadgets.find { it.id.toString() == c.path[0] } ?: throw Fail(404, "no gadget") },
        "GET ~/credentials.json" to { AppCredentials("stand-in-stripe-key", "stand-in-paypal-id") },
        "GET ~/publish_datas/android.json" to { AppPublishData("1.0.0", "/apps/corner-deli.apk") },
        "GET /native/api/v19/countries.json" to { listOf(Country("NL", "Netherlands"), Country("NO", "Norway")) },
        "POST ~/end_users/signup.json" to { c ->
            freeEmail(c.need("email")); c.need("password")
            signIn(add("users", c.copy(JsonObject(), "name", "email", "password")))
        },
        "POST ~/end_users/signin.json" to { c ->
            signIn(table("users").find { it.str("email") == c.str("email") && it.str("password") == c.str("password") }
                ?: throw Fail(401, "wrong email or password"))
        },
        "GET ~/end_users/me.json" to { realmUser(me()) },
        "PUT ~/end_users/me/update.json" to { c ->
            c.str("email")?.takeIf { it != me().str("email") }?.let(::freeEmail)
            realmUser(c.copy(me(), "name", "email", "password"))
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
            ErrorResponse(null, "access requested for " + c.create("access", "email", "message").str("email"))
        },
        "GET /api_captcha/new.json" to { Captcha(++lastId, "/api_captcha/$lastId.png") },
        "POST /pm_api/gcm_registration" to { c ->
            val params = c.args.getAsJsonObject("params")
            val token = params?.str("token")?.also { table("push") += params }
            JsonRpcResponse("2.0", c.args["id"]?.asLong ?: 0, token,
                if (token == null) mapOf("code" to -32602, "message" to "params.token is required") else null)
        },
        "POST ~/end_users/locations.json" to { c -> c.create("locations", "address") },
        "GET ~/end_users/locations.json" to { table("locations") },
        "PUT ~/end_users/locations/{}.json" to { c -> c.copy(find("locations", c.path[0]), "address") },
        "DELETE ~/end_users/locations/{}.json" to { c -> remove("locations", c.path[0]) },
        "GET ~/gadgets/{}/take_away/tabs.json" to { TakeAwayTabsGadgetItems(categories) },
        "GET ~/gadgets/{}/take_away/datas.json" to { c -> c.products(c.str("category_id")?.let { categories.byId(it).items } ?: products) },
        "GET ~/ta_datas_search.json" to { c -> c.products(products) },
        "GET ~/gadgets/{}/datas/{}.json" to { c ->
            table(c.gadgetTable("information")).find { it.str("id") == c.path[1] } ?: (products + categories).byId(c.path[1])
        },
        "GET ~/gadgets/{}/take_away/categories/{}.json" to { c -> categories.byId(c.path[1]) },
        "GET ~/gadgets/{}/take_away/datas/{}/{}.json" to { c -> products.next(products.byId(c.path[1]), c.path[2]) },
        "GET ~/gadgets/{}/take_away/categories/{}/{}.json" to { c ->
            categories.next(categories.byId(c.path[1]), c.path[2]).let { RealmTakeAwayItem(it.id, it.title, items = c.page(it.items!!)) }
        },
        "POST ~/gadgets/{}/take_away/cart/items.json" to { c -> c.addLine(c.need("product_id")) },
        "POST ~/gadgets/{}/take_away/cart/products/{}/add.json" to { c -> c.addLine(c.path[1]) },
        "DELETE ~/gadgets/{}/take_away/cart/products/{}/remove.json" to { c -> c.addLine(c.path[1], -1) },
        "DELETE ~/gadgets/{}/take_away/cart/{}/{}.json" to { c ->
            cart(c.token).remove(c.path[2].toLong()) ?: throw Fail(404, "no ${c.path[1]} ${c.path[2]} in the cart")
            ErrorResponse(null, "${c.path[1]} ${c.path[2]} removed")
        },
        "PUT ~/gadgets/{}/take_away/cart.json" to { c ->
            c.args.getAsJsonArray("items")?.forEach { c.setLine(it.asJsonObject.str("id")!!, it.asJsonObject["quantity"].asInt) }
        },
        "GET ~/gadgets/{}/take_away/cart.json" to { c -> cartOrder(c.token) },
        "POST ~/gadgets/{}/take_away/cart/(?:process|request_invoice).json" to { c -> c.placeOrder() },
        "POST ~/gadgets/{}/take_away/orders/{}/reorder.json" to { c ->
            val order = orders.find { it.first.id.toString() == c.path[1] }?.first ?: throw Fail(404, "no order ${c.path[1]}")
            order.items!!.forEach { c.addLine(it.id.toString(), it.quantity) }
            cartOrder(c.token)
        },
        "GET ~/end_users/orders/period/{}.json" to { c ->
            val days = mapOf("day" to 1L, "week" to 7L, "month" to 31L, "all" to Long.MAX_VALUE)[c.path[0]] ?: throw Fail(404, "no period ${c.path[0]}")
            TakeAwayOrdersResponse(orders.filter { LocalDate.now().toEpochDay() - it.second < days }.map { it.first })
        },
        "[A-Z]+ ~/gadgets/{}/take_away/cart/(?:purchase/\\w+|confirm|midtrans/token).json" to { throw Fail(402, "unpaid: the stand-in takes no payment") },
        "POST ~/gadgets/{}/dog_pal/create_post" to { c -> myId().let { id -> c.create(c.gadgetTable("posts"), "text").addProperty("user_id", id) } },
        "GET ~/gadgets/{}/dog_pal/all_posts" to { c -> c.posts { true } },
        "GET ~/gadgets/{}/dog_pal/followers_posts" to { c -> myId().let { id -> c.posts { (id to it) in follows } } },
        "GET ~/gadgets/{}/dog_pal/current_user_posts" to { c -> myId().let { id -> c.posts { it == id } } },
        "PUT ~/gadgets/{}/dog_pal/update_post" to { c -> post(c.copy(find(c.gadgetTable("posts"), c.need("post_id")), "text")) },
        "DELETE ~/gadgets/{}/dog_pal/remove_post" to { c -> post(remove(c.gadgetTable("posts"), c.need("post_id"))) },
        "POST ~/gadgets/{}/dog_pal/toggle_like" to { c ->
            val post = find(c.gadgetTable("posts"), c.need("post_id"))
            likes.getOrPut(post.str("id")) { mutableSetOf() }.let { if (!it.add(myId())) it.remove(myId()) }
            NewsfeedItem.RealmNewsfeedItemWrapper(post(post))
        },
        "POST ~/gadgets/{}/dog_pal/create_comment" to { c -> find(c.gadgetTable("posts"), c.need("post_id")); c.create(c.gadgetTable("comments"), "text", "post_id") },
        "GET ~/gadgets/{}/dog_pal/(?:all_members|search_users)" to { c -> c.members { true } },
        "GET ~/gadgets/{}/dog_pal/(?:current_user_followers|search_followers)" to { c -> myId().let { id -> c.members { (id to it) in follows } } },
        "POST ~/gadgets/{}/dog_pal/toggle_follow" to { c ->
            c.follow().let { if (!follows.add(it)) follows.remove(it); mapOf("following" to (it in follows)) }
        },
        "GET ~/gadgets/{}/dog_pal/is_following" to { c -> c.follow() in follows },
        "POST ~/gadgets/{}/notificator/message_templates" to { c -> c.create(c.gadgetTable("templates"), "message", "title") },
        "GET ~/gadgets/{}/notificator/message_templates" to { c -> c.page(table(c.gadgetTable("templates"))) },
        "DELETE ~/gadgets/{}/notificator/message_templates/{}" to { c -> remove(c.gadgetTable("templates"), c.path[1]) },
        "POST ~/gadgets/{}/notificator/message_logs" to { c -> c.create(c.gadgetTable("logs"), "message") },
        "GET ~/gadgets/{}/notificator/message_logs" to { c -> c.page(table(c.gadgetTable("logs"))) },
        "POST ~/gadgets/{}/booking/create.json" to { c ->
            val slot = c.need("date") + " " + c.need("time")
            if (!bookings.add("${c.path[0]} $slot")) throw Fail(422, "$slot is taken")
        },
        "GET ~/gadgets/{}/booking/day.json" to { c ->
            val today = LocalDate.now()
            val day = LocalDate.of(c.str("year")?.toInt() ?: today.year, c.str("month")?.toInt() ?: today.monthValue,
                c.str("day")?.toInt() ?: today.dayOfMonth)
            BookingDayJson("$day", bookings.filter { it.startsWith("${c.path[0]} $day ") }.map { it.substringAfterLast(" ") }.sorted())
        },
        "GET ~/gadgets/{}/stamp/items.json" to { c -> StampResponse(stampCards.map { StampResponse.StampCreate(it, stamps[c.stampKey(it)] ?: 0) }) },
        "POST ~/gadgets/{}/stamp/create.json" to { c ->
            val card = c.need("stamp_data_id").toLong().takeIf { it in stampCards } ?: throw Fail(404, "no stamp card")
            StampResponse.StampCreate(card, stamps.merge(c.stampKey(card), 1, Int::plus)!!)
        },
        "POST ~/gadgets/{}/stamp/clear.json" to { c ->
            (c.str("stamp_data_id")?.let { listOf(it.toLong()) } ?: stampCards).forEach { stamps.remove(c.stampKey(it)) }
            StampResponse.StampCreate(c.str("stamp_data_id")?.toLong() ?: 0, 0)
        },
        "POST ~/gadgets/{}/information.json" to { c -> c.create(c.gadgetTable("information"), "title", "text", "image") },
        "POST ~/gadgets/{}/information/{}/update.json" to { c -> c.copy(find(c.gadgetTable("information"), c.path[1]), "title", "text", "image") },
        "POST ~/gadgets/{}/information/{}/ratings/create.json" to { c ->
            find(c.gadgetTable("information"), c.path[1])
            val rating = c.create("ratings/" + c.path[1], "value")
            InfoRating(rating["id"].asLong, rating["value"].asInt, table("ratings/" + c.path[1]).map { it["value"].asInt }.average())
        },
        "POST ~/gadgets/{}/guestlist.json" to { c -> c.create(c.gadgetTable("events"), "title", "image") },
        "PUT ~/gadgets/{}/guestlist/{}.json" to { c -> c.copy(find(c.gadgetTable("events"), c.path[1]), "title", "image") },
        "POST ~/gadgets/{}/events/create" to { c ->
            find(c.gadgetTable("events"), c.need("event_id"))
            c.create(c.gadgetTable("attendees"), "event_id", "uuid", "name").addProperty("status", "pending")
        },
        "GET ~/gadgets/{}/events/{}/attends.json" to { c ->
            val going = table(c.gadgetTable("attendees")).filter { it.str("event_id") == c.path[1] && it.str("status") != "refused" }
            EventsAllAttendsResponse(going.size, going.any { it.str("uuid") == c.str("uuid") })
        },
        "GET ~/gadgets/{}/events/check_status.json" to { c ->
            table(c.gadgetTable("attendees")).filter { it.str("event_id") == c.str("id") && it.str("uuid") == c.str("uuid") }
        },
        "POST ~/gadgets/{}/events/refuse.json" to { c ->
            val attendee = table(c.gadgetTable("attendees")).find { it.str("id") == c.need("id") && it.str("uuid") == c.str("uuid") }
            attendee?.apply { addProperty("status", "refused") } ?: throw Fail(404, "no attendee ${c.str("id")}")
        },
        "POST ~/gadgets/{}/calendar/datas.json" to { c -> c.create(c.gadgetTable("calendar"), "title", "start_at", "end_at") },
        "PUT ~/gadgets/{}/calendar/datas/{}.json" to { c -> c.copy(find(c.gadgetTable("calendar"), c.path[1]), "title", "start_at", "end_at") },
        "GET ~/gadgets/{}/calendar/datas.json" to { c ->
            val from = c.str("search[start_at]").orEmpty()
            val to = c.str("search[end_at]") ?: "~"
            table(c.gadgetTable("calendar")).filter { it.str("start_at").orEmpty() <= to && it.str("end_at").orEmpty() >= from }
        },
        "GET ~/gadgets/{}/calendar/datas/{}.json" to { c -> find(c.gadgetTable("calendar"), c.path[1]) },
        "DELETE ~/gadgets/{}/calendar/datas/{}.json" to { c -> remove(c.gadgetTable("calendar"), c.path[1]).let { null } },
        "GET ~/gadgets/{}/program/datas.json" to { programs },
        "GET ~/gadgets/{}/program/datas/by_code.json" to { c -> programs.find { it.code == c.str("code") } ?: throw Fail(404, "no program ${c.str("code")}") },
        "GET ~/gadgets/{}/program/datas/my_list.json" to { c -> table(c.gadgetTable("participations")).map { program(it.str("program_id")) } },
        "GET ~/gadgets/{}/program/datas/{}.json" to { c -> program(c.path[1]) },
        "PUT ~/gadgets/{}/program/datas/{}/next_step.json" to { c ->
            val steps = steps.getValue(program(c.path[1]).id)
            val at = table(c.gadgetTable("participations")).find { it.str("program_id") == c.path[1] }
                ?: add(c.gadgetTable("participations"), JsonObject().apply { addProperty("program_id", c.path[1].toLong()) })
            val next = steps.getOrNull(at.str("step_id")?.let { steps.indexOf(it.toLong()) + 1 } ?: 0) ?: throw Fail(422, "no next step")
            at.apply { addProperty("step_id", next) }
        },
        "GET ~/gadgets/{}/program/participations.json" to { c -> table(c.gadgetTable("participations")) },
        "GET ~/gadgets/{}/program/participations/{}.json" to { c -> find(c.gadgetTable("participations"), c.path[1]) },
        "PUT ~/gadgets/{}/program/participations/{}/steps/{}/save_form.json" to { c ->
            find(c.gadgetTable("participations"), c.path[1])
            table("forms/" + c.path[1]).removeIf { it.str("step_id") == c.path[2] }
            add("forms/" + c.path[1], JsonObject().apply { addProperty("step_id", c.path[2].toLong()); add("values", c.args) })
        },
        "POST ~/gadgets/{}/program/participations/{}/steps/{}/send_form.json" to { c ->
            val form = table("forms/" + c.path[1]).find { it.str("step_id") == c.path[2] } ?: throw Fail(404, "no form saved for step ${c.path[2]}")
            send(me().str("email"), "form results of step ${c.path[2]}: ${form["values"]}")
        },
        "POST ~/gadgets/{}/form_editor/create_result.json" to { c ->
            if (c.args.entrySet().isEmpty()) throw Fail(422, "the form is empty")
            table(c.gadgetTable("form_results")) += c.args
        },
        "POST ~/gadgets/{}/email/datas.json" to { c -> add(c.gadgetTable("emails"), JsonObject().apply { addProperty("email", c.need("email_data[email]")) }) },
        "GET ~/gadgets/{}/promo/datas.json" to { promo },
        "GET ~/gadgets/{}/promo/carts.json" to { c -> cartOrder(c.token).let { PromoCarts(it.items, it.total) } },
        "GET ~/gadgets/{}/aparat/channel/{}.json" to { c ->
            RealmAparatItem.RealmAparatItemsWrapper(videos[c.path[1].toLong()] ?: throw Fail(404, "no channel ${c.path[1]}"))
        },
        "GET /proxy/twitter" to { c -> tweets.filter { it.screenName == c.str("twitter_api[params][screen_name]") } },
        "GET /native/api/v19/forecast/ten_days.json" to { c ->
            ForecastItem(c.need("latitude"), c.need("longitude"), (0L until 10).map { "${LocalDate.now().plusDays(it)}" })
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
