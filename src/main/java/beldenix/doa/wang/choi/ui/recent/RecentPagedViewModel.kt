/*
 * Holds the tap event, the title adapter and a paged list whose pages come from contentApi.recent
 * by offset and limit.
 */
package beldenix.doa.wang.choi.ui.recent

import android.content.Context
import javax.inject.Inject
import beldenix.doa.wang.choi.base.BaseViewModel
import beldenix.doa.wang.choi.data.model.Episode
import beldenix.doa.wang.choi.data.network.ContentApi
import beldenix.doa.wang.choi.data.network.serverPages
import beldenix.doa.wang.choi.ui.SingleLiveEvent
import beldenix.doa.wang.choi.ui.common.TitlePagedListAdapter

/** The newest episodes from the content server, paged. */
class RecentPagedViewModel(private val context: Context) : BaseViewModel(context) {
    @Inject
    lateinit var contentApi: ContentApi

    internal val selectEpisodeEvent = SingleLiveEvent<Episode>()
    val adapter = TitlePagedListAdapter<Episode>({ it.title }) { selectEpisodeEvent.value = it }
    val livePagedList = serverPages { offset, limit -> contentApi.recent(offset, limit) }
}
