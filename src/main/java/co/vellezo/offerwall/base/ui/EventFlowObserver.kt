/*
 * Starts two collectors in the given scope, sending the view model's event flow to
 * EventFlowHandler and its common event channel to CommonEventHandler, then returns without
 * waiting for either.
 */
package co.vellezo.offerwall.base.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class EventFlowObserver(private val owner: EventOwner) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.viewModel.eventFlow.onEach(EventFlowHandler(owner)).launchIn(scope)
        owner.viewModel.commonEventChannel.onEach(CommonEventHandler(owner)).launchIn(scope)
    }
}
