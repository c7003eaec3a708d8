/*
 * Starts the main activity and checks its bottom tabs with and without review mode, the banner
 * text, each tab keeping its own back stack, and the splash screen's message when no config can be
 * fetched. The first test also prints the screen's texts and draws the decor view to
 * target/screen.png. Native graphics mode lets that bitmap hold drawn pixels.
 */
package beldenix.doa.wang.choi

import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The start; also the README's start command: prints the texts of the screen reached and draws it to target/screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : AppTest() {
    /**
     * Reads the tab ids in menu order, so the assertions check the order of the tabs as well as
     * their presence.
     */
    private fun MainActivity.tabs() = findViewById<BottomNavigationView>(R.id.bottom_nav).menu
        .let { menu -> (0 until menu.size()).map { menu.getItem(it).itemId } }

    @Test
    fun startsWithFourTabs() {
        val main = start()
        main.awaitRows("Star Harbor", "Harbor Lights")
        assertEquals(listOf(R.id.home, R.id.recent, R.id.search, R.id.etc), main.tabs())
        val screen = main.window.decorView
        println("Screen: " + texts(screen).joinToString(" | "))
        // The banner view writes Ad followed by its unit id, so this holds when the banner's unit
        // id is banner-1.
        assertTrue("Ad banner-1" in texts(screen))
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun reviewModeHasNoRecentTabAndNoBanner() {
        server.data["config"].asJsonObject.addProperty("review", true)
        val main = start()
        assertEquals(listOf(R.id.home, R.id.search, R.id.etc), main.tabs())
        main.awaitRows("Action", "Comedy", "Romance")
        assertFalse(texts(main.window.decorView).any { it.startsWith("Ad ") })
    }

    @Test
    fun upAndBackGoThroughTheTabsOwnStack() {
        val main = start()
        main.tab(R.id.search)
        main.tap("Genre")
        main.tab(R.id.home)
        main.tab(R.id.search)
        // Coming back to search still shows the Genre list on top rather than the search root.
        assertEquals("SimpleFragment", main.screen.javaClass.simpleName)
        main.onBackPressed()
        await { main.screen.javaClass.simpleName == "SearchFragment" }
        main.tap("Genre")
        main.onSupportNavigateUp()
        await { main.screen.javaClass.simpleName == "SearchFragment" }
    }

    @Test
    fun withoutServerOrConfigItSaysSo() {
        server.stop()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        await { texts(splash.window.decorView).contains(app.getString(R.string.no_config)) }
        // No next activity was started, so the splash screen stays.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }
}
