/*
 * Assembles the ordered list of card-payment form items from the metadata's visual state and the
 * given arguments, with some items added only under conditions; e() returns a descriptor built
 * solely from constants.
 */
package unnamed

object CardPaymentItemsProvider : lV2.d {
    override fun b(
        metadata: gN1,
        arguments: lV2.a
    ): List<Zy0> {
        val visualState: ZN1 = metadata.f()
        return buildList {
            HF.b(arguments.f(), visualState.e(), visualState.h())
            ?.let { add(it) }

            add(
                NF(
                    arguments.d(),
                    arguments.f(),
                    visualState.f(),
                    arguments.e(),
                    XN0.a("card_details")
                )
            )

            // Skipped only when the state value is Never; every other value adds this item.
            if (visualState.a() != ZN1.a.Never) {
                add(
                    HF.a(
                        HF.e(visualState.a()),
                        arguments.f(),
                        arguments.a(),
                        arguments.j()
                    )
                )
            }

            // Added last, and only when vh2.a accepts the Card type code together with the
            // metadata.
            if (vh2.a(com.stripe.android.model.q.n.Card.e, metadata)) {
                add(
                    th2(
                        arguments.i(),
                        arguments.g()
                    )
                )
            }
        }
    }

    override fun e(): hG2 {
        return hG2(
            GF.a,
            null,
            M42.R,
            C22.n,
            true
        )
    }
}
