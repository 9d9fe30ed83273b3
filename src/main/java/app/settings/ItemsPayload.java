package app.settings;

import app.registry.ConfigRegistry;
import java.util.List;
import org.json.JSONObject;

/**
 * The items of the settings page; a is null when the config's items are null.
 */
public final class ItemsPayload {
    public final List a;

    public ItemsPayload(JSONObject json) {
        a = ConfigRegistry.list(json.optJSONArray("items"));
    }
}
