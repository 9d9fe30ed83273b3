/*
 * Reads the items array of the given object; a missing or non-array value gives a null list, and
 * [] gives an empty one.
 */
package app.settings;

import app.registry.ConfigRegistry;
import java.util.List;
import org.json.JSONObject;

/**
 * The items of the settings page; list is null when the config's items are null.
 */
public final class ItemsPayload {
    public final List list;

    public ItemsPayload(JSONObject json) {
        list = ConfigRegistry.list(json.optJSONArray("items"));
    }
}
