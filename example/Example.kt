// Loads the app, signs up a user and fills a cart through LannorenApi, printing what comes back.
import com.lannoren.appmakerstorenative.data.entity.TakeAwayAddToCartEntity
import com.lannoren.appmakerstorenative.data.entity.login.SignUpModel
import com.lannoren.appmakerstorenative.data.network.LannorenApi
import retrofit.RestAdapter

fun main() {
    val endpoint = System.getenv("LANNOREN_ENDPOINT") ?: LannorenApi.BASE_URL
    val api = RestAdapter.Builder().setEndpoint(endpoint).build().create(LannorenApi::class.java)

    val app = api.getAppContent(null, null)
    println("app: ${app.name}")
    app.gadgets?.forEach { println("  gadget ${it.id}: ${it.name} (${it.type})") }

    // A millisecond timestamp in the address keeps repeated runs from getting the 422 for a taken
    // email.
    val user = api.endUserSignUp(SignUpModel("Ada", "ada${System.currentTimeMillis()}@example.com", "secret"))
    println("signed up: #${user.id} ${user.name} <${user.email}>")

    // Throws if the app lists no gadgets or none of type take_away.
    val takeAway = app.gadgets!!.first { it.type == "take_away" }.id
    // Carts are kept per token, so the same string must go to every cart call.
    val token = "example-${user.id}"
    api.getTakeAwayGadgetItems(takeAway, null, 1, 2, null, null, null).items!!.forEach {
        // Each item listed goes into the cart with quantity 2.
        api.takeAwayAddToCart(takeAway, TakeAwayAddToCartEntity(token, it.id, 2))
    }
    val cart = api.takeAwayShowCartItems(takeAway, token)
    cart.items?.forEach { println("  ${it.quantity} x ${it.title} at ${it.price}") }
    println("cart total: ${cart.total}")
}
