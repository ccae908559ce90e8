/*
 * Declares the HTTP contract the app uses against its backend: app content and status, per-gadget
 * features (bookings, a newsfeed, notificator templates and logs, stamps, information and events
 * items, take-away carts and payments, programs, calendar entries, promos), plus end-user
 * accounts, delivery locations and a few shared services. A Retrofit 1 RestAdapter turns each
 * annotated method into a blocking request and converts the response body into the declared return
 * type. Paths are relative to the adapter's endpoint and repeat, as literals, the version and app
 * segments held in the companion. Most gadget calls are keyed by the added-widget-id path value.
 */
package com.lannoren.appmakerstorenative.data.network

import com.lannoren.appmakerstorenative.data.entity.AppCredentials
import com.lannoren.appmakerstorenative.data.entity.CalendarDataModel
import com.lannoren.appmakerstorenative.data.entity.Captcha
import com.lannoren.appmakerstorenative.data.entity.DeliveryLocation
import com.lannoren.appmakerstorenative.data.entity.ErrorResponse
import com.lannoren.appmakerstorenative.data.entity.EventsAllAttendsResponse
import com.lannoren.appmakerstorenative.data.entity.EventsCheckGuestStatusResponse
import com.lannoren.appmakerstorenative.data.entity.EventsRefuseAttendResponse
import com.lannoren.appmakerstorenative.data.entity.PromoCarts
import com.lannoren.appmakerstorenative.data.entity.RequestAccessModel
import com.lannoren.appmakerstorenative.data.entity.SearchItem
import com.lannoren.appmakerstorenative.data.entity.TakeAwayAddToCartEntity
import com.lannoren.appmakerstorenative.data.entity.TakeAwayAddToCartResponse
import com.lannoren.appmakerstorenative.data.entity.TakeAwayOrder
import com.lannoren.appmakerstorenative.data.entity.TakeAwayOrdersResponse
import com.lannoren.appmakerstorenative.data.entity.TakeAwayUpdateCartEntity
import com.lannoren.appmakerstorenative.data.entity.login.LoginModel
import com.lannoren.appmakerstorenative.data.entity.login.SignUpModel
import com.lannoren.appmakerstorenative.data.entity.login.SocialModel
import com.lannoren.appmakerstorenative.data.entity.program.FormResult
import com.lannoren.appmakerstorenative.data.entity.program.Participation
import com.lannoren.appmakerstorenative.data.entity.program.Program
import com.lannoren.appmakerstorenative.data.entity.rpc.JsonRpcRequest
import com.lannoren.appmakerstorenative.data.entity.rpc.JsonRpcResponse
import com.lannoren.appmakerstorenative.data.gadget_item.RealmAparatItem
import com.lannoren.appmakerstorenative.data.gadget_item.RealmEventsItem
import com.lannoren.appmakerstorenative.data.gadget_item.RealmInformationItem
import com.lannoren.appmakerstorenative.data.gadget_item.RealmTakeAwayItem
import com.lannoren.appmakerstorenative.data.network.request.CreateEmailListItemRequest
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
import com.lannoren.appmakerstorenative.gadgets.dogpal.model.NewsfeedComment
import com.lannoren.appmakerstorenative.gadgets.dogpal.model.NewsfeedFollowing
import com.lannoren.appmakerstorenative.gadgets.dogpal.model.NewsfeedItem
import com.lannoren.appmakerstorenative.gadgets.dogpal.model.NewsfeedMember
import com.lannoren.appmakerstorenative.gadgets.forecast.model.ForecastItem
import com.lannoren.appmakerstorenative.gadgets.notificator.model.NotificatorLog
import com.lannoren.appmakerstorenative.gadgets.notificator.model.NotificatorTemplate
import com.lannoren.appmakerstorenative.gadgets.stamp.StampResponse
import com.lannoren.appmakerstorenative.gadgets.take_away.TakeAwayGadgetItemWrapper
import com.lannoren.appmakerstorenative.gadgets.take_away.payment.TakeAwayPaymentFragment
import com.lannoren.appmakerstorenative.gadgets.twitter.realm.TwitterResponse
import com.google.gson.JsonObject

import retrofit.http.Body
import retrofit.http.DELETE
import retrofit.http.Field
import retrofit.http.FieldMap
import retrofit.http.FormUrlEncoded
import retrofit.http.GET
import retrofit.http.Headers
import retrofit.http.POST
import retrofit.http.PUT
import retrofit.http.Path
import retrofit.http.Query
import retrofit.http.QueryMap
import retrofit.mime.MultipartTypedOutput

