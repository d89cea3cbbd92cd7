/*
 * Shows one text label whose content follows the text exposed by NotificationsViewModel, inflated
 * through a generated view binding.
 */
package lanvovan.footballerlifelite.Activity.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.SingleLabelBinding;

import lanvovan.footballerlifelite.ui.notifications.NotificationsViewModel;

public class NotificationsFragment extends Fragment {

    public SingleLabelBinding binding;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        NotificationsViewModel viewModel = new ViewModelProvider(this).get(NotificationsViewModel.class);

        binding = SingleLabelBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.rootView;
        TextView textview = binding.label;

        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // setText never reaches a label that is gone.
        viewModel.getText().observe(getViewLifecycleOwner(), textview::setText);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding after the view is destroyed lets the old view hierarchy be
        // collected while the fragment instance lives on.
        binding = null;
    }
}
