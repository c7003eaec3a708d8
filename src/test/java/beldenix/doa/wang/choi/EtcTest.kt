/*
 * Checks the rows of the etc tab against the app's label arrays for each mix of review mode and a
 * stored recovery code. It also backs up my list to a cache file and restores it from there. The
 * file picker is answered by hand: pick() finds the started intent that has an action and
 * dispatches its request code, with the file's Uri, through the activity result registry. A backup
 * with nothing in my list must show the no-data toast.
 */
package beldenix.doa.wang.choi

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Button
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast

/** The etc menu, my list, and backup and restore of my list. */
class EtcTest : AppTest() {
    private fun etcRows(review: Boolean, recoveryCode: Boolean): List<String> {
        // Both switches are set before start() opens the app; the review flag goes into the config
        // object the server answers with.
        server.data["config"].asJsonObject.addProperty("review", review)
        preferences.edit().putBoolean("RECOVERY_CODE_ENTER", recoveryCode).commit()
        return start().apply { tab(R.id.etc); await { rows().size > 1 } }.rows()
    }

    /**
     * Expected rows: the fixed first row 1.0(1) packs, then the items of the given string array in
     * order.
     */
    private fun labels(array: Int) = listOf("1.0(1) packs") + app.resources.getStringArray(array)

    @Test
    fun etcRowsInNormalMode() = assertEquals(labels(R.array.etc_menu_label), etcRows(false, false))

    @Test
    fun etcRowsInReviewModeWithRecoveryCode() = assertEquals(labels(R.array.etc_menu_label_r), etcRows(true, true))

    @Test
    fun etcRowsInReviewModeWithoutRecoveryCode() = assertEquals(labels(R.array.etc_menu_label_r_off), etcRows(true, false))

    /** Answers the file picker the row opened with [file]. */
    private fun MainActivity.pick(row: String, file: File) {
        // The row comes in as a resource id written as text, so R.string.backup arrives as its
        // number and is turned back into an Int.
        tap(app.getString(row.toInt()))
        var picker: ShadowActivity.IntentForResult? = null
        // Drains the intents started for a result, skipping those without an action, and keeps the
        // first with one for its request code; await repeats this until one turns up.
        await { generateSequence { shadowOf(this).nextStartedActivityForResult }.firstOrNull { it.intent.action != null }
            ?.also { picker = it } != null }
        // Hands the file's Uri back as RESULT_OK under the picker's request code, as the system
        // picker would.
        activityResultRegistry.dispatchResult(picker!!.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun backupThenRestoreIntoAnEmptiedMyList() {
        val file = File(app.cacheDir, "mylist-backup.db")
        val main = start()
        main.tap("Star Harbor")
        val mylist = { main.screen.requireView().let { views(it) }.filterIsInstance<Button>().single() }
        await { mylist().text == app.getString(R.string.add_mylist) }
        mylist().performClick()
        await { mylist().text == app.getString(R.string.remove_mylist) }
        main.tab(R.id.etc)
        main.pick(R.string.backup.toString(), file)
        await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.backed_up) }
        assertTrue(file.length() > 0)
        main.tab(R.id.home)
        // Back on home, the tab's own stack still shows Star Harbor, so the button takes it out of
        // my list and leaves the list empty for the restore.
        mylist().performClick()
        await { mylist().text == app.getString(R.string.add_mylist) }
        main.tab(R.id.etc)
        main.pick(R.string.restore.toString(), file)
        await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.restored) }
        main.awaitRows("Star Harbor")
    }

    @Test
    fun backupWithAnEmptyMyListSaysSo() {
        val main = start()
        main.tab(R.id.etc)
        main.tap(app.getString(R.string.backup))
        await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.no_data) }
    }
}
