package app.bridge;

import androidx.lifecycle.LiveData;
import app.dispatch.LoadAction;
import app.loader.LoaderState;
import app.settings.ItemsPayload;
import app.settings.SettingsData;
import app.settings.SettingsPayload;
import app.state.ViewModelHolder;
import app.status.ProgressState;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that attaches observers from the state in holder.state. The load observer is
 * attached only when the settings item list is present and non-empty. The progress observer is
 * attached whenever progress state exists.
 */
public final class InitialLoadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewModelHolder holder;
    public final CoroutineScope scope;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new InitialLoadAction(this.holder, this.scope, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((InitialLoadAction) create(
                coroutineScope,
                (Continuation) continuation
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The cast assumes holder.state holds a ViewModelState; any other type throws ClassCastException.
        ViewModelState viewModelState = (ViewModelState) this.holder.state;

        SettingsData settingsData = viewModelState.settings();
        ItemsPayload items;
        // Any null along settingsData.content.items skips the load observer entirely.
        if (settingsData == null || settingsData.content == null) {
            items = null;
        } else {
            items = settingsData.content.items;
        }
        if (items != null) {
            // Each nested check calls settings() again rather than reusing the earlier result.
            SettingsData settingsData2 = viewModelState.settings();
            List itemList = null;
            if (settingsData2 != null) {
                SettingsPayload settingsPayload = settingsData2.content;
                if (settingsPayload != null) {
                    ItemsPayload items2 = settingsPayload.items;
                    if (items2 != null) {
                        itemList = items2.list;
                    }
                }
            }
            if (itemList != null) {
                SettingsData settingsData3 = viewModelState.settings();
                if (settingsData3 != null) {
                    SettingsPayload settingsPayload3 = settingsData3.content;
                    if (settingsPayload3 != null) {
                        ItemsPayload items3 = settingsPayload3.items;
                        if (items3 != null && items3.list != null) {
                            // An empty list skips the load observer, just as a null one does.
                            if (!items3.list.isEmpty()) {
                                LoaderState loader = viewModelState.loader;
                                if (loader != null) {
                                    LiveData loaderLiveData = loader.liveData;
                                    if (loaderLiveData != null) {
                                        // Attached through observe with viewModelState.viewModel; the LoadAction
                                        // built with 5 carries the holder and this.scope.
                                        loaderLiveData.observe(viewModelState.viewModel, new LiveDataObserver(new LoadAction(
                                                5,
                                                this.holder,
                                                this.scope
                                        ), 1));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This does not depend on the item checks above; it runs whenever progressState
        // and its progress are both non-null.
        ProgressState progressState = viewModelState.progressState;
        if (progressState != null) {
            LiveData progressLiveData = progressState.progress;
            if (progressLiveData != null) {
                progressLiveData.observe(viewModelState.viewModel, new LiveDataObserver(new ResultAction(this.holder, 1), 1));
            }
        }
        // The body never suspends and always returns Unit.
        return Unit.INSTANCE;
    }

    public InitialLoadAction(ViewModelHolder viewModelHolder, CoroutineScope coroutineScope, Continuation continuation) {
        super(2, continuation);
        holder = viewModelHolder;
        scope = coroutineScope;
    }
}