/**
 * Every method is synchronous, so the request runs on the calling thread. On Android that means
 * callers must stay off the main thread. HTTP and network failures surface as a thrown
 * RetrofitError, not as a return value. Methods declared to return Void carry no usable value, so
 * their success shows only in the call not throwing.
 */
interface LannorenApi {

    /**
     * The JsonObject body goes through the adapter's converter unchanged. The reply is read as one
     * NotificatorLog, the same element type that getAllNotificatorLogs pages through.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/notificator/message_logs")
    fun createNotificatorLog(
        @Path("added-widget-id") addedWidgetId: Long,
        @Body body: JsonObject): NotificatorLog

    /**
     * The created booking is not returned. The only shown way to read bookings back is getBooking
     * for the matching year, month and day.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/booking/create.json")
    fun createBooking(
        @Path("added-widget-id") addedWidgetId: Long,
        @Body body: JsonObject): Void

    /**
     * The new post is not returned here. Posts are read back only through the paged dog_pal list
     * calls below.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/dog_pal/create_post")
    fun createNewsfeedPost(
        @Path("added-widget-id") addedWidgetId: Long,
        @Body body: JsonObject): Void

    /**
     * Returns the stored template. Its id is what removeNotificatorTemplate later takes as its
     * second path value.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/notificator/message_templates")
    fun createNotificatorTemplate(
        @Path("added-widget-id") addedWidgetId: Long,
        @Body body: JsonObject): NotificatorTemplate

    /**
     * Two path values fill the URL: the widget id and the channel id. The reply is a wrapper
     * object, not a bare list.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/aparat/channel/{id}.json")
    fun getAparatVideos(
        @Path("added-widget-id") addedWidgetId: Long,
         @Path("id") channelId: Long)
            : RealmAparatItem.RealmAparatItemsWrapper

    /**
     * Takes no parameters, so the app segment in the path alone selects whose credentials come
     * back.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/credentials.json")
    fun getAppCredentials(): AppCredentials

    @GET("/native/api/v19/apps/app-uid-placeholder.json")
    fun getAppContent(
        @Query("session_id") sessionId: String?,
        @Query("added_widget_ids") widgetIds: String?
    ): RealmAppContent

    /**
     * Each of year, month and day is nullable and is omitted when null. The Content-type header is
     * sent even though a GET has no body.
     */
    @Headers("Accept: application/json","Content-type: application/json")
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/booking/day.json")
    fun getBooking(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("year") year: Int?, @Query("month") month: Int?, @Query("day") day: Int?
    ) : BookingDayJson

    /**
     * page and per_page are non-null Ints, so both are always sent. The other dog_pal list calls
     * and the notificator lists use the same paging pair.
     */
    @Headers("Accept: application/json","Content-type: application/json")
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/dog_pal/all_posts")
    fun getNewsfeedItems(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("page") page: Int, @Query("per_page") perPage: Int)
            : List<NewsfeedItem>

    /**
     * Same request shape and element type as getNewsfeedItems. Only the followers_posts path
     * segment differs.
     */
    @Headers("Accept: application/json","Content-type: application/json")
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/dog_pal/followers_posts")
    fun getNewsfeedFollowerItems(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("page") page: Int, @Query("per_page") perPage: Int)
            : List<NewsfeedItem>

    /**
     * Same paging and element type as getNewsfeedItems, read from the current_user_posts segment.
     */
    @Headers("Accept: application/json","Content-type: application/json")
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/dog_pal/current_user_posts")
    fun getMyNewsfeedItems(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("page") page: Int, @Query("per_page") perPage: Int)
            : List<NewsfeedItem>

    /**
     * A null name drops the name query, leaving only the paging values in the URL.
     */
    @Headers("Accept: application/json","Content-type: application/json")
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/dog_pal/search_users")
    fun searchMembers(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("name") name: String?, @Query("page") page: Int, @Query("per_page") perPage: Int)
            : List<NewsfeedMember>

    /**
     * Returns the same member type as searchMembers, but this call has no name parameter at all.
     */
    @Headers("Accept: application/json","Content-type: application/json")
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/dog_pal/all_members")
    fun getAllMembers(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("page") page: Int, @Query("per_page") perPage: Int)
            : List<NewsfeedMember>

    /**
     * Despite the method name, the request goes to the search_followers segment. A null name is
     * omitted, as in searchMembers.
     */
    @Headers("Accept: application/json","Content-type: application/json")
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/dog_pal/search_followers")
    fun searchFollowings(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("name") name: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int)
            : List<NewsfeedMember>

    /**
     * Both ids are non-null and always sent as query values. The whole response body is converted
     * to Boolean, so the reply must be something the converter can read as a boolean.
     */
    @Headers("Accept: application/json","Content-type: application/json")
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/dog_pal/is_following")
    fun isFollowing(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("followed_by_id") followedById: Long,
        @Query("follower_id") followerId: Long)
            : Boolean

