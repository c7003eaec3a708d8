/*
 * A plain holder that Gson fills from the stored CONFIG JSON by field name, so each private field
 * name must match a key in the server's JSON. Getters expose the values, and isRecoveryCodeInput
 * reads a separate preference instead.
 */
package beldenix.doa.wang.choi.data.model.config;

import android.content.SharedPreferences;

/** The app's flags, ad ids and ad numbers, as the content server's config gives them. */
public class AppConfig {
    private boolean review, ad, isAd, uAd, firstIsAd, welcomeDialog;
    private String bannerAd, isAdId, openAd, uadGameId, uadMainAd;
    private SagiNumbers sagiNumbers;
    /** Where MainActivity stores the recovery-code flag. */
    public transient SharedPreferences preferences;

    /** Open-ad hide window (seconds) and show count, and the interstitial interval (seconds). */
    public static class SagiNumbers {
        /**
         * Boxed Integers, so a key missing from the JSON stays null rather than becoming 0.
         */
        public Integer openAdHideTime, openAdShowCount, isAdInterval;
    }

    public boolean isReview() { return review; }
    public boolean isAd() { return ad; }
    public boolean isIsAd() { return isAd; }
    public boolean isUAd() { return uAd; }
    public boolean isFirstIsAd() { return firstIsAd; }
    public boolean isWelcomeDialog() { return welcomeDialog; }
    public String getBannerAd() { return bannerAd; }
    public String getIsAdId() { return isAdId; }
    public String getOpenAd() { return openAd; }
    public String getUadGameId() { return uadGameId; }
    public String getUadMainAd() { return uadMainAd; }
    public SagiNumbers getSagiNumbers() { return sagiNumbers; }

    /**
     * preferences is transient, so Gson neither reads nor writes it. SharedPreferencesModule sets
     * it right after parsing; on any other instance it is null here. An absent flag reads as
     * false.
     */
    public boolean isRecoveryCodeInput() { return preferences.getBoolean("RECOVERY_CODE_ENTER", false); }
}
