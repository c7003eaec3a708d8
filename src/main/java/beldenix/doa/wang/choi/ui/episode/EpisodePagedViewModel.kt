/*
 * Serves one pack's episode screen. load builds a paged list that asks the content API for the
 * pack's episodes by offset and limit, and a live count of that pack in episode.db. Taps on an
 * adapter row go into selectEpisodeEvent for the screen to observe. load must run before pack,
 * livePagedList or mylistNumber is read, and toggleMylist decides from the last count delivered.
 */
package beldenix.doa.wang.choi.ui.episode

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import javax.inject.Inject
import beldenix.doa.wang.choi.base.BaseViewModel
import beldenix.doa.wang.choi.data.model.Episode
import beldenix.doa.wang.choi.data.model.Pack
import beldenix.doa.wang.choi.data.model.database.EpisodeDatabase
import beldenix.doa.wang.choi.data.network.ContentApi
import beldenix.doa.wang.choi.data.network.serverPages
import beldenix.doa.wang.choi.ui.SingleLiveEvent
import beldenix.doa.wang.choi.ui.common.TitlePagedListAdapter

/** A pack's episodes from the content server, paged, and whether the pack is in my list (episode.db). */
class EpisodePagedViewModel(private val context: Context, private val db: EpisodeDatabase) : BaseViewModel(context) {
    @Inject
    lateinit var contentApi: ContentApi

    internal val selectEpisodeEvent = SingleLiveEvent<Episode>()
    val adapter = TitlePagedListAdapter<Episode>({ it.title }) { selectEpisodeEvent.value = it }
    lateinit var pack: Pack
    lateinit var livePagedList: LiveData<PagedList<Episode>>
    lateinit var mylistNumber: LiveData<Int>

    /** Loads [pack] the first time; the model keeps it while the screen is rebuilt. */
    fun load(pack: Pack) {
        // A second call, as when the screen is rebuilt over the same model, keeps the first pack
        // and its lists whatever pack is passed.
        if (::pack.isInitialized) return
        this.pack = pack
        livePagedList = serverPages { offset, limit -> contentApi.episodes(pack.id, offset, limit) }
        mylistNumber = db.pack().isMylist(pack.id)
    }

    /** Adds the pack to my list, or takes it out where it is in. */
    fun toggleMylist() {
        // A count not yet delivered reads as 0, so the pack is inserted; a count of 1 leads to
        // delete instead.
        val inMylist = (mylistNumber.value ?: 0) > 0
        // The Room write runs on the database's query executor, off the main thread.
        db.queryExecutor.execute { if (inMylist) db.pack().delete(pack) else db.pack().insert(listOf(pack)) }
    }
}
