// Stand-in for the Zendesk core SDK (zendesk.core, served only by Zendesk's own repository).
package zendesk.core

class AnonymousIdentity private constructor(val email: String?, val name: String?) : Identity {

    class Builder {
        private var email: String? = null
        private var name: String? = null

        fun withEmailIdentifier(email: String?) = apply { this.email = email }

        fun withNameIdentifier(name: String?) = apply { this.name = name }

        fun build(): Identity = AnonymousIdentity(email, name)
    }
}
