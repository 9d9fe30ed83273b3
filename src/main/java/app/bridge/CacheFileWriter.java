/*
 * Writes a byte array to a named file in the activity's cache directory as a coroutine body, and
 * returns the File on success or null after an IOException. create copies the three captured
 * values into a new instance tied to the given continuation. invoke runs that copy's invokeSuspend
 * directly, so each invocation performs one blocking write with no suspension point.
 */
package app.bridge;

import com.web2native.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CacheFileWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final String fileName;
    public final byte[] data;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CacheFileWriter(
                this.activity,
                this.fileName,
                this.data,
                continuation
        );
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CacheFileWriter) create(
                scope,
                (Continuation) continuation
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        try {
            File file = new File(
                    this.activity.getCacheDir(), this.fileName
            );
            // Try-with-resources closes the stream even when write throws. FileOutputStream opens
            // without append, so an existing file with the same name is replaced.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(this.data);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the caller gets null, and the exception is only printed.
            return null;
        }
    }

    public CacheFileWriter(MainActivity mainActivity, String name, byte[] bytes, Continuation continuation) {
        // The arity of 2 matches the Function2 interface that invoke implements.
        super(2, continuation);
        activity = mainActivity;
        fileName = name;
        data = bytes;
    }
}
