package app.status;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.MutableLiveData;

/**
 * Whether the bridge is busy with a page's message (b), and the page's progress (g).
 */
public final class ProgressState {
    public final MutableState<Boolean> b = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableLiveData<Integer> g = new MutableLiveData<>();
}
