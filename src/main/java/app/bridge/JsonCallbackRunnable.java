package app.bridge;

import org.json.JSONObject;

/**
 * Mode 0 only passes json to owner.handleMessage. Any other mode does the same and then calls owner.handler.answerCallback().
 */
public final class JsonCallbackRunnable implements Runnable {
    public final BridgeHost owner;
    public final JSONObject json;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.owner.handleMessage(this.json);
                return;
            }
            default: {
                this.owner.handleMessage(this.json);
                // Runs only after handleMessage(json) has returned without throwing.
                this.owner.handler.answerCallback();
            }
        }
    }

    public JsonCallbackRunnable(BridgeHost bridge, JSONObject jsonObj, int mode) {
        this.mode = mode;
        this.owner = bridge;
        this.json = jsonObj;
    }
}
