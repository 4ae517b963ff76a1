/*
 * Part of the backend stand-in (see BackendReplacement.kt): tokens, registration and account checks
 * (the calls of AuthApiImpl, ClientTokenApiImpl and UserApiImpl).
 */
package backend

object AuthApi {
    private val emailPattern = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

    fun register(router: Router, store: Store) = with(router) {
        on("POST", "/api/v2/oauth/access_token") { call ->
            val client = store.seed.objs("clients").firstOrNull { it.text("id") == call.str("client_id") }
            if (client == null || client.text("secret") != call.str("client_secret")) {
                throw ApiError(401, mapOf("error" to "invalid_client", "message" to "Client authentication failed."))
            }
            when (call.str("grant_type")) {
                "client_credentials" -> store.issueToken(null)
                "password" -> {
                    val user = store.findUser(call.need("username"))
                    if (user == null || user.password == null || user.password != call.str("password")) {
                        throw ApiError(401, mapOf("error" to "invalid_grant", "message" to "The user credentials were incorrect."))
                    }
                    store.issueToken(user.id)
                }
                "refresh_token" -> {
                    val userId = store.refreshTokens.remove(call.need("refresh_token"))
                        ?: throw ApiError(401, mapOf("error" to "invalid_grant", "message" to "The refresh token is invalid."))
                    store.issueToken(userId)
                }
                // No social sign-in provider can be reached from here, so no social account is connected.
                "social" -> unprocessable("No account is connected to this ${call.need("social_provider")} login.")
                else -> throw ApiError(400, mapOf("error" to "unsupported_grant_type", "message" to "The grant type is not supported."))
            }
        }

        on("POST", "/api/v2/register") { call ->
            store.client(call)
            val email = call.need("email")
            val password = call.need("password")
            if (!emailPattern.matches(email)) unprocessable("The email must be a valid email address.", "email")
            if (password.length < 8) unprocessable("The password must be at least 8 characters.", "password")
            val existing = store.findUser(email)
            if (existing != null && existing.password != null) unprocessable("The email has already been taken.", "email")
            // A guest who booked with this email before becomes a full account.
            val user = existing ?: store.addUser(email, null, "", "", "", false)
            user.password = password
            user.firstName = call.str("first_name") ?: user.firstName
            user.lastName = call.str("last_name") ?: user.lastName
            user.mobile = call.str("mobile") ?: user.mobile
            user.marketing = call.bool("marketing_consent_given")
            mapOf("data" to registeredUser(user))
        }

        // The app sends the email as a body (or query); a taken email is a 422.
        val checkEmail: (Call) -> Any? = { call ->
            store.client(call)
            val email = call.need("email")
            if (store.findUser(email)?.password != null) unprocessable("The email has already been taken.", "email")
            mapOf("message" to "The email is free.")
        }
        on("GET", "/api/v2/check-email", checkEmail)
        on("POST", "/api/v2/check-email", checkEmail)

        on("POST", "/api/v2/social/check") { call ->
            store.client(call)
            unprocessable("No account is connected to this ${call.need("provider")} login.")
        }

        on("POST", "/api/v2/forgot-password") { call ->
            store.client(call)
            // This stub sends no email, unlike the real service, whose reply says a reset link was
            // emailed: it only checks that the address belongs to a known user and then always
            // gives that reply.
            store.findUser(call.need("email")) ?: fail(404, "We can't find a user with that email address.")
            mapOf("message" to "We have emailed your password reset link.")
        }

        on("PATCH", "/api/v2/me") { call ->
            val user = store.user(call)
            val email = call.str("email") ?: user.email
            if (!emailPattern.matches(email)) unprocessable("The email must be a valid email address.", "email")
            if (store.findUser(email).let { it != null && it !== user }) unprocessable("The email has already been taken.", "email")
            user.email = email
            user.firstName = call.str("first_name") ?: user.firstName
            user.lastName = call.str("last_name") ?: user.lastName
            user.mobile = call.str("mobile") ?: user.mobile
            mapOf("data" to registeredUser(user))
        }
    }

    /** The shape of the auth ApiUser. */
    fun registeredUser(user: User): Obj = mapOf(
        "id" to user.id,
        "first_name" to user.firstName,
        "last_name" to user.lastName,
        "email" to user.email,
        "mobile" to user.mobile,
        "notification_preferences" to mapOf(
            "sms" to ("sms" in user.notifications["general"].orEmpty()),
            "newsletters" to user.marketing,
            "discount" to user.marketing,
        ),
    )
}
