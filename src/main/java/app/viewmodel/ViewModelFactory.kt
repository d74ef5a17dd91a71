/*
 * Builds view models from a list of initializers, each pairing a class with a lambda that takes
 * the creation extras; the suppression lets the code read the initializers' otherwise hidden clazz
 * and initializer members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer

class ViewModelFactory(vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // Every matching initializer is run; the last one registered for the class wins
        for (initializer in initializers) {
            // Matching uses exact class equality, so an initializer registered for a superclass is
            // not used.
            if (initializer.clazz == modelClass) {
                viewModel = initializer.initializer.invoke(extras) as? T
            }
        }
        // If no initializer matched, creation fails and names the requested class.
        return viewModel ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
