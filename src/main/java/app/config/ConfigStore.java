/*
 * Parses the bundled config.json into typed sections: the url, one ConfigRegistry per feature
 * block, and optional settings, with the raw JSON kept alongside. load reads the asset, and the
 * constructor takes an object that is already parsed.
 */
package app.config;

import android.content.Context;
import app.registry.ConfigRegistry;
import app.settings.SettingsData;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

/**
 * The app's settings, read from the config.json asset that ships with the app.
 */
public final class ConfigStore {
    public final JSONObject json;
    public final String url;
    public final ConfigRegistry backgroundService;
    public final ConfigRegistry secondaryNavigation;
    public final ConfigRegistry admob;
    public final ConfigRegistry floatingButton;
    public final ConfigRegistry connect;
    public final ConfigRegistry bottomNavigation;
    public final ConfigRegistry metaAds;
    public final ConfigRegistry pullToRefresh;
    public final SettingsData settings;

    public ConfigStore(JSONObject json) {
        this.json = json;
        // optString gives an empty string, not null, when "url" is absent.
        url = json.optString("url");
        backgroundService = ConfigRegistry.of(json, "backgroundService");
        secondaryNavigation = ConfigRegistry.of(json, "secondaryNavigation");
        admob = ConfigRegistry.of(json, "admob");
        floatingButton = ConfigRegistry.of(json, "floatingButton");
        connect = ConfigRegistry.of(json, "connect");
        bottomNavigation = ConfigRegistry.of(json, "bottomNavigation");
        metaAds = ConfigRegistry.of(json, "metaAds");
        pullToRefresh = ConfigRegistry.of(json, "pullToRefresh");
        JSONObject settingsJson = json.optJSONObject("settings");
        // This stays null when the config has no "settings" object, so callers of settings() must
        // allow for that.
        settings = settingsJson == null ? null : new SettingsData(settingsJson);
    }

    public static ConfigStore load(Context context) {
        // Any failure, such as a missing asset or invalid JSON, becomes an IllegalStateException
        // that carries the cause. A bad config therefore fails loudly instead of yielding an empty
        // store.
        try (InputStream in = context.getAssets().open("config.json")) {
            return new ConfigStore(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("config.json", e);
        }
    }
}
