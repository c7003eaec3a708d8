/*
 * Pages my list's packs straight from the database, with its own adapter and a tap event for the
 * fragment.
 */
package beldenix.doa.wang.choi.ui.mylist

import android.content.Context
import androidx.paging.Config
import androidx.paging.toLiveData
import beldenix.doa.wang.choi.base.BaseViewModel
import beldenix.doa.wang.choi.data.model.Pack
import beldenix.doa.wang.choi.data.model.database.EpisodeDatabase
import beldenix.doa.wang.choi.ui.SingleLiveEvent
import beldenix.doa.wang.choi.ui.common.TitlePagedListAdapter

/** The packs in my list (episode.db), last added first. */
class MylistPagerdViewModel(private val context: Context, private val db: EpisodeDatabase) : BaseViewModel(context) {
    internal val selectPackEvent = SingleLiveEvent<Pack>()
    val adapter = TitlePagedListAdapter<Pack>({ it.title }) { selectPackEvent.value = it }
    /**
     * Pages hold 48 packs, and the first load asks for 96, which is two pages. With placeholders
     * off, the list only grows as pages arrive.
     */
    val livePagedList = db.pack().postsByMylist()
        .toLiveData(Config(pageSize = 48, enablePlaceholders = false, initialLoadSizeHint = 96))
}
