/*
 * Exposes one Compose modifier node through a read-only property that implementers supply.
 */
package unnamed

interface NodeProvider {
    val node: androidx.compose.ui.Modifier.Node
}
