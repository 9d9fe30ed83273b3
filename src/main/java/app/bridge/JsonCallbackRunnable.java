package app.bridge;

import org.json.JSONObject;

/**
 * Mode 0 only passes json to owner.a. Any other mode does the same and then calls owner.a.d().
 */
public final class JsonCallbackRunnable implements Runnable {
    public final BridgeHost owner;
    public final JSONObject json;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.owner.a(this.json);
                return;
            }
            default: {
                JSONObject jsonObj = this.json;
                BridgeHost bridge = this.owner;
                bridge.a(jsonObj);
                // Runs only after a(json) has returned without throwing.
                bridge.a.d();
            }
        }
    }

    public JsonCallbackRunnable(BridgeHost bridge, JSONObject jsonObj, int i) {
        this.mode = i;
        this.owner = bridge;
        this.json = jsonObj;
    }
}
