/*
 * Maps each settings emission to whether it differs by equals from the view model's
 * currentSettings, read at the moment of that emission.
 */
package unnamed

import com.welrivex.yourparkingspace.domain.models.NotificationSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsChangedFlow constructor(
    private val flow: Flow<NotificationSettings?>,
    private val viewModel: MyNotificationsViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect { settings ->
        collector.emit(settings != viewModel.currentSettings)
    }
}
