/*
 * One hiding step, chosen by element number and applied to the views held in the host's
 * ViewModelState.
 */
package app.bridge;

import android.view.View;

/**
 * Runs on the UI thread and applies the hiding that SwitchRunnable kind 2 decided: the element's
 * view is gone, or shown as its flag says.
 */
public final class HostAction implements Runnable {
    public final BridgeHost host;
    public final int element;

    public HostAction(BridgeHost host, int element) {
        this.host = host;
        this.element = element;
    }

    @Override
    public void run() {
        ViewModelState state = host.state;
        // Elements 3, 4, 5 and 8 always hide, while 6, 7, 9 and 10 follow their visibility flag in
        // the state. Any other number, such as 0 or 11, hides the advanced bottom navigation.
        switch (element) {
            case 3:
                gone(state.header);
                break;
            case 4:
                gone(state.floatingActionMenu);
                break;
            case 5:
                gone(state.primaryMetaAd);
                gone(state.secondaryMetaAd);
                break;
            case 6:
                show(state.secondaryNavigation, state.secondaryNavigationVisible);
                break;
            case 7:
                show(state.primaryAd, state.admobVisible);
                show(state.secondaryAd, state.admobVisible);
                break;
            case 8:
                gone(state.floatingButton);
                break;
            case 9:
                show(state.connect, state.connectVisible);
                break;
            case 10:
                show(state.bottomNavigation, state.bottomNavigationVisible);
                break;
            default:
                gone(state.advancedBottomNavigation);
        }
    }

    /**
     * A view that has not been created yet is null and show skips it, so a hide that arrives
     * before the view exists does not touch that view.
     */
    private static void gone(View view) {
        show(view, false);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
