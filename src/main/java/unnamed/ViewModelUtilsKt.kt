/*
 * Fetches a ViewModel from a ViewModelStoreOwner. The composable viewModel fills in the owner from
 * LocalViewModelStoreOwner and the owner's default creation extras. getViewModel then chooses a
 * factory and asks the provider for the instance.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

fun <VM : ViewModel> ViewModelStoreOwner.getViewModel(
    javaClass: Class<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): VM {
    // An explicit factory wins, then the owner's default factory, then the plain provider
    val provider = if (factory != null) {
        ViewModelProvider(viewModelStore, factory, extras)
    } else if (this is HasDefaultViewModelProviderFactory) {
        ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, extras)
    } else {
        // Without a factory, this constructor uses the owner's own setup, so the extras go unused.
        ViewModelProvider(this)
    }
    // A key keeps separate instances of the same class apart within one store.
    return if (key != null) provider[key, javaClass] else provider[javaClass]
}

/**
 * Fails with IllegalStateException during composition when no owner is passed and none is provided
 * through LocalViewModelStoreOwner.
 */
@Composable
fun <VM : ViewModel> viewModel(
    modelClass: Class<VM>,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
): VM = viewModelStoreOwner.getViewModel(modelClass, key, factory, extras)
