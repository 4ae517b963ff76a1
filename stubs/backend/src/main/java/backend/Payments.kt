/*
 * Part of the backend stand-in (see BackendReplacement.kt): taking payments with a stored card or a
 * Stripe token, and the PDF receipt of a booking.
 */
package backend

object Payments {
    /** A Braintree client token for the caller: its fingerprint is only known to this server. */
    fun register(router: Router, store: Store) = router.on("GET", "/api/v2/tokens/braintree") { call ->
        val holder = store.client(call)
        val token = """{"version":2,"environment":"sandbox","merchantId":"yps-local","authorizationFingerprint":"${holder.value.hashCode().toUInt()}-${java.util.UUID.randomUUID()}"}"""
        mapOf("token" to java.util.Base64.getEncoder().encodeToString(token.toByteArray()))
    }

    /** Takes [amount] with the request's card_id or token; a refused card is a 402 with Stripe's message. */
    fun charge(store: Store, call: Call, user: User, amount: Double) =
        charge(store, user, call.num("card_id")?.toInt(), call.str("token"), call.str("biller"), amount)

    fun charge(store: Store, user: User, cardId: Int?, token: String?, biller: String?, amount: Double) {
        if (amount <= 0) return
        val card = if (cardId != null) {
            user.cards.firstOrNull { it.id == cardId } ?: notFound("Card")
        } else {
            token ?: unprocessable("A card or a payment token is required.", "card_id")
            when (biller ?: "stripe") {
                "stripe" -> store.stripeTokens.remove(token) ?: unprocessable("The payment token is invalid or has been used.", "token")
                else -> unprocessable("Payments through $biller can't be taken.", "biller")
            }
        }
        StripeApi.refusal(card)?.let { fail(402, it) }
    }
}

/** A one-page PDF of text lines (Helvetica), enough for a receipt. */
object Receipt {
    fun pdf(lines: List<String>): ByteArray {
        val text = lines.mapIndexed { index, line ->
            val escaped = line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
            (if (index == 0) "/F1 18 Tf ($escaped) Tj /F1 11 Tf T* T*" else "($escaped) Tj T*")
        }.joinToString("\n")
        val content = "BT 56 780 Td 16 TL\n$text\nET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
            "<< /Length ${content.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$content\nendstream",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { index, body ->
            val offset = out.toString().toByteArray(Charsets.ISO_8859_1).size
            out.append("${index + 1} 0 obj\n$body\nendobj\n")
            offset
        }
        val xref = out.toString().toByteArray(Charsets.ISO_8859_1).size
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }
}
