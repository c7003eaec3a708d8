/*
 * Lets SimpleListViewModel receive the search rows it lists, which a default no-argument factory
 * cannot pass. It gives the model the application context, not the activity.
 */
package beldenix.doa.wang.choi.injection

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import beldenix.doa.wang.choi.data.model.config.SearchItem
import beldenix.doa.wang.choi.ui.common.SimpleListViewModel

class ViewModelFactory_simple(
    private val activity: AppCompatActivity,
    private val items: List<SearchItem>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SimpleListViewModel::class.java)) {
            return SimpleListViewModel(
                activity.applicationContext, items
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
