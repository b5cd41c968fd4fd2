/*
 * Passes each removed card's id to the dialog, then dismisses the dialog once the adapter holds no
 * cards.
 */
package cn.garbevel.syyapp.main.widget.dialog

class BulletinSortDialogListener(
    private val adapter: BulletinSortAdapter,
    private val dialog: BulletinSortDialog,
    index: Int
) : OnTextSubmitListener {

    override fun onTextSubmitted(id: String) {
        dialog.notifySelected(id)
        if (adapter.itemCount == 0) dialog.dismiss()
    }
}
