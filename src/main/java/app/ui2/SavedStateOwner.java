package app.ui2;

import androidx.lifecycle.G_2;

public interface SavedStateOwner extends G_2 {

    @org.jetbrains.annotations.NotNull
    androidx.savedstate.a_2 getSavedStateRegistryOwner();
}
