/*
 * Base for Robolectric app tests. Each test gets a content server on the port of the content_url
 * setting, fed from stubs/content.json and stopped after the test. start walks from SplashActivity
 * to MainActivity. The MainActivity helpers find the top screen of the selected tab, read its rows
 * and tap them, waiting through await so that background work and the main looper can settle.
 */
package beldenix.doa.wang.choi

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.net.URI
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ContentServer

/** The app from its start, against the content server's stand-in on this machine at the content_url setting. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
abstract class AppTest {
    val app = RuntimeEnvironment.getApplication()
    /**
     * Mode 0 is private mode, under a file named after the package.
     */
    val preferences get() = app.getSharedPreferences(app.packageName, 0)
    lateinit var server: ContentServer

    @Before
    fun startServer() {
        server = ContentServer(File("stubs/content.json"), URI(app.getString(R.string.content_url)).port)
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper, frames included, at least once and until [done] holds. */
    fun await(done: () -> Boolean = { true }) {
        // Five seconds from now; after that, the check throws "timed out".
        val end = System.nanoTime() + 5_000_000_000
        // A do-while loop, so the looper runs at least once even when done already holds.
        do {
            check(System.nanoTime() < end) { "timed out" }
            // Advances the paused main looper's clock by 20 ms on each turn, running due messages
            // and frames. The short real sleep gives background threads time to post their
            // results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        } while (!done())
    }

    /** SplashActivity, then the MainActivity it opens. */
    fun start(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        await { shadowOf(splash).peekNextStartedActivity() != null }
        // MainActivity is built from the intent the splash started, so it gets the same extras.
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    fun MainActivity.tab(id: Int) {
        findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = id
    }

    /** The screen on top of the selected tab. */
    val MainActivity.screen: Fragment
        get() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    /** The rows the screen shows, by their first text. */
    fun MainActivity.rows(): List<String> = rowViews().map { texts(it).first() }

    /** Waits for [row], then taps it. */
    fun MainActivity.tap(row: String) {
        await { row in rows() }
        // The first row whose first text matches is clicked, and then await runs the looper once
        // more.
        rowViews().first { texts(it).first() == row }.performClick()
        await()
    }

    /** Waits until the screen shows exactly [expected]. */
    fun MainActivity.awaitRows(vararg expected: String) = await { rows() == expected.toList() }

    /**
     * Only shown lists count, and only their laid-out children, so rows off screen are not seen.
     * The tall screen qualifier lets more rows lay out.
     */
    private fun MainActivity.rowViews() = views(screen.requireView()).filterIsInstance<RecyclerView>()
        .filter { it.isShown }.flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /**
     * Depth first, each view before its children, so a row's first text is its first TextView in
     * tree order.
     */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Hidden text views are skipped, so a row's first text is its first visible one.
     */
    fun texts(view: View) = views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
}
