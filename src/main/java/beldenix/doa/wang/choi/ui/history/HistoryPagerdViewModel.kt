/*
 * Holds the state behind a history screen: a paged LiveData of Episode rows read from
 * db.episode().postsByHistory(), a HistoryPagedListAdapter built with this model and appConfig,
 * and one-shot events for a chosen Pack or Episode. Construction creates the adapter and then
 * calls load, so livePagedList already holds a value once the object exists.
 */
package beldenix.doa.wang.choi.ui.history

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import javax.inject.Inject
import beldenix.doa.wang.choi.base.BaseViewModel
import beldenix.doa.wang.choi.data.model.Episode
import beldenix.doa.wang.choi.data.model.Pack
import beldenix.doa.wang.choi.data.model.config.AppConfig
import beldenix.doa.wang.choi.data.model.database.UserDatabase
import beldenix.doa.wang.choi.ui.SingleLiveEvent

class HistoryPagerdViewModel (private val context: Context, private val db: UserDatabase) : BaseViewModel(context) {
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var appConfig: AppConfig

    /**
     * Null until load runs. Each later load puts a new LiveData here, and observers of the
     * previous one do not see it.
     */
    var livePagedList: LiveData<PagedList<Episode>>? = null

    val adapter: HistoryPagedListAdapter
    internal val selectPackEvent = SingleLiveEvent<Pack>()
    internal val selectEpisodeEvent = SingleLiveEvent<Episode>()
    val loadingVisibility: MutableLiveData<Int> = MutableLiveData()

    init {
        adapter = HistoryPagedListAdapter(this,  appConfig)
        load()
    }

    fun updateAd() {
        if (appConfig.isReview) {
            blockVisibility.value = View.GONE
        } else {
            blockVisibility.value = View.VISIBLE
        }
    }

    fun load() {
        // Pages hold 48 episodes and the first load asks for 96, which is two pages. With
        // placeholders off, the list size grows only as pages arrive.
        livePagedList = db.episode()
            .postsByHistory().toLiveData(Config(pageSize = 48, enablePlaceholders = false, initialLoadSizeHint = 96))
    }


}
