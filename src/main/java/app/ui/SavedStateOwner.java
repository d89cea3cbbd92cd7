/*
 * Lifecycle owner that also exposes a non-null SavedStateRegistry through one accessor.
 */
package app.ui;

import androidx.lifecycle.LifecycleOwner;

public interface SavedStateOwner extends LifecycleOwner {

    @org.jetbrains.annotations.NotNull
    androidx.savedstate.SavedStateRegistry getSavedStateRegistryOwner();
}
