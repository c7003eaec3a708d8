/*
 * Drives a pack's episode screen through the main activity: putting the pack into my list and
 * taking it out again, opening an episode's links and starting the player each kind of link needs,
 * and finding the played episode again under history. Each test begins at episodes(), which starts
 * the app and taps the Star Harbor pack.
 */
package beldenix.doa.wang.choi

import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Episodes, links and play, and history. */
class EpisodeLinkTest : AppTest() {
    /**
     * Expects exactly one Button on the current screen; single() throws if there are none or
     * several.
     */
    private fun MainActivity.mylistButton() = views(screen.requireView()).filterIsInstance<Button>().single()

    private fun episodes() = start().apply { tap("Star Harbor") }

    @Test
    fun packGoesIntoMyListAndOutAgain() {
        val main = episodes()
        await { main.mylistButton().text == app.getString(R.string.add_mylist) }
        main.mylistButton().performClick()
        await { main.mylistButton().text == app.getString(R.string.remove_mylist) }
        main.tab(R.id.etc)
        main.tap(app.getString(R.string.mylist))
        main.awaitRows("Star Harbor")
        main.tab(R.id.home)
        main.mylistButton().performClick()
        await { main.mylistButton().text == app.getString(R.string.add_mylist) }
    }

    @Test
    fun linkIsPlayedAndTheEpisodeGoesIntoHistory() {
        val main = episodes()
        main.tap("Star Harbor 1")
        main.awaitRows("Stream HD", "Mirror page")
        // Skipping the first text, the next two must be Stream HD and then Best, which fixes the
        // order of the rows.
        assertEquals(listOf("Stream HD", "Best"), texts(main.screen.requireView()).drop(1).take(2))
        main.tap("Stream HD")
        // A stream link must start PlayerActivity for a result, and a page link must start
        // WebOldPlayerActivity.
        assertEquals(PlayerActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
        main.tap("Mirror page")
        assertEquals(WebOldPlayerActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
        main.tab(R.id.etc)
        main.tap(app.getString(R.string.history))
        main.awaitRows("Star Harbor 1")
        main.tap("Star Harbor 1")
        main.awaitRows("Stream HD", "Mirror page")
    }

    @Test
    fun episodeWithoutLinksShowsNone() {
        val main = episodes()
        main.tap("Star Harbor 2")
        // With no row to wait for, it lets ten await rounds pass before checking that the list
        // stayed empty.
        repeat(10) { await() }
        assertEquals(emptyList<String>(), main.rows())
    }
}
