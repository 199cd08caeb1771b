/*
 * Supplies ViewModel instances from a map of class-keyed providers, trying the exact requested
 * class first and then any key that is a subtype of it.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory : ViewModelProvider.Factory {
    val creators: Map<Class<*>, Provider<ViewModel>>

    constructor(creators: Map<Class<*>, Provider<ViewModel>>) {
        this.creators = creators
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Try exact class
        var creator: Provider<ViewModel>? = this.creators[modelClass]
        // Fallback to assignable match
        if (creator == null) {
            for ((key, value) in creators) {
                // This matches keys that are subclasses of the requested class; when several
                // match, the map's iteration order decides which provider wins.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        // Fallback to custom error
        if (creator == null) throw IllegalArgumentException("unknown model class $modelClass")

        // Instantiate ViewModel
        try {
            val viewModel: Any? = creator.get()
            // The cast is unchecked, so a provider registered under the wrong key fails only
            // later, where the caller uses the result.
            return viewModel as T
        } catch (err: RuntimeException) {
            throw RuntimeException(err)
        }
    }
}