    /**
     * Despite the method name, this call reads the current_user_followers segment, paged like the
     * other member lists.
     */
    @Headers("Accept: application/json","Content-type: application/json")
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/dog_pal/current_user_followers")
    fun getAllFollowings(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int)
            : List<NewsfeedMember>

    /**
     * Returns the stored comment. The body must carry whatever links the comment to its post,
     * since no post id appears in the path.
     */
    @Headers("Accept: application/json","Content-type: application/json")
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/dog_pal/create_comment")
    fun createNewsfeedPostComment(
        @Path("added-widget-id") addedWidgetId: Long,
        @Body body: JsonObject): NewsfeedComment

    /**
     * The post id travels as a query value, not a path segment. The Any return means the body is
     * converted without a specific type, and callers learn nothing from it beyond success.
     */
    @DELETE("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/dog_pal/remove_post")
    @Headers("Accept: application/json", "Content-type: application/json")
    fun removeNewsfeedPost(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("post_id") postId: Long
    ) : Any

    /**
     * Neither the path nor the query names a post, so the post is identified only by what the
     * JsonObject body holds.
     */
    @Headers("Accept: application/json","Content-type: application/json")
    @PUT("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/dog_pal/update_post")
    fun updateNewsfeedPost(
        @Path("added-widget-id") addedWidgetId: Long,
        @Body body: JsonObject): Any

    /**
     * Unlike its neighbours, the body is a typed NewsfeedFollowing object serialized by the
     * adapter's converter, not a prebuilt JsonObject.
     */
    @Headers("Accept: application/json","Content-type: application/json")
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/dog_pal/toggle_follow")
    fun toggleFollow(
        @Path("added-widget-id") addedWidgetId: Long,
        @Body body: NewsfeedFollowing)
            : Any

    /**
     * Returns the post wrapped in RealmNewsfeedItemWrapper, so callers can refresh the liked post
     * from the reply.
     */
    @Headers("Accept: application/json","Content-type: application/json")
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/dog_pal/toggle_like")
    fun toggleNewsfeedPostLike(
        @Path("added-widget-id") addedWidgetId: Long,
        @Body body: JsonObject)
            : NewsfeedItem.RealmNewsfeedItemWrapper

    /**
     * Shares its exact path with updateInformationItemImage. This variant sends a JSON body; the
     * other sends multipart data.
     */
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/information/{item-id}/update.json")
    fun updateInformationItem(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("item-id") itemId: Long, @Body body: JsonObject): RealmInformationItem

    /**
     * stamp_data_id is nullable here and left out when null, while createStamp requires it. Both
     * calls carry an optional session_id query and return StampResponse.StampCreate.
     */
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/stamp/clear.json")
    fun clearStamp(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("stamp_data_id") id: Long?,
        @Query("session_id") sessionId: String?,
        @Body body: JsonObject): StampResponse.StampCreate

    /**
     * The non-null stamp_data_id is always sent. A null sessionId is dropped from the query.
     */
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/stamp/create.json")
    fun createStamp(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("stamp_data_id") id: Long,
        @Query("session_id") sessionId: String?,
        @Body body: JsonObject): StampResponse.StampCreate

    /**
     * Returns the created InfoRating for the information item named by the two path values.
     */
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/information/{item-id}/ratings/create.json")
    fun createRating(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("item-id") itemId: Long, @Body body: JsonObject): InfoRating

    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/information/{item-id}/update.json")
    fun updateInformationItemImage(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("item-id") itemId: Long, @Body body: MultipartTypedOutput): RealmInformationItem

    /**
     * A null apiSessionToken is omitted from the query. The cart comes back as a TakeAwayOrder,
     * the same type takeAwayReorder returns.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/take_away/cart.json")
    fun takeAwayShowCartItems(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("api_session_token") apiSessionToken: String?)
            : TakeAwayOrder

    /**
     * The cart entity is the whole body. The JSON headers match the converter's serialized output.
     */
    @Headers("Accept: application/json","Content-type: application/json")
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/take_away/cart/items.json")
    fun takeAwayAddToCart(
        @Path("added-widget-id") addedWidgetId: Long,
        @Body request: TakeAwayAddToCartEntity)
            : TakeAwayAddToCartResponse

    /**
     * Puts the product id in the path and still sends a full TakeAwayAddToCartEntity body. Unlike
     * takeAwayAddToCart, it sets no explicit headers.
     */
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/take_away/cart/products/{product-id}/add.json")
    fun takeAwayAddToCartFast(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("product-id") productId: Long,
        @Body request: TakeAwayAddToCartEntity)
            : TakeAwayAddToCartResponse

