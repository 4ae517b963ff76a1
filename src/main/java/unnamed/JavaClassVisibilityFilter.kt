/*
 * Callback for b20.b that checks each mK's signature, built with memberDescriptor, against four
 * sets from M11.a. It records the matching status in the shared holder and reports NOT_CONSIDERED
 * when nothing matched.
 */
package unnamed

class JavaClassVisibilityFilter(
    private val memberDescriptor: String,
    private val status: b82<J11.a>
) : b20.b<mK, J11.a>() {
    override fun c(javaClassDescriptor: mK): Boolean {
        val signature = Yp1.a(os2.a, javaClassDescriptor, memberDescriptor)
        val signatures = M11.a
        // The sets are checked in the order f, i, c, d, so a signature present in several gets the
        // earliest status, e.g. HIDDEN rather than VISIBLE.
        if (signatures.f().contains(signature)) {
            status.e = J11.a.HIDDEN
        } else if (signatures.i().contains(signature)) {
            status.e = J11.a.VISIBLE
        } else if (signatures.c().contains(signature)) {
            status.e = J11.a.DEPRECATED_LIST_METHODS
        } else if (signatures.d().contains(signature)) {
            status.e = J11.a.DROP
        }
        // Keep walking only while no status has been found
        return status.e == null
    }

    override fun a(): J11.a {
        val result = status.e
        return result ?: J11.a.NOT_CONSIDERED
    }
}
