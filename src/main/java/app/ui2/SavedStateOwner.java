package app.ui2;

import androidx.lifecycle.G_2;

public interface SavedStateOwner extends G_2 {

    @c7.d_2
    androidx.savedstate.a_2 getSavedStateRegistryOwner();
}
