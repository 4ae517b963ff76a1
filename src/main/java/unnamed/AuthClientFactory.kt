package unnamed

/**
 * Creates [AuthHandler]s backed by an [AuthClient].
 */
public abstract class AuthClientFactory private constructor() {
    public companion object {
        /**
         * The private constructor leaves create as the way in, and it returns a new handler on
         * every call.
         */
        public fun create(authClient: AuthClient): AuthHandler {
            return AuthClientHandler(authClient)
        }
    }
}