    /**
     * Counterpart of takeAwayAddToCartFast on the same products/{product-id} route, and it returns
     * the same response type. The session token rides in the query because this DELETE has no
     * body.
     */
    @DELETE("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/take_away/cart/products/{product-id}/remove.json")
    fun takeAwayRemoveFromCartFast(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("product-id") productId: Long,
        @Query("api_session_token") apiSessionToken: String?)
            : TakeAwayAddToCartResponse

    /**
     * itemType fills a path segment verbatim after URL encoding. For example, itemType "x" with
     * itemId 7 produces .../take_away/cart/x/7.json. The reply is read as ErrorResponse whether or
     * not the call succeeded.
     */
    @Headers("Accept: application/json","Content-type: application/json")
    @DELETE("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/take_away/cart/{item-type}/{item-id}.json")
    fun takeAwayRemoveItemFromCart(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("item-type") itemType: String,
        @Path("item-id") itemId: Long,
        @Query("api_session_token") apiSessionToken: String?)
            : ErrorResponse

    /**
     * Sends the whole update entity as the body. The Void return means callers must re-read the
     * cart, for example with takeAwayShowCartItems, to see the result.
     */
    @PUT("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/take_away/cart.json")
    fun takeAwayUpdateCartItems(
        @Path("added-widget-id") addedWidgetId: Long,
        @Body entity: TakeAwayUpdateCartEntity)
            : Void

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/take_away/cart/confirm.json")
    fun takeAwayConfirmPaypalOrder(
        @Path("added-widget-id") addedWidgetId: Long,
        @Field("identifier") paypalIdentifier: String?,
        @Field("api_session_token") apiSessionToken: String?)
            : ErrorResponse

    /**
     * The only form field is the session token. If it is null, the form body is empty.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/take_away/cart/purchase/points.json")
    fun takeAwayPointsPurchase(
        @Path("added-widget-id") addedWidgetId: Long,
        @Field("api_session_token") apiSessionToken: String?)
            : ErrorResponse

    /**
     * The order id in the path selects what to reorder. The returned TakeAwayOrder has the same
     * shape as the cart from takeAwayShowCartItems.
     */
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/take_away/orders/{order-id}/reorder.json")
    fun takeAwayReorder(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("order-id") orderId: Long,
        @Body jsonObject: JsonObject): TakeAwayOrder

    /**
     * Sends the Stripe token and the session token as form fields. Either one is dropped when
     * null.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/take_away/cart/purchase/stripe.json")
    fun takeAwayStripePurchase(
        @Path("added-widget-id") addedWidgetId: Long,
        @Field("stripe_token") stripeToken: String?,
        @Field("api_session_token") apiSessionToken: String?)
            : ErrorResponse

    /**
     * The declared return type is nullable, so callers must handle a null conversion result. The
     * token is sent as a query value.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/take_away/cart/midtrans/token.json")
    fun takeAwayGetMidtransToken(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("api_session_token") sessionToken: String?)
            : TakeAwayPaymentFragment.MidtransResponse?

    @FormUrlEncoded
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/take_away/cart/purchase/vipps.json")
    fun takeAwayVippsPurchase(
        @Path("added-widget-id") addedWidgetId: Long,
        @Field("api_session_token") sessionToken: String?,
        @Field("[vipps]fallback") fallback: String?)
            : TakeAwayPaymentFragment.VippsResponse?

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/take_away/cart/request_invoice.json")
    fun takeAwayRequestInvoice(
        @Path("added-widget-id") addedWidgetId: Long,
        @Field("api_session_token") apiSessionToken: String?)
            : ErrorResponse

    /**
     * Each map entry becomes one form field, in the map's iteration order. Unlike the other
     * purchase calls, no field names are fixed by this declaration.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/take_away/cart/process.json")
    fun takeAwayProcessOrder(
        @Path("added-widget-id") addedWidgetId: Long,
        @FieldMap fields: Map<String, String>)
            : ErrorResponse

    /**
     * The single form field is named email_data[email]. A null email leaves the form body without
     * it.
     */
    @FormUrlEncoded
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/email/datas.json")
    fun createEmailListItem(
        @Path("added-widget-id") addedWidgetId: Long,
        @Field("email_data[email]") email: String?)
            : CreateEmailListItemRequest

    /**
     * Creates an item on the guestlist route. updateEventsItem and updateEventsItemImage then
     * address that item by its id.
     */
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/guestlist.json")
    fun createEventsItem(
        @Path("added-widget-id") addedWidgetId: Long,
        @Body body: JsonObject): RealmEventsItem

