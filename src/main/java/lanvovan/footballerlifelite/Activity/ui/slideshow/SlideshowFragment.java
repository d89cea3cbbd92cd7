/*
 * Inflates the slideshow layout and keeps its label in step with the text held by
 * SlideshowViewModel, finding the label by view id.
 */
package lanvovan.footballerlifelite.Activity.ui.slideshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import lanvovan.footballerlifelite.ui.slideshow.SlideshowViewModel;

import lanvovan.footballerlifelite.R;

public class SlideshowFragment extends Fragment {

    public SlideshowViewModel viewModel;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        // ViewModelProvider(this) scopes the model to this fragment, so the same instance and its
        // text outlive individual views.
        viewModel = new ViewModelProvider(this).get(SlideshowViewModel.class);
        View root = inflater.inflate(R.layout.fragment_slideshow, container, false);
        final TextView textView = root.findViewById(R.id.slideshow_label);

        // The anonymous observer captures the final textView; being tied to the view lifecycle
        // owner, it is removed with the view, and a recreated view registers a fresh one.
        viewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                textView.setText(s);
            }
        });
        return root;
    }
}
