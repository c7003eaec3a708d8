/*
 * The link list is requested once, during construction, and handed to the adapter. Taps come back
 * through selectItemEvent to the fragment, which then calls addHistory.
 */
package beldenix.doa.wang.choi.ui.link

import android.content.Context
import javax.inject.Inject
import beldenix.doa.wang.choi.base.BaseViewModel
import beldenix.doa.wang.choi.data.model.Episode
import beldenix.doa.wang.choi.data.model.Link
import beldenix.doa.wang.choi.data.model.database.UserDatabase
import beldenix.doa.wang.choi.data.network.ContentApi
import beldenix.doa.wang.choi.data.network.onResult
import beldenix.doa.wang.choi.ui.SingleLiveEvent

/** An episode's links from the content server; watching one puts the episode into history (user.db). */
class LinkListViewModel(private val context: Context, private val episode: Episode, private val db: UserDatabase) :
    BaseViewModel(context) {
    @Inject
    lateinit var contentApi: ContentApi

    /**
     * Properties initialise in declaration order, so the adapter exists before the init block
     * below uses it.
     */
    val adapter = LinkListAdapter(this)
    internal val selectItemEvent = SingleLiveEvent<Link>()

    init {
        // contentApi is read during construction, so it has to be injected by then; otherwise the
        // lateinit read throws. A null result shows an empty list.
        contentApi.links(episode.id).onResult { adapter.updateData(it.orEmpty()) }
    }

    /** Stores the episode in history with the time it is watched. */
    fun addHistory() {
        // The copy carries the watch time in epoch milliseconds. The insert runs on the query
        // executor, off the main thread.
        db.queryExecutor.execute { db.episode().insert(episode.copy(time = System.currentTimeMillis())) }
    }
}