    /**
     * A null uuid is omitted from the query. The event id is a required path value.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/events/{eventId}/attends.json")
    fun eventsAllAttends(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("eventId") eventId: Long,
        @Query("uuid") uuid: String?): EventsAllAttendsResponse

    /**
     * The request id goes in the query rather than the path. The reply is a list wrapper of guest
     * statuses.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/events/check_status.json")
    fun eventsCheckGuestStatus(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("id") requestId: Long,
        @Query("uuid") uuid: String?): EventsCheckGuestStatusResponse.EventsCheckGuestStatusResponseList

    /**
     * The field map is nullable, and the Void return means the created attendee is not returned.
     */
    @FormUrlEncoded
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/events/create")
    fun eventsCreateAttendee(
        @Path("added-widget-id") addedWidgetId: Long,
        @FieldMap fields: Map<String, String>?)
            : Void

    /**
     * Both form fields are nullable and each is dropped when null. The path carries only the
     * widget id.
     */
    @FormUrlEncoded
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/events/refuse.json")
    fun eventsRefusedAttend(
        @Path("added-widget-id") addedWidgetId: Long,
        @Field("id") attendId: Long?,
        @Field("uuid") uuid: String?)
            : EventsRefuseAttendResponse

    /**
     * Shares its exact path with updateEventsItemImage. This variant sends JSON; that one sends
     * multipart.
     */
    @PUT("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/guestlist/{item-id}.json")
    fun updateEventsItem(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("item-id") itemId: Long, @Body body: JsonObject)
            : RealmEventsItem

    /**
     * The multipart body declares its own content type. The path and return type match
     * updateEventsItem.
     */
    @PUT("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/guestlist/{item-id}.json")
    fun updateEventsItemImage(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("item-id") itemId: Long,
        @Body body: MultipartTypedOutput): RealmEventsItem

    /**
     * Posts to the information collection. The new item's id is what the information update and
     * rating calls use as item-id.
     */
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/information.json")
    fun createInformationItem(
        @Path("added-widget-id") addedWidgetId: Long,
        @Body body: JsonObject): RealmInformationItem

    /**
     * Takes no parameters; the app segment in the path alone selects the status.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/status.json")
    fun getAppStatusRequest(): RealmAppStatus

    /**
     * Reads the tab layout for one take-away widget, separately from the item pages returned by
     * getTakeAwayGadgetItems.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/take_away/tabs.json")
    fun getTakeAwayTabsItems(
        @Path("added-widget-id") addedWidgetId: Long)
            : TakeAwayTabsGadgetItems

    /**
     * Every query value is nullable and dropped when null, and the rest are appended in parameter
     * order. For example, categoryId 12, page 1 and all others null yield ?category_id=12&page=1.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/take_away/datas.json")
    fun getTakeAwayGadgetItems(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("category_id") categoryId: Long?,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?,
        @Query("search[text]") searchQuery: String?,
        @Query("scope") allLevels: String?,
        @Query("load") elementType: String?)
            : TakeAwayGadgetItemWrapper

    /**
     * Overload without a widget id that searches the app-wide ta_datas_search route. Kotlin picks
     * it whenever exactly three arguments are given.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/ta_datas_search.json")
    fun getTakeAwayGadgetItems(
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?,
        @Query("search[text]") searchQuery: String?)
            : TakeAwayGadgetItemWrapper

    /**
     * sequence fills the next-or-prev segment verbatim. Whatever string is passed becomes the last
     * path segment before .json.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/take_away/datas/{item-id}/{next-or-prev}.json")
    fun getTakeAwayNextItem(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("item-id") itemId: Long,
        @Path("next-or-prev") sequence: String)
            : RealmTakeAwayItem

    /**
     * Same sequence rule as getTakeAwayNextItem, applied to categories. A null perPage is omitted.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/take_away/categories/{category-id}/{next-or-prev}.json")
    fun getTakeAwayNextCategoryItems(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("category-id") categoryId: Long,
        @Path("next-or-prev") sequence: String,
        @Query("per_page") perPage: Int?)
            : RealmTakeAwayItem

    /**
     * This path sits outside the versioned native API tree. Both query names are sent exactly as
     * written, brackets included, with null values dropped.
     */
    @GET("/proxy/twitter")
    fun getTwitterItemResponseList(
        @Query("twitter_api[path]") twitterApiPath: String?,
        @Query("twitter_api[params][screen_name]") userName: String?
    ): TwitterResponse.TwitterResponseList

    /**
     * The end_users location routes take no widget id. The created location comes back as one
     * DeliveryLocation.
     */
    @POST("/native/api/v19/apps/app-uid-placeholder/end_users/locations.json")
    fun createDeliveryLocation(
        @Body deliveryLocation: JsonObject): DeliveryLocation

