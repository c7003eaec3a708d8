/*
 * Covers the welcome dialog of review mode, where a recovery code is entered or skipped, and the
 * ads around playing a link and starting the activity. The ad classes here load and close at once,
 * so the tests read the app's preferences instead: the interstitial's last show time and the open
 * ad's start count.
 */
package beldenix.doa.wang.choi

import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The welcome dialog with its recovery code, and the ads. */
class WelcomeAdsTest : AppTest() {
    private val dialog get() = ShadowDialog.getLatestDialog() as MaterialDialog
    private val dialogTexts get() = texts(dialog.window!!.decorView)

    private fun welcome(code: String?): MainActivity {
        server.data["config"].asJsonObject.addProperty("review", true)
        val main = start()
        // A null code presses the negative button to skip; any other code is typed in and
        // confirmed.
        if (code == null) dialog.getActionButton(WhichButton.NEGATIVE).performClick()
        else {
            dialog.getInputField().setText(code)
            dialog.getActionButton(WhichButton.POSITIVE).performClick()
        }
        await()
        return main
    }

    @Test
    fun matchingCodeIsStoredAndTheRebootDialogShows() {
        welcome("K7-PACKS")
        assertTrue(preferences.getBoolean("RECOVERY_CODE_ENTER", false))
        assertTrue(app.getString(R.string.initial_setup_complete_reboot) in dialogTexts)
    }

    @Test
    fun wrongCodeFailsAndOffersTheImport() {
        // Only the case differs from the code accepted above, and this must still fail.
        welcome("k7-packs")
        assertEquals(app.getString(R.string.failure), ShadowToast.getTextOfLatestToast())
        assertTrue(app.getString(R.string.do_you_have_data_on_my_list) in dialogTexts)
    }

    @Test
    fun skipOffersTheImportWhichPicksAFile() {
        val main = welcome(null)
        // The two positive presses answer the import offer and then the dialog after it; the last
        // one must start a GET_CONTENT picker.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        await()
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        await()
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).nextStartedActivityForResult.intent.action)
    }

    private fun interstitialTime() = preferences.getLong("IS_AD_INTERVAL_TIME", 0)

    /** Opens Star Harbor 1's links. */
    private fun links() = start().apply {
        tap("Star Harbor")
        tap("Star Harbor 1")
    }

    /** Plays a link; the player returns result code 5. */
    private fun MainActivity.play() {
        tap("Stream HD")
        // Feeds the player's intent back with result code 5, as though the player had closed.
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, 5, null)
    }

    @Test
    fun interstitialShowsAfterAPlayOnceItsIntervalHasPassed() {
        val main = links()
        main.play()
        val shown = interstitialTime()
        assertNotEquals(0, shown)
        main.play()
        // A second play right after the first keeps the stored time, because the interval has not
        // passed.
        assertEquals(shown, interstitialTime())
        // Pushing the stored time back by 601_000 must put it past the interval, so the third play
        // shows the ad again and stores a time no earlier.
        preferences.edit().putLong("IS_AD_INTERVAL_TIME", shown - 601_000).commit()
        main.play()
        assertTrue(interstitialTime() >= shown)
    }

    @Test
    fun unityShowsTheInterstitialWhenAdMobIsOff() {
        // With ad false and uAd true in the config, a play must still record a show time.
        server.data["config"].asJsonObject.apply { addProperty("ad", false); addProperty("uAd", true) }
        links().play()
        assertNotEquals(0, interstitialTime())
    }

    @Test
    fun openAdShowsOnEveryThirdStartInsideItsHideWindow() {
        start()
        // Each of three further activity starts reads the count after setup; it goes 1, then 2,
        // then back to 0 on the third.
        val counts = (1..3).map {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            preferences.getLong("OPEN_AD_SHOW_COUNT", -1)
        }
        assertEquals(listOf(1L, 2L, 0L), counts)
    }
}
