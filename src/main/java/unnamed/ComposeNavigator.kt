package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import kotlinx.coroutines.flow.StateFlow

/**
 * Navigator that navigates through [androidx.compose.runtime.Composable]s.
 */
@Navigator.Name("composable")
public class ComposeNavigator : Navigator<ComposeDestination>() {
    /**
     * Set false by navigate and true by popBackStack, so readers can tell a forward move from a
     * back move.
     */
    internal val visible = mutableStateOf(false)

    public override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ) {
        // Entries are pushed in list order, so the last entry ends on top.
        entries.forEach { entry -> state.push(entry) }
        visible.value = false
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        // Pops popUpTo and every entry above it. savedState asks the state to keep their saved
        // state.
        state.pop(popUpTo, savedState)
        // Set after the pop so the flag matches the back stack that is left.
        visible.value = true
    }

    /**
     * NavDestination specific to [ComposeNavigator]
     */
    public class ComposeDestination(
        navigator: ComposeNavigator,
        public val content: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit
    ) : NavDestination(navigator) {

        /**
         * Null means this destination sets no enter transition of its own.
         */
        public var enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>
            .() -> EnterTransition)? =
            null
            /**
             * Gets the associated enter transition.
             *
             * @see [setEnterTransition]
             */
            get
            /**
             * Sets the enter transition for any content associated with this destination.
             */
            set

        public var exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>
            .() -> ExitTransition)? =
            null
            /**
             * Gets the associated exit transition.
             *
             * @see [setExitTransition]
             */
            get
            /**
             * Sets the exit transition for any content associated with this destination.
             */
            set

        /**
         * Unlike enterTransition, the lambda may also return null, as may popExitTransition's.
         */
        public var popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>
            .() -> EnterTransition?)? =
            null
            /**
             * Gets the associated popEnter transition.
             *
             * @see [setPopEnterTransition]
             */
            get
            /**
             * Sets the popEnter transition for any content associated with this destination.
             */
            set

        public var popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>
            .() -> ExitTransition?)? =
            null
            /**
             * Gets the associated popExit transition
             *
             * @see [setPopExitTransition]
             */
            get
            /**
             * Sets the popExit transition for any content associated with this destination.
             */
            set
    }

    /**
     * Get the back stack from the [state].
     */
    public val backStack: StateFlow<List<NavBackStackEntry>>
        get() = state.backStack

    /**
     * Create a new [ComposeDestination] associated with this [ComposeNavigator].
     */
    public override fun createDestination(): ComposeDestination {
        // Every destination created here gets DefaultComposables.content, and content cannot be
        // reassigned later.
        return ComposeDestination(this, DefaultComposables.content)
    }

    /**
     * Marks the transition of [entry] as complete.
     */
    public fun push(entry: NavBackStackEntry) {
        // Pushes nothing itself. It only marks the entry's transition complete in the navigator
        // state.
        state.markTransitionComplete(entry)
    }

    /**
     * An empty companion lets callers declare extension members on ComposeNavigator.Companion.
     */
    public companion object
}
