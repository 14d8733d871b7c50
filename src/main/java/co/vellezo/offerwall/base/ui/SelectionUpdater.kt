/*
 * Function object forwarding a selected position to ListItemAdapter.updateSelection for its
 * adapter.
 */
package co.vellezo.offerwall.base.ui

class SelectionUpdater(private val target: ListItemAdapter) : (Int) -> Unit {
    override fun invoke(selectedRealItemPosition: Int) {
        ListItemAdapter.updateSelection(target, selectedRealItemPosition)
    }
}
