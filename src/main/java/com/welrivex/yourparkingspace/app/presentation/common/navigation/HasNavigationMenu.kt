package com.welrivex.yourparkingspace.app.presentation.common.navigation

/**
 * Annotation indicating that a fragment should display the navigation menu.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class HasNavigationMenu
