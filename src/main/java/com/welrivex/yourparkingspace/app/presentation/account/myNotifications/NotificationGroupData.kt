/*
 * Defines the three notification groups, each pairing string resource ids for its title and
 * description with the settings field it edits.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myNotifications

import com.welrivex.yourparkingspace.app.R

/**
 * Each group replaces one field in updateNotificationValues: Confirmation sets confirmation,
 * Reminder sets reminder and General sets general.
 */
sealed class NotificationGroupData(
    val titleResId: Int,
    val descriptionResId: Int
) {
    /**
     * Groups are singleton objects, so the when in updateNotificationValues covers every case
     * without an else branch.
     */
    object Confirmation : NotificationGroupData(
        titleResId = R.string.my_notifications_transactional_comms_title,
        descriptionResId = R.string.my_notifications_transactional_comms_description
    )

    object Reminder : NotificationGroupData(
        titleResId = R.string.my_notifications_reminders_title,
        descriptionResId = R.string.my_notifications_reminders_description
    )

    object General : NotificationGroupData(
        titleResId = R.string.my_notifications_general_comms_title,
        descriptionResId = R.string.my_notifications_general_comms_description
    )
}
