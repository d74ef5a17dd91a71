/*
 * Contract for an object that holds CameraInfo items, looks up names by uuid and exposes
 * CameraSelector batches. It keeps an int state and a mode, and registered listeners receive the
 * old and new state through onChanged.
 */
package app.pipeline;

import androidx.annotation.RestrictTo;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@RequiresApi(21)
public interface Pipeline
{
    @NonNull
    List<CameraInfo> getItems();

    /**
     * Returns null when the uuid has no name.
     */
    @Nullable
    String resolveName(@NonNull String uuid);

    void setItems(@NonNull List<CameraInfo> items);

    void setState(int state);

    int getMode();

    void addListener(@NonNull Listener listener);

    void removeListener(@NonNull Listener listener);

    @NonNull
    List<List<CameraSelector>> getBatches();

    /**
     * State values: idle is 0, running is 1 and done is 2.
     */
    int STATE_IDLE = 0;
    int STATE_RUNNING = 1;
    int STATE_DONE = 2;

    interface Listener
    {
        void onChanged(int oldState, int newState);
    }

    /**
     * Source-only marker annotation that does not appear in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @interface Internal
    {}
}
