/*
 * Contract for sending a space problem report to Zendesk, reporting only success or failure
 * through Result<Unit>.
 */
package com.welrivex.yourparkingspace.data.zendesk.usecase

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.zendesk.models.SpaceProblemReport

interface ReportSpaceProblemToZenDesk {
    suspend fun execute(report: SpaceProblemReport): Result<Unit>
}
