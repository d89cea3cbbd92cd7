/*
 * Dashboard tab screen: it inflates a view-binding layout and shows the text from a
 * DashboardViewModel. The model comes from ViewModelProvider scoped to this fragment, and its text
 * is observed with the view's lifecycle owner, so updates stop when the view is destroyed. The
 * binding field is cleared in onDestroyView so the fragment holds no view references after that
 * point.
 */
package lanvovan.footballerlifelite.Activity.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.NonNull;

import lanvovan.footballerlifelite.ui.dashboard.DashboardViewModel;

import app.ui.binding.FragmentDashboardBinding;

public class DashboardFragment extends Fragment {

    public FragmentDashboardBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        DashboardViewModel dashboardViewModel =
                new ViewModelProvider(this).get(DashboardViewModel.class);

        // attachToRoot is false because the fragment host adds the returned root itself.
        binding = FragmentDashboardBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.rootView;

        final TextView textView = binding.messageText;
        dashboardViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run after super.onDestroyView; any access to binding after this point would hit
        // null.
        binding = null;
    }
}
