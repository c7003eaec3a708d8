/*
 * The activity hosts the bottom-navigation UI and uses the injected AppConfig to decide which ads
 * run. AdMob interstitial and app-open ads run when isAd is set; otherwise Unity Ads run when
 * isUAd is set. SharedPreferences keeps state across launches: the open-ad hide start time and
 * skip count, the interstitial interval managed through AdUtils, and a recovery-code flag. When
 * isWelcomeDialog and isReview are both set, a chain of dialogs starts. Code entry leads either to
 * an app restart or to an import prompt that opens the Room backup restore picker. A child result
 * with code 5 asks for an interstitial, gated by the AdUtils interval check.
 */
package beldenix.doa.wang.choi

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultRegistry
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import de.raphaelebner.roomdatabasebackup.core.RoomBackup
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import beldenix.doa.wang.choi.data.model.config.AppConfig
import beldenix.doa.wang.choi.data.model.config.Config
import beldenix.doa.wang.choi.ui.setupWithNavController
import beldenix.doa.wang.choi.util.AdUtils
import beldenix.doa.wang.choi.util.BackupRestoreHandler
import beldenix.doa.wang.choi.util.getRestoreLauncher

/**
 * Implements Unity's initialization callback so that Unity Ads finishing startup can request the
 * first ad. It also implements BackupRestoreHandler by exposing its lifecycle scope and result
 * registry to the restore launcher.
 */