    /**
     * Lists the locations that createDeliveryLocation, updateDeliveryLocation and
     * removeDeliveryLocation act on.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/end_users/locations.json")
    fun getDeliveryLocations(): DeliveryLocation.DeliveryLocationList

    /**
     * Returns every program of the widget. getUserPrograms narrows this to the my_list segment.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/program/datas.json")
    fun getPrograms(
         @Path("added-widget-id") addedWidgetId: Long): Program.ProgramsList

    /**
     * A null code drops the code query entirely.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/program/datas/by_code.json")
    fun getProgramByCode(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("code") code: String?)
            : Program

    /**
     * The program id is a path value, and the optional code is sent only when non-null.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/program/datas/{program_data_id}.json")
    fun getProgramDetails(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("program_data_id") programId: Long,
        @Query("code") code: String?)
            : Program

    /**
     * Same list type as getPrograms, read from the my_list segment.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/program/datas/my_list.json")
    fun getUserPrograms(
        @Path("added-widget-id") addedWidgetId: Long)
            : Program.ProgramsList

    /**
     * Saves one step's form under a participation. sendProgramFormResultsToUser takes the same
     * participation and step ids but uses POST and returns nothing.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @PUT("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/program/participations/{participation_id}/steps/{step_id}/save_form.json")
    fun saveProgramStep(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("participation_id") participationId: Long,
        @Path("step_id") stepId: Long,
        @Body body: JsonObject)
            : FormResult

    /**
     * The Void return means nothing comes back beyond success or a thrown error.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/program/participations/{participation_id}/steps/{step_id}/send_form.json")
    fun sendProgramFormResultsToUser(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("participation_id") participationId: Long,
        @Path("step_id") stepId: Long,
        @Body body: JsonObject): Void

    /**
     * Keyed by program id rather than participation id. The reply is the updated Participation.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @PUT("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/program/datas/{program_data_id}/next_step.json")
    fun moveProgramToNextStep(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("program_data_id") programId: Long,
        @Body body: JsonObject)
            : Participation

    /**
     * Lists participations. Each entry's id is what getProgramParticipation and the step calls
     * take as participation_id.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/program/participations.json")
    fun getProgramParticipations(
        @Path("added-widget-id") addedWidgetId: Long)
            : Participation.ParticipationsList

    /**
     * The parameter named programId fills participation_id. Retrofit 1 rejects a null path value
     * with an IllegalArgumentException before any request is sent.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/program/participations/{participation_id}.json")
    fun getProgramParticipation(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("participation_id") programId: Long?): Participation

    /**
     * This path sits at the host root rather than under the app tree. A null token is omitted from
     * the query.
     */
    @GET("/api_captcha/new.json")
    @Headers("Accept: application/json", "Content-type: application/json")
    fun getCaptcha(@Query("api_session_token") apiSessionToken: String?): Captcha

    /**
     * Each map entry becomes a form field, and the Void return gives no created result back.
     */
    @FormUrlEncoded
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/form_editor/create_result.json")
    fun formEditorSendRequest(@Path("added-widget-id") addedWidgetId: Long,
                              @FieldMap fields: Map<String, String>?
                              ): Void

    /**
     * Same path as getTakeAwayGadgetItem. The two differ only in which type the reply is converted
     * into.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/datas/{item-id}.json")
    fun getInformationGadgetItem(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("item-id") itemId: Long): RealmInformationItem

    /**
     * Fetches one category, converted into the same RealmTakeAwayItem type used for items.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/take_away/categories/{category-id}.json")
    fun getTakeAwaCategoryById(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("category-id") categoryId: Long): RealmTakeAwayItem

    /**
     * Shares its path with getInformationGadgetItem but converts the reply into a take-away item.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/datas/{item-id}.json")
    fun getTakeAwayGadgetItem(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("item-id") itemId: Long): RealmTakeAwayItem

    /**
     * The query name q[text] is sent as written. A null query drops it from the URL.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/datas_search.json")
    @Headers("Accept: application/json","Content-type: application/json")
    fun getSearchItems(@Query("q[text]") query: String?)
            : SearchItem.SearchItemsList

    /**
     * This path is not under the app segment, so the country list does not depend on APP_UID.
     */
    @GET("/native/api/v19/countries.json")
    fun getCountryItems(): Country.CountryList

