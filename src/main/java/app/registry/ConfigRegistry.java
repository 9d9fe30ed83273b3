/*
 * Parses one config JSON object into optional settings, a nested content section, and lists of
 * items and units; content is parsed the same way, so sections nest as deeply as the JSON does.
 */
package app.registry;

import app.status.Settings;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One section of the app's config. Each part that the config leaves out stays null.
 */
public final class ConfigRegistry {
    public final Settings settings;
    public final ConfigRegistry content;
    public final List<Object> items;
    public final List<Object> units;

    public ConfigRegistry(JSONObject json) {
        JSONObject settingsJson = json.optJSONObject("settings");
        // optJSONObject gives null both for a missing key and for a value that is not an object,
        // so either case leaves settings null.
        settings = settingsJson == null ? null : new Settings(settingsJson);
        content = of(json, "content");
        items = list(json.optJSONArray("items"));
        units = list(json.optJSONArray("units"));
    }

    /** The section named name of parent, or null when parent has none. */
    public static ConfigRegistry of(JSONObject parent, String name) {
        JSONObject json = parent.optJSONObject(name);
        return json == null ? null : new ConfigRegistry(json);
    }

    public static List<Object> list(JSONArray array) {
        if (array == null) {
            // A missing or non-array value gives null, while [] gives an empty list, so callers
            // can tell the two cases apart.
            return null;
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Elements are kept as org.json gives them, with JSON null entries stored as
            // JSONObject.NULL.
            list.add(array.opt(i));
        }
        return list;
    }
}
