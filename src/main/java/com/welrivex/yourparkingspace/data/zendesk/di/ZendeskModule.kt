/*
 * Pairs the reporting use case and the Zendesk API interfaces with their concrete implementations.
 * Each abstract function takes the implementation and returns the interface type.
 */
package com.welrivex.yourparkingspace.data.zendesk.di

import com.welrivex.yourparkingspace.data.zendesk.api.ZendeskApi
import com.welrivex.yourparkingspace.data.zendesk.api.ZendeskApiImpl
import com.welrivex.yourparkingspace.data.zendesk.usecase.ReportSpaceProblemToZenDesk
import com.welrivex.yourparkingspace.data.zendesk.usecase.ReportSpaceProblemToZenDeskImpl

abstract class ZendeskModule {

    abstract fun bindsReportSpaceProblemToZenDesk(useCaseImpl: ReportSpaceProblemToZenDeskImpl): ReportSpaceProblemToZenDesk

    abstract fun zendeskApi(impl: ZendeskApiImpl): ZendeskApi

}
