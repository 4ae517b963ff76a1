/*
 * Dagger module mapping search interfaces to implementations: the search API, plus use cases for
 * park spaces, charge points, EV connector types, MPP spaces and site-id spaces. Each @Binds line
 * tells Dagger to supply the implementation whenever the interface is requested.
 */
package com.welrivex.yourparkingspace.app.di

import com.welrivex.yourparkingspace.app.data.api.SearchApi
import com.welrivex.yourparkingspace.app.data.api.SearchApiImpl
import com.welrivex.yourparkingspace.app.data.usecase.charge.GetChargePointsUseCaseImpl
import com.welrivex.yourparkingspace.app.data.usecase.charge.GetEVConnectorTypesUseCaseImpl
import com.welrivex.yourparkingspace.app.data.usecase.park.GetMppSpacesImpl
import com.welrivex.yourparkingspace.app.data.usecase.park.GetParkSpacesUseCaseImpl
import com.welrivex.yourparkingspace.app.data.usecase.park.GetSiteIdSpacesImpl
import com.welrivex.yourparkingspace.app.domain.usecase.charge.GetChargePointsUseCase
import com.welrivex.yourparkingspace.app.domain.usecase.charge.GetEVConnectorTypesUseCase
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetMppSpaces
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetParkSpacesUseCase
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetSiteIdSpaces
import dagger.Binds
import dagger.Module

@Module
interface SearchModule {

    @Binds
    fun bindsSearchApi(searchApiImpl: SearchApiImpl): SearchApi

    @Binds
    fun bindsGetParkSpacesUseCase(useCase: GetParkSpacesUseCaseImpl): GetParkSpacesUseCase

    /**
     * This method and the next drop the binds prefix, which changes nothing, since Dagger reads
     * only the types.
     */
    @Binds
    fun getChargePointsUseCase(useCase: GetChargePointsUseCaseImpl): GetChargePointsUseCase

    @Binds
    fun getEVConnectorTypesUseCase(useCase: GetEVConnectorTypesUseCaseImpl): GetEVConnectorTypesUseCase

    @Binds
    fun bindsGetMppSpaces(useCase: GetMppSpacesImpl): GetMppSpaces

    /**
     * GetSiteIdSpacesImpl takes a SearchApi, which this module maps to SearchApiImpl above.
     */
    @Binds
    fun bindsGetSiteIdSpaces(useCase: GetSiteIdSpacesImpl): GetSiteIdSpaces
}
