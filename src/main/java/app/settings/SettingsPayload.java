package app.settings;

import org.json.JSONObject;

/**
 * The content of the settings page; items is null when the page lists no items.
 */
public final class SettingsPayload {
    public final ItemsPayload items;

    public SettingsPayload(JSONObject json) {
        // has is true for any value, including one that is not an array, which yields an
        // ItemsPayload whose list is null.
        items = json.has("items") ? new ItemsPayload(json) : null;
    }
}
