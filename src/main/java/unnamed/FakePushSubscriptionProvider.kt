/*
 * Builds a subscription model around a placeholder push-channel item that is opted out and has a
 * blank id and address.
 */
package unnamed

class FakePushSubscriptionProvider : SubscriptionModel(createFakePushSub()) {
    companion object {
        fun createFakePushSub() = ItemModel().apply {
            id = ""
            type = ContactChannel.PUSH
            optedIn = false
            address = ""
        }
    }
}
