/*
 * Creates view models by matching the requested class against each initializer's class and running
 * that initializer's builder with the creation extras.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

public class ViewModelFactory(
    vararg initializers: H13<*>,
) : ViewModelProvider.Factory {

    val initializers = initializers

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        var viewModel: ViewModel? = null

        // The loop does not stop at a match, so the last matching initializer wins; a result that
        // is not a ViewModel counts as no match and leads to the exception.
        for (initializer in initializers)
            if (initializer.a() == modelClass) {
                val model = (initializer.b()(extras))
                viewModel = if (model is ViewModel) model else null
            }

        return (if (viewModel != null) viewModel else throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )) as T
    }
}
