/*
 * Wraps the settings JSON; content reads this same object, not a nested one.
 */
package app.settings;

import org.json.JSONObject;

/**
 * The settings page of the app's config.
 */
public final class SettingsData {
    public final SettingsPayload content;

    public SettingsData(JSONObject json) {
        content = new SettingsPayload(json);
    }
}
