/*
 * Checks that home lists the on-air packs and still lists them after the server is stopped. It
 * also checks that the recent tab pages the newest episodes and opens their links.
 */
package beldenix.doa.wang.choi

import androidx.paging.PagedListAdapter
import beldenix.doa.wang.choi.base.BaseFragment
import beldenix.doa.wang.choi.data.model.Episode
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home and recent tabs. */
class HomeRecentTest : AppTest() {
    @Test
    fun homeShowsTheOnAirPacksThenTheCachedOnesWithoutTheServer() {
        start().awaitRows("Star Harbor", "Harbor Lights")
        server.stop()
        val main = start()
        main.awaitRows("Star Harbor", "Harbor Lights")
        main.tap("Star Harbor")
        assertEquals("EpisodeFragment", main.screen.javaClass.simpleName)
    }

    @Test
    fun recentPagesTheNewestEpisodesAndOpensTheirLinks() {
        val main = start()
        main.tab(R.id.recent)
        val adapter = (main.screen as BaseFragment).binding.list.adapter as PagedListAdapter<*, *>
        await { adapter.itemCount == 12 } // a first page of ten, then the next
        assertEquals(listOf("Star Harbor 3", "Harbor Lights 2"), main.rows().take(2))
        // The last item loaded is the oldest, because the server's /recent sorts episodes by date,
        // newest first.
        assertEquals("Iron Star 1", (adapter.currentList!!.last() as Episode).title)
        main.tap("Star Harbor 3")
        main.awaitRows("Stream")
    }
}
