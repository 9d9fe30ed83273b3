package app.settings;

import org.json.JSONObject;

/**
 * The content of the settings page; a is null when the page lists no items.
 */
public final class SettingsPayload {
    public final ItemsPayload a;

    public SettingsPayload(JSONObject json) {
        a = json.has("items") ? new ItemsPayload(json) : null;
    }
}
