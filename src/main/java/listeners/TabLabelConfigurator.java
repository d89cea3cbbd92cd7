package listeners;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import lanvovan.footballerlifelite.Activity.StatusActivity;

/** Names the status screen's tabs through StatusActivity.configureTab. */
public final class TabLabelConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public TabLabelConfigurator(int i) {
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        StatusActivity.configureTab(tab, position);
    }
}
