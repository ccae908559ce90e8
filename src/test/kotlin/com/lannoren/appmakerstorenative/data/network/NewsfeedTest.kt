/*
 * Checks the newsfeed and notificator gadgets on gadget 9. Posting, liking and following act as
 * the current user, whom signUp switches to the newly signed-up user; the order of sign-ups and
 * posts therefore decides whose posts and follows each call sees. Paged list calls take a page
 * number and a page size after the gadget id.
 */
package com.lannoren.appmakerstorenative.data.network

import com.lannoren.appmakerstorenative.data.entity.login.SignUpModel
import com.lannoren.appmakerstorenative.gadgets.dogpal.model.NewsfeedFollowing
import com.lannoren.appmakerstorenative.gadgets.notificator.model.NotificatorLog
import org.junit.Assert.assertEquals
import org.junit.Test

class NewsfeedTest : StandInTest() {

    /**
     * The email is built from the name, so each name can sign up once per test.
     */
    private fun signUp(name: String) = api.endUserSignUp(SignUpModel(name, "$name@example.com", "pw"))

    @Test
    fun posts() {
        // Posting needs a signed-in user and answers 401 before any sign-up.
        fails(401) { api.createNewsfeedPost(9, json("text" to "nobody")) }
        signUp("Ada")
        api.createNewsfeedPost(9, json("text" to "first"))
        signUp("Bob")
        api.createNewsfeedPost(9, json("text" to "second"))
        // Newest first: Bob's post is listed before Ada's.
        assertEquals(listOf("second", "first"), api.getNewsfeedItems(9, 1, 10).map { it.text })
        // Only the current user's posts are listed, and Bob has one.
        val mine = api.getMyNewsfeedItems(9, 1, 10).single()
        assertEquals("second", mine.text)
        api.updateNewsfeedPost(9, json("post_id" to mine.id, "text" to "edited"))
        // The first toggle likes the post, bringing its count to 1; the second takes the like
        // back.
        assertEquals(1, api.toggleNewsfeedPostLike(9, json("post_id" to mine.id)).item!!.likesCount)
        val unliked = api.toggleNewsfeedPostLike(9, json("post_id" to mine.id)).item!!
        // The text shows that the earlier edit was kept.
        assertEquals(Triple("edited", false, 0), Triple(unliked.text, unliked.liked, unliked.likesCount))
        assertEquals("nice", api.createNewsfeedPostComment(9, json("post_id" to mine.id, "text" to "nice")).text)
        api.removeNewsfeedPost(9, mine.id)
        assertEquals(listOf("first"), api.getNewsfeedItems(9, 1, 10).map { it.text })
        // Removing a post twice answers 404 the second time.
        fails(404) { api.removeNewsfeedPost(9, mine.id) }
    }

    @Test
    fun membersAndFollows() {
        val ada = signUp("Ada")
        api.createNewsfeedPost(9, json("text" to "from Ada"))
        val bob = signUp("Bob")
        api.createNewsfeedPost(9, json("text" to "from Bob"))
        // Members are listed in sign-up order; search ignores case, so BO finds Bob.
        assertEquals(listOf("Ada", "Bob"), api.getAllMembers(9, 1, 10).map { it.name })
        assertEquals(listOf("Bob"), api.searchMembers(9, "BO", 1, 10).map { it.name })
        // Bob becomes a follower of Ada; the same call with the same pair later undoes it.
        api.toggleFollow(9, NewsfeedFollowing(followedById = ada.id, followerId = bob.id))
        assertEquals(true, api.isFollowing(9, ada.id, bob.id))
        // The follow is one-way, so the reversed pair answers false.
        assertEquals(false, api.isFollowing(9, bob.id, ada.id))
        assertEquals(listOf("Ada"), api.getAllFollowings(9, 1, 10).map { it.name })
        // Bob follows only Ada, so searching his followings for bo finds nothing.
        assertEquals(listOf<String>(), api.searchFollowings(9, "bo", 1, 10).map { it.name })
        // The feed of followed users holds only Ada's post, not Bob's own.
        assertEquals(listOf("from Ada"), api.getNewsfeedFollowerItems(9, 1, 10).map { it.text })
        api.toggleFollow(9, NewsfeedFollowing(followedById = ada.id, followerId = bob.id))
        assertEquals(false, api.isFollowing(9, ada.id, bob.id))
    }

    @Test
    fun notificator() {
        api.createNotificatorTemplate(9, json("title" to "Open", "message" to "We are open"))
        val closed = api.createNotificatorTemplate(9, json("title" to "Closed", "message" to "We are closed"))
        // With 2 and 1 as paging arguments, page 2 of one item per page holds the second template
        // created, Closed.
        assertEquals(listOf("Closed"), api.getAllNotificatorTemplates(9, 2, 1).map { it.title })
        api.removeNotificatorTemplate(9, closed.id)
        assertEquals(listOf("Open"), api.getAllNotificatorTemplates(9, 1, 10).map { it.title })
        // Templates belong to their gadget, so gadget 8 has none.
        assertEquals(0, api.getAllNotificatorTemplates(8, 1, 10).size)
        val sent: NotificatorLog = api.createNotificatorLog(9, json("message" to "sent: We are open"))
        assertEquals(listOf(sent.id to "sent: We are open"), api.getAllNotificatorLogs(9, 1, 10).map { it.id to it.message })
        // A log with no message answers 422.
        fails(422) { api.createNotificatorLog(9, json()) }
    }
}
