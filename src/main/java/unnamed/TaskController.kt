/*
 * Declares three no-argument callbacks, for confirm, cancel and dismiss, that every implementer
 * must supply.
 */
package unnamed

interface TaskController {

    fun onConfirm()

    fun onCancel()

    fun onDismiss()
}
