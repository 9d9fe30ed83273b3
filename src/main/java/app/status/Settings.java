/*
 * Reads one config section's enabled flag from its JSON.
 */
package app.status;

import org.json.JSONObject;

/**
 * The settings of one section of the app's config; enabled is false when the section gives none.
 */
public final class Settings {
    public final boolean enabled;

    public Settings(JSONObject json) {
        // A missing enabled key gives false.
        enabled = json.optBoolean("enabled", false);
    }
}
