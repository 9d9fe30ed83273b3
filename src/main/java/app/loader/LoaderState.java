/*
 * Exposes one MutableLiveData, which holds no value until it is first set, so observers get
 * nothing before then.
 */
package app.loader;

import androidx.lifecycle.MutableLiveData;

/**
 * The web view's page loads: the load progress of the current page, from 0 to 100.
 */
public final class LoaderState {
    public final MutableLiveData<Integer> liveData = new MutableLiveData<>();
}