    /**
     * Takes no parameters; which user comes back depends only on what the adapter sends with the
     * request.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/end_users/me.json")
    fun getLoginUserItem(): RealmUser

    /**
     * Returns the promo content for one widget. promoShowCartItems reads that widget's cart
     * separately.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/promo/datas.json")
    fun getPromoContent(@Path("added-widget-id") addedWidgetId: Long)
        : RealmPromoContent

    /**
     * A null session token is omitted, following the same pattern as takeAwayShowCartItems.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/promo/carts.json")
    fun promoShowCartItems(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("api_session_token") apiSessionToken: String?)
            : PromoCarts

    /**
     * Wraps registration in a JSON-RPC request and response pair on a path outside the native API
     * tree.
     */
    @POST("/pm_api/gcm_registration")
    fun registerForPushes(@Body body: JsonRpcRequest): JsonRpcResponse

    /**
     * Login and sign-up both return RealmUser, so callers can handle the two replies the same way.
     */
    @POST("/native/api/v19/apps/app-uid-placeholder/end_users/signin.json")
    fun endUserLogin(@Body loginModel: LoginModel): RealmUser

    /**
     * provider fills the path segment. The same value shape is used by
     * unlinkEndUserAuthentication.
     */
    @PUT("/native/api/v19/apps/app-uid-placeholder/end_users/authentications/link/{provider}.json")
    fun linkEndUserAuthentication(
        @Path("provider") provider: String,
        @Body socialModel: SocialModel): SocialModel

    /**
     * The DELETE has no body. The provider path value alone selects what to unlink.
     */
    @DELETE("/native/api/v19/apps/app-uid-placeholder/end_users/authentications/unlink/{provider}.json")
    fun unlinkEndUserAuthentication(@Path("provider") provider: String): SocialModel

    /**
     * The body type is shared with endUserUpdate, which sends it by PUT to me/update instead.
     */
    @POST("/native/api/v19/apps/app-uid-placeholder/end_users/signup.json")
    fun endUserSignUp(@Body loginModel: SignUpModel): RealmUser

    /**
     * Reuses SignUpModel as the update body and returns the updated RealmUser.
     */
    @PUT("/native/api/v19/apps/app-uid-placeholder/end_users/me/update.json")
    fun endUserUpdate(@Body loginModel: SignUpModel): RealmUser

    /**
     * Sends the SMS code for confirmation. requestNewSmsCode asks for a fresh code on the
     * neighbouring confirm route.
     */
    @POST("/native/api/v19/apps/app-uid-placeholder/end_users/me/confirm/sms.json")
    fun confirmUserSms(@Body body: JsonObject): Void

    /**
     * Posts to me/confirm without the sms segment. The Void return means no code or status comes
     * back.
     */
    @POST("/native/api/v19/apps/app-uid-placeholder/end_users/me/confirm.json")
    fun requestNewSmsCode(@Body body: JsonObject): Void

    /**
     * A null sessionId is omitted. The reply type is the same StampResponse family that
     * createStamp and clearStamp use.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/stamp/items.json")
    fun getStampItems(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("session_id") sessionId: String?): StampResponse

    /**
     * Coordinates are passed as strings and each is dropped when null. The path is outside the app
     * segment.
     */
    @GET("/native/api/v19/forecast/ten_days.json")
    fun getForecastItem(
        @Query("latitude") latitude: String?,
        @Query("longitude") longitude: String?,
        @Query("locale") locale: String?): ForecastItem

    /**
     * templateId fills the id segment. The Any return is not inspected beyond success.
     */
    @Headers("Accept: application/json","Content-type: application/json")
    @DELETE("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/notificator/message_templates/{id}")
    fun removeNotificatorTemplate(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("id") templateId: Long
    ) : Any

    /**
     * The android platform segment is fixed in the path, so this call never asks for another
     * platform's publish data.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/publish_datas/android.json")
    fun getAppPublishData() : AppPublishData

    /**
     * The three password calls take raw JsonObject bodies and return Void, so only a thrown error
     * signals failure.
     */
    @PUT("/native/api/v19/apps/app-uid-placeholder/end_users/me/change_password.json")
    fun changePassword(@Body body: JsonObject): Void

    @POST("/native/api/v19/apps/app-uid-placeholder/end_users/forgot_password.json")
    fun restorePassword(@Body body: JsonObject): Void

    @POST("/native/api/v19/apps/app-uid-placeholder/end_users/reset_password.json")
    fun resetPassword(@Body body: JsonObject): Void

    /**
     * The gadget id fills a gadget-id segment, not added-widget-id. Each queryMap entry is
     * appended as a query parameter.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{gadget-id}.json")
    fun getGadget(
        @Path("gadget-id") gadgetId: Long,
        @QueryMap queryMap: Map<String, String>?) : RealmGadget

    /**
     * Returns ErrorResponse as the reply type whether or not access is granted.
     */
    @POST("/native/api/v19/apps/app-uid-placeholder/end_users/request_access.json")
    @Headers("Accept: application/json","Content-type: application/json")
    fun requestAccess(@Body requestAccessModel: RequestAccessModel): ErrorResponse

