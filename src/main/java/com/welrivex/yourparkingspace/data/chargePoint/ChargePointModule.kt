/*
 * Hilt bindings installed in the ViewModel component, so view-model-scoped code can inject
 * GetChargePointDetails and ChargePointApi as interfaces. GetChargePointDetailsImpl takes a
 * ChargePointApi in its constructor, so both bindings must be reachable from the same component.
 */
package com.welrivex.yourparkingspace.data.chargePoint

import com.welrivex.yourparkingspace.data.chargePoint.api.ChargePointApi
import com.welrivex.yourparkingspace.data.chargePoint.api.ChargePointApiImpl
import com.welrivex.yourparkingspace.data.chargePoint.usecase.GetChargePointDetailsImpl
import com.welrivex.yourparkingspace.domain.usecase.GetChargePointDetails
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
internal abstract class ChargePointModule {

    @Binds
    abstract fun bindGetChargePointDetails(
        getChargePointDetailsImpl: GetChargePointDetailsImpl
    ): GetChargePointDetails

    @Binds
    abstract fun bindChargePointApi(
        chargePointApiImpl: ChargePointApiImpl
    ): ChargePointApi
}
