package app.settings;

import org.json.JSONObject;

/**
 * The settings page of the app's config.
 */
public final class SettingsData {
    public final SettingsPayload q;

    public SettingsData(JSONObject json) {
        q = new SettingsPayload(json);
    }
}
