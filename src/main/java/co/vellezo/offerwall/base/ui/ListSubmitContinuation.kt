package co.vellezo.offerwall.base.ui

internal class ListSubmitContinuation(
    private val fragment: BaseListFragment
) : suspend (List<Item<*>>) -> Unit {
    override suspend fun invoke(items: List<Item<*>>) {
        fragment.adapterLazy.value.submitList(items) {
            fragment.recyclerView().scrollToPosition(0)
        }
    }
}