class MainActivity : AppCompatActivity(), IUnityAdsInitializationListener,
    BackupRestoreHandler {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var baseConfig: Config

    /**
     * Assigned from the GoApp application only inside loadOpenAd; as a lateinit it throws if read
     * before that.
     */
    private lateinit var appOpenAdManager: AppOpenAdManager
    lateinit var backup: RoomBackup
    var TAG: String = MainActivity::class.java.name
    /**
     * Holds the last loaded AdMob interstitial. It is set on load success, reset to null on
     * failure, and shown from onActivityResult only when non-null.
     */
    var mISAd: InterstitialAd? = null
    /**
     * Controller of the selected bottom-nav tab, read by onSupportNavigateUp; null until the
     * bottom bar has been set up.
     */
    private var currentNavController: LiveData<NavController?>? = null
    private var testMode: Boolean = false
    /**
     * Marks the first Unity ad load so it skips the interval update; onCreate overwrites it with
     * appConfig.isFirstIsAd before Unity Ads start.
     */
    private var isFirstOpenUAd: Boolean = true
    /**
     * Every successful load is followed at once by a show, so each DisplayInterstitialAd call ends
     * in a show attempt once the placement loads.
     */
    private val loadListener: IUnityAdsLoadListener = object : IUnityAdsLoadListener {
        override fun onUnityAdsAdLoaded(placementId: String) {
            UnityAds.show(this@MainActivity, appConfig.uadMainAd, UnityAdsShowOptions(), showListener)
            // The first load right after startup does not count towards the interstitial interval
            if (isFirstOpenUAd){
                isFirstOpenUAd = false
            } else {
                AdUtils.updateISAdIntervalUpdate(sharedPreferences)
            }

        }

        override fun onUnityAdsFailedToLoad(
            placementId: String,
            error: UnityAds.UnityAdsLoadError,
            message: String
        ) {
            Log.e(
                "UnityAdsExample",
                "Unity Ads failed to load ad for $placementId with error: [$error] $message"
            )
        }
    }

    private val showListener = ShowListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because every later step in onCreate reads appConfig or
        // sharedPreferences.
        GoApp.appComponent.inject(this)

        setContentView(R.layout.activity_main)

        // On recreation the bar is built in onRestoreInstanceState instead, so it is not set up
        // twice.
        if (savedInstanceState == null)
            setupBottomNavigationBar()

        backup = RoomBackup(this)

        // AdMob takes priority: Unity Ads are initialized only when isAd is false and isUAd is
        // true.
        if (appConfig.isAd) {
            loadIsAd()
            if (appConfig.isFirstIsAd) {
                loadOpenAd()
            }
        } else {
            if (appConfig.isUAd) {
                // With isFirstIsAd true, the startup ad requested in onInitializationComplete is
                // not counted toward the interval. With it false, no startup ad loads and every
                // later load is counted.
                isFirstOpenUAd = appConfig.isFirstIsAd
                UnityAds.initialize(applicationContext, appConfig.uadGameId, testMode, this)
            }
        }
        if (appConfig.isWelcomeDialog && appConfig.isReview) showWelComeDialog()
    }

    fun showWelComeDialog() {
        MaterialDialog(this).show {
            title(null, getString(R.string.welcome))
            message(null, getString(R.string.if_you_have_the_code_please_enter_it))
            // Compares the typed text with each configured recovery code by exact string equality.
            // A match stores RECOVERY_CODE_ENTER and offers a restart; anything else shows a
            // failure toast and moves on to the import prompt.
            input { _, s ->
                val recoveryCodes = baseConfig.recoveryCodes
                var isEqual = false
                for (value in recoveryCodes!!) {
                    if (s.toString() == value) {
                        isEqual = true
                        break
                    }
                }
                if (isEqual) {
                    sharedPreferences.edit().putBoolean("RECOVERY_CODE_ENTER", true).apply()
                    showRebootDialog()
                } else {
                    Toast.makeText(this@MainActivity, R.string.failure, Toast.LENGTH_SHORT)
                        .show()
                    showMylistDialog()
                }
            }
            positiveButton(R.string.enter)
            negativeButton(R.string.skip) {
                it.dismiss()
                showMylistDialog()
            }
            cancelable(false)
        }
    }

    /**
     * Asks whether the user has list data to import. Import opens a second dialog whose OK button
     * starts the restore picker; skip only closes this dialog.
     */
    fun showMylistDialog() {
        MaterialDialog(this).show {
            title(null, getString(R.string.do_you_have_data_on_my_list))
            positiveButton(R.string.label_import) {
                MaterialDialog(this@MainActivity).show {
                    title(null, getString(R.string.label_import))
                    message(null, getString(R.string.select_the_that_you_backed_up))
                    positiveButton(null, getString(R.string.ok)) {
                        restoreLauncher.launch("*/*")
                    }
                }
            }
            negativeButton(R.string.skip) {
                dismiss()
            }
            cancelable(false)
        }
    }
    /**
     * OK starts a fresh task from the package's launch activity and then ends the current process,
     * so the app comes back up from its entry point.
     */
    fun showRebootDialog() {
        MaterialDialog(this).show {
            title(null, getString(R.string.success))
            message(null, getString(R.string.initial_setup_complete_reboot))
            positiveButton(null, getString(R.string.ok)) {
                val launchIntent = packageManager.getLaunchIntentForPackage(it.context.packageName)
                val restartIntent = Intent.makeRestartActivityTask(launchIntent!!.component)
                it.context.startActivity(restartIntent)
                Runtime.getRuntime().exit(0)
            }
            cancelable(false)
        }
    }

    /**
     * Throttles the app-open ad with two stored values: when an ad load was last requested, and
     * how many launches have skipped it since. Example: openAdHideTime is 60, openAdShowCount is
     * 2, the last load was 30 seconds ago and the stored count is 1. The check 2 < 2 fails and the
     * count becomes 2. The next launch inside the window checks 2 < 3, loads the ad and resets
     * both values.
     */
    fun loadOpenAd() {
        val hiddenBeginTime = sharedPreferences.getLong("OPEN_AD_HIDDEN_BEGIN_TIME", 0)
        val openAdHideTime = appConfig.sagiNumbers!!.openAdHideTime!!
        // A stored begin time of 0 means no load has been recorded, which always takes the
        // immediate-load branch below.
        if (hiddenBeginTime != 0L &&
            openAdHideTime.toLong() >= TimeUnit.MILLISECONDS.toSeconds(
                System.currentTimeMillis() - hiddenBeginTime
            )
        ) {
            if (appConfig.sagiNumbers!!.openAdShowCount!!.toLong() < sharedPreferences.getLong(
                    "OPEN_AD_SHOW_COUNT",
                    0
                ) + 1L
            ) {
                appOpenAdManager = (application as GoApp).appOpenAdManager
                appOpenAdManager.setCurrentActivity(this)
                appOpenAdManager.loadAd(appConfig.openAd!!)
                // Loading restarts the hide window and clears the skip count.
                sharedPreferences.edit()
                    .putLong("OPEN_AD_HIDDEN_BEGIN_TIME", System.currentTimeMillis()).apply()
                sharedPreferences.edit().putLong("OPEN_AD_SHOW_COUNT", 0).apply()
            } else {
                // Inside the window and under the count limit, the ad is skipped and the skip is
                // counted.
                sharedPreferences.edit().putLong(
                    "OPEN_AD_SHOW_COUNT",
                    sharedPreferences.getLong("OPEN_AD_SHOW_COUNT", 0) + 1
                ).apply()
            }
        } else {
            // Outside the window, or when no begin time is stored, the ad loads at once and the
            // same state reset follows.
            appOpenAdManager = (application as GoApp).appOpenAdManager
            appOpenAdManager.setCurrentActivity(this)
            appOpenAdManager.loadAd(appConfig.openAd!!)
            sharedPreferences.edit()
                .putLong("OPEN_AD_HIDDEN_BEGIN_TIME", System.currentTimeMillis()).apply()
            sharedPreferences.edit().putLong("OPEN_AD_SHOW_COUNT", 0).apply()
        }
    }


    /**
     * AdUtils supplies the ad unit id for this moment. A null or empty id loads nothing, and mISAd
     * keeps whatever it held before.
     */
    fun loadIsAd() {
        val adUnitId = AdUtils.getCurrentIsAdId(appConfig, sharedPreferences)
        if (!adUnitId.isNullOrEmpty()) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                this,
                adUnitId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d(TAG, adError.toString())
                        mISAd = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        Log.d(TAG, "mISAd was loaded.")
                        mISAd = interstitialAd
                        // The full-screen callback is attached when the ad loads, before
                        // onActivityResult can show it.
                        mISAd?.fullScreenContentCallback = IsAdFullScreenCallback(this@MainActivity)
                    }
                })

        }
    }

    /**
     * Rebuilds the bottom bar after recreation, the case onCreate skips when savedInstanceState is
     * non-null.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupBottomNavigationBar()
    }

    private fun setupBottomNavigationBar() {
        val bottomNavigationBar = findViewById<BottomNavigationView>(R.id.bottom_nav)


        val navGraphIds: List<Int>
        // Clearing first keeps the newly inflated items from being added to an existing menu.
        bottomNavigationBar.menu.clear()
        // Each menu has its own graph list: three graphs without recent in review mode, four
        // otherwise.
        if (appConfig.isReview) {
            bottomNavigationBar.inflateMenu(R.menu.bottom_nav_simple)
            navGraphIds = listOf(
                R.navigation.home,
                R.navigation.search,
                R.navigation.etc
            )

        } else {
            bottomNavigationBar.inflateMenu(R.menu.bottom_nav)
            navGraphIds = listOf(
                R.navigation.home,
                R.navigation.recent,
                R.navigation.search,
                R.navigation.etc
            )
        }

            // Setup the bottom navigation view with a list of navigation graphs
        val controller = bottomNavigationBar.setupWithNavController(
                navGraphIds = navGraphIds,
                fragmentManager = supportFragmentManager,
                containerId = R.id.nav_host_container,
                intent = intent
            )

            currentNavController = controller

            // Selects the home tab after every setup, so home is the tab shown first.
            bottomNavigationBar.selectedItemId = R.id.home

        }


        override fun onSupportNavigateUp(): Boolean {
            // Returns false when no controller exists yet or its value is null, leaving
            // up-navigation unhandled.
            return currentNavController?.value?.navigateUp() ?: false
        }

        /**
         * Only result code 5 is acted on. The checks then run in order: isIsAd must be set and the
         * AdUtils interval check must pass. Next, Unity Ads are used if isUAd is set, or else the
         * cached AdMob interstitial if isAd is set and one is loaded.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            if (resultCode == 5) {
                if (appConfig.isIsAd) {
                    if (AdUtils.isISAdIntervalCheck(appConfig, sharedPreferences)) {
                        if (appConfig.isUAd) {
                            DisplayInterstitialAd()
                        } else {
                            if (appConfig.isAd) {
                                if (mISAd != null) {
                                    mISAd!!.show(this)
                                    Log.d(TAG, "admob show.")
                                } else {
                                    Log.d(TAG, "none.")
                                }
                            } else {
                                Log.d(TAG, "NO AD")

                            }
                        }
                    } else {
                        Log.d(TAG, "INTERVAL LIMITEDDDDDDDDDD!!!!!")
                    }
                }
            }
        }

    /**
     * Only a true return from the current screen's listener consumes the press; false or no
     * listener falls through to the default back handling.
     */
    override fun onBackPressed() {
        val hostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_container)
        val childFragment = hostFragment?.childFragmentManager?.fragments?.firstOrNull()
        // If the Nav Host fragment contains a OnBackPressedListener,
        // relegate the execution to that listener.
        if (childFragment is OnBackPressedListener && childFragment.onBackPressed())
            return
        else
            super.onBackPressed()
    }

    /**
     * These two overrides let BackupRestoreHandler code run coroutines tied to this activity's
     * lifecycle and register result callbacks with its registry.
     */
    override val coroutineScope: CoroutineScope
        get() = lifecycleScope
    override val actResultRegistry: ActivityResultRegistry
        get() = activityResultRegistry
    /**
     * Built lazily on first restore; success is handled by RestoreLauncherOnSuccess with this
     * activity, cancellation by RestoreLauncherOnCancel.
     */
    private val restoreLauncher by lazy { getRestoreLauncher(applicationContext, RestoreLauncherOnSuccess(this@MainActivity), RestoreLauncherOnCancel()) }

    /**
     * This only requests a load; the show happens in loadListener once Unity reports the placement
     * loaded.
     */
    fun DisplayInterstitialAd() {
        UnityAds.load(appConfig.uadMainAd, loadListener)
    }

    /**
     * Called once Unity Ads finish starting; a startup ad is requested only when isFirstIsAd is
     * set.
     */
    override fun onInitializationComplete() {
        if (appConfig.isFirstIsAd) {
            if (appConfig.isUAd) {
                DisplayInterstitialAd()
            } else {
                if (appConfig.isAd) {
                    loadOpenAd()
                }
            }
        }
    }

    /**
     * Failure is only logged; no retry is made here.
     */
    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String) {
        Log.e("UnityAdsExample", "Unity Ads initialization failed with error: [$error] $message")
    }

}
