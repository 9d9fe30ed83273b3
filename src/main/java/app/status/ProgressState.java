/*
 * Observable progress state: busy is Compose state compared by equality, so writing the same value
 * causes no recomposition, and progress is LiveData that has no value until it is first set.
 */
package app.status;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.MutableLiveData;

/**
 * Whether the bridge is busy with a page's message, and the page's progress.
 */
public final class ProgressState {
    public final MutableState<Boolean> busy = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
}
