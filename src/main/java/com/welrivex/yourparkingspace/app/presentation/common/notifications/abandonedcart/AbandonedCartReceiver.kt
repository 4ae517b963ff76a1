/*
 * Reads abandoned-cart extras from a broadcast intent and hands them to
 * AbandonedCartNotifier.show, but only when the required values are present.
 */
package com.welrivex.yourparkingspace.app.presentation.common.notifications.abandonedcart

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.AbandonedCartNotifier

class AbandonedCartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null) {
            val notifier = AbandonedCartNotifier(context)

            val spaceId = intent.getLongExtra("abandoned_cart_space_id", -1)
            val siteId = intent.getLongExtra("abandoned_cart_site_id", -1)
            val title = intent.getStringExtra("abandoned_cart_title")
            val body = intent.getStringExtra("abandoned_cart_body")

            // A missing space id extra reads as -1, so negative ids are rejected; the site id is
            // not checked and can reach show as -1.
            if (spaceId >= 0 && title != null && body != null) {
                notifier.show(spaceId, siteId, title, body)
            }
        }
    }
}
