/*
 * Orders payment tray settings in ascending order of their order field; RemoteConfigManager uses
 * it to sort the standard tray list.
 */
package unnamed

import com.welrivex.yourparkingspace.data.config.models.PaymentTrayOrderSetting

class StandardPaymentOrderComparator : Comparator<PaymentTrayOrderSetting> {
    override fun compare(first: PaymentTrayOrderSetting, second: PaymentTrayOrderSetting): Int {
        return compareValues(first.order, second.order)
    }
}
