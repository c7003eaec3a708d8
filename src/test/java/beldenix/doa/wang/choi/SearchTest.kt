/*
 * Types words into the search tab's query field and checks the packs it shows, and walks the
 * genre, year and upcoming lists of the search menus. Matching goes word by word and ignores case,
 * so HARBOR star still finds Star Harbor. Two back presses leave a pack list and its menu and
 * return to the search screen.
 */
package beldenix.doa.wang.choi

import androidx.paging.PagedListAdapter
import beldenix.doa.wang.choi.base.BaseFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** Search, and the pack lists of the search menus. */
class SearchTest : AppTest() {
    private fun search(words: String) = start().apply {
        tab(R.id.search)
        (screen as BaseFragment).binding.query.setText(words)
    }

    @Test
    fun searchShowsThePacksWhoseTitleHoldsTheWords() {
        val main = search("HARBOR star")
        main.awaitRows("Star Harbor")
        main.tap("Star Harbor")
        main.awaitRows("Star Harbor 1", "Star Harbor 2", "Star Harbor 3")
    }

    @Test
    fun searchWithoutMatchShowsNothing() {
        val main = search("nowhere")
        val adapter = (main.screen as BaseFragment).binding.list.adapter as PagedListAdapter<*, *>
        // Waits for the first list to be set, because itemCount is also 0 before that and the
        // check would pass too early.
        await { adapter.currentList != null }
        assertEquals(0, adapter.itemCount)
    }

    @Test
    fun menusOpenTheirPackLists() {
        val main = start()
        main.tab(R.id.search)
        main.awaitRows("Genre", "Released", "Upcoming")
        main.tap("Genre")
        main.awaitRows("Action", "Comedy", "Drama")
        main.tap("Action")
        main.awaitRows("Star Harbor", "Iron Star")
        // The chosen genre becomes the action bar's title.
        assertEquals("Action", main.supportActionBar!!.title)
        main.onBackPressed()
        main.onBackPressed()
        main.tap("Released")
        main.tap("2019")
        main.awaitRows("Star Harbor", "Laugh Lane")
        main.onBackPressed()
        main.onBackPressed()
        main.tap("Upcoming")
        main.tap("January 2027")
        main.awaitRows("Winter Gate")
    }
}
