/*
 * Holds the state of a list screen: it turns the given SearchItem labels into strings for its
 * SimpleListAdapter and exposes loading visibility and a one-shot selection event. The injected
 * fields are lateinit, so updateAd may run only after injection has filled them.
 */
package beldenix.doa.wang.choi.ui.common

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import beldenix.doa.wang.choi.base.BaseViewModel
import beldenix.doa.wang.choi.data.model.config.AppConfig
import beldenix.doa.wang.choi.data.model.config.Config
import beldenix.doa.wang.choi.data.model.config.SearchItem
import beldenix.doa.wang.choi.ui.SingleLiveEvent

class SimpleListViewModel(private val context: Context, private val items: List<SearchItem>) :
    BaseViewModel(context) {
    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var config: Config

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Declared before the init block so that it already exists when init pushes the labels into
     * it, since property initializers and init blocks run in source order.
     */
    var adapter = SimpleListAdapter(this)

    internal val selectItemEvent = SingleLiveEvent<Int>()

    val loadingVisibility = MutableLiveData<Int>()

    init {
        loadingVisibility.value = View.GONE

        // Each label is passed through toString and the original order is kept, so adapter
        // positions match indexes in items.
        items.map { it.label.toString() }.let { adapter.updateData(it) }
    }

    /**
     * blockVisibility is inherited; review mode hides the block and any other state shows it.
     */
    fun updateAd() {
        if (appConfig.isReview()) {
            blockVisibility.value = View.GONE
        } else {
            blockVisibility.value = View.VISIBLE
        }
    }
}
