/*
 * Keeps the signed-in account both in memory and in shared preferences. getAccount parses the
 * stored "user_info" JSON once and caches the result. saveAccount writes the host base, the theme
 * name and the account JSON through the PreferenceStore, then replaces the cache. clearSession
 * removes the stored entries and saves a blank account through the same path, so the cache and
 * stored values stay in step.
 */
package app.account;

import android.support.v4.media.MediaHelpers;

import app.json.JsonParser;

import app.common.AppLogger;

import kotlin.text.StringsKt;

import vn.com.calsazo.androidapp.model.AccountDTO;

public final class AccountSession {
    /**
     * Filled lazily by getAccount and replaced by saveAccount; while it is non-null, getAccount
     * never reads preferences.
     */
    public AccountDTO cachedAccount;
    public Integer cachedCode;
    public boolean warningShown;
    public final PreferenceStore preferenceStore;

    public AccountSession(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    /**
     * The two removals run before saveAccount, which then writes "host", "save_theme" and
     * "user_info" again from the blank account and caches it.
     */
    public final void clearSession() {
        PreferenceStore store = preferenceStore;
        store.prefs.edit().remove("user_info").apply();
        store.prefs.edit().remove("save_theme").apply();
        saveAccount(new AccountDTO(null, null, null, null, 0, null, null, 0, 0, null, null, 0, 0, 0, 0, 0, 0, 131071, null));
    }

    /**
     * Codes "1" to "7" each map to a fixed theme name and any other code gives "_default". A null
     * code throws NullPointerException, because a switch on a string calls hashCode.
     */
    public static String themeForSightColor(String sightColor) {
        switch (sightColor) {
            case "1": return "_1Lblu";
            case "2": return "_2Dblu";
            case "3": return "_3Lgrn";
            case "4": return "_4Dgrn";
            case "5": return "_5pnk";
            case "6": return "_6org";
            case "7": return "_7gry";
            default: return "_default";
        }
    }

    /**
     * A missing key or a stored null both come back as an empty string, so callers never see null.
     */
    public final String getAccessToken() {
        String string = preferenceStore.getString("access_token", "");
        return string == null ? "" : string;
    }

    /**
     * Never returns null; the default URL (the run-time host when one is set) covers a missing key.
     */
    public final String getHostUrl() {
        String string = preferenceStore.getString("host", app.settings.AppConstants.useHost ? app.config.HostConfig.INSTANCE.host : "https://my.service.example/app/");
        return string == null ? "https://my.service.example/app/" : string;
    }

    /**
     * Reads the theme name that saveAccount stored, falls back to "_default", and lets
     * MediaHelpers.appStyleFromName turn the name into the returned int.
     */
    public final int getSavedThemeResId() {
        String string = preferenceStore.prefs.getString("save_theme", "_default");
        if (string == null) {
            string = "_default";
        }
        return MediaHelpers.appStyleFromName(string);
    }

    /**
     * A missing or empty "user_info" caches a blank account, so later calls skip the read.
     */
    public final AccountDTO getAccount() {
        AccountDTO accountDTO;
        if (cachedAccount == null) {
            String string = preferenceStore.prefs.getString("user_info", "");
            cachedAccount = string == null || string.length() == 0 ? new AccountDTO(null, null, null, null, 0, null, null, 0, 0, null, null, 0, 0, 0, 0, 0, 0, 131071, null) : (AccountDTO) JsonParser.fromJson(AccountDTO.class, string);
        }
        // If the parser returned null, the cache stays null, so each call returns a new blank
        // account and the next call parses again.
        if (cachedAccount == null) {
            accountDTO = new AccountDTO(null, null, null, null, 0, null, null, 0, 0, null, null, 0, 0, 0, 0, 0, 0, 131071, null);
        } else {
            accountDTO = cachedAccount;
        }
        return accountDTO;
    }

    public final boolean isWarningFlagSet() {
        return preferenceStore.prefs.getBoolean("flag_warning", false);
    }

    /**
     * A null account is ignored, leaving both the stored values and the cache unchanged.
     */
    public final void saveAccount(AccountDTO accountDTO) {
        if (accountDTO == null) {
            return;
        }
        String hostUrl = accountDTO.handleRootUrl();
        // strip the account's root path from the host so only the base URL is stored
        if (accountDTO.getRootUrl().length() > 0 && StringsKt.contains(hostUrl, '/' + accountDTO.getRootUrl(), false)) {
            // The match ignores no case, and split with limit 0 followed by get(0) keeps the text
            // before the first match; for example, "a/b/acme/c" with rootUrl "acme" becomes "a/b".
            hostUrl = StringsKt.split(hostUrl, new String[]{'/' + accountDTO.getRootUrl()}, false, 0).get(0);
        }
        AppLogger.log("Host base: " + hostUrl);
        preferenceStore.saveToken("host", hostUrl);
        String json = JsonParser.toJson(accountDTO);
        AppLogger.log("User Main Info: ".concat(json));
        // Stores the theme name derived from the sight colour, which getSavedThemeResId reads back
        // later.
        preferenceStore.saveToken("save_theme", themeForSightColor(accountDTO.getSightKeyColor()));
        preferenceStore.saveToken("user_info", JsonParser.toJson(accountDTO));
        accountDTO.updateMsgSendFlg();
        // The cache is set last, so getAccount returns this same object without parsing the JSON
        // again.
        cachedAccount = accountDTO;
    }
}