    /**
     * Removes by path id and returns the removed DeliveryLocation.
     */
    @DELETE("/native/api/v19/apps/app-uid-placeholder/end_users/locations/{id}.json")
    fun removeDeliveryLocation(@Path("id") locationId: Long): DeliveryLocation

    /**
     * Uses the same path as removeDeliveryLocation, with PUT and a JSON body.
     */
    @PUT("/native/api/v19/apps/app-uid-placeholder/end_users/locations/{id}.json")
    fun updateDeliveryLocation(
        @Path("id") locationId: Long,
        @Body deliveryLocation: JsonObject): DeliveryLocation

    /**
     * period fills a path segment. A null period is rejected by Retrofit 1 before any request is
     * sent.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/end_users/orders/period/{period}.json")
    fun getOrderHistory(
        @Path("period") period: String?): TakeAwayOrdersResponse

    /**
     * The page and per_page values are always sent. The reply is a bare JSON list of templates.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/notificator/message_templates")
    fun getAllNotificatorTemplates(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int): List<NotificatorTemplate>

    /**
     * Paged like getAllNotificatorTemplates and returns the log type that createNotificatorLog
     * produces.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/notificator/message_logs")
    fun getAllNotificatorLogs(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int): List<NotificatorLog>

    /**
     * Returns the raw JsonObject, so callers read the existence flag themselves.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/end_users/me/check.json")
    fun isUserExists(): JsonObject

    /**
     * The typed CalendarDataModel is the body. The reply is the CalendarData it creates.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @POST("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/calendar/datas.json")
    fun calendarCreateData(
        @Path("added-widget-id") addedWidgetId: Long, @Body calendarDataModel: CalendarDataModel
    ): CalendarDataModel.CalendarData

    /**
     * The data id is a String here, while calendarGetData takes a Long for the same path segment.
     * Parameter order does not matter because annotations bind each value.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @PUT("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/calendar/datas/{calendar-data-id}.json")
    fun calendarEditData(
        @Path("added-widget-id") addedWidgetId: Long,
        @Body calendarDataModel: CalendarDataModel,
        @Path("calendar-data-id") calendarDataId: String
    ): CalendarDataModel.CalendarData

    /**
     * Both search bounds are strings and each is omitted when null. With both null, only the
     * widget id narrows the list.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/calendar/datas.json")
    @Headers("Accept: application/json", "Content-type: application/json")
    fun calendarListData(
        @Path("added-widget-id") addedWidgetId: Long,
        @Query("search[start_at]") searchStartAt: String?,
        @Query("search[end_at]") searchEndAt: String?
    ): CalendarDataModel.CalendarDataList

    /**
     * Uses a Long id for the segment that calendarEditData and calendarRemoveData fill with a
     * String.
     */
    @GET("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/calendar/datas/{calendar-data-id}.json")
    @Headers("Accept: application/json", "Content-type: application/json")
    fun calendarGetData(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("calendar-data-id") calendarDataId: Long
    ): CalendarDataModel.CalendarData

    /**
     * The id is nullable, but a null path value makes Retrofit 1 throw IllegalArgumentException
     * instead of sending the DELETE.
     */
    @DELETE("/native/api/v19/apps/app-uid-placeholder/gadgets/{added-widget-id}/calendar/datas/{calendar-data-id}.json")
    @Headers("Accept: application/json", "Content-type: application/json")
    fun calendarRemoveData(
        @Path("added-widget-id") addedWidgetId: Long,
        @Path("calendar-data-id") calendarDataId: String?
    ): Void

    /**
     * The constants here are not referenced by the annotations above, which repeat their values as
     * literals.
     */
    companion object {
        /**
         * Matches the v19 segment in the paths, but changing it leaves every annotated path
         * unchanged.
         */
        const val API_VERSION = 19
        const val BASE_URL = "https://service.example"
        /**
         * A plain val rather than const, so it cannot appear in annotation arguments or in other
         * const expressions.
         */
        val BASE_HTTPS_URL = "https://portal.example"
        /**
         * Equal to the app segment written literally into every apps path. Editing it alone does
         * not move any request.
         */
        const val APP_UID = "app-uid-placeholder"
        /**
         * A compile-time concatenation of BASE_URL, the /appm/ segment and APP_UID, so it stays
         * const.
         */
        const val BASE_APPM_DOMAIN = BASE_URL + "/appm/" + APP_UID

    }
}
