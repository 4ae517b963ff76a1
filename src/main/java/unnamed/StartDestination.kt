/*
 * Finds homeGraph, then subGraph inside it, and validates startDestination there; if either lookup
 * is missing or not a NavGraphImpl, nothing is validated.
 */
package unnamed

fun NavigationController.setStartDestination(homeGraph: Int, subGraph: Int, startDestination: Int) {
    val graph = (this.graph.nodes.get(homeGraph) as? NavGraphImpl)?.run {
        val tesGraph =  nodes?.get(subGraph) as? NavGraphImpl
        tesGraph
    }

    graph?.validateStartDestination(startDestination)
}
