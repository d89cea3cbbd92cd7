/*
 * Gallery tab screen: it inflates fragment_gallery and copies the text from a GalleryViewModel
 * into one TextView. The model comes from ViewModelProvider scoped to this fragment, so it
 * survives view re-creation. The observer is tied to the view's lifecycle, so each new view gets
 * its own subscription and a destroyed view stops receiving updates.
 */
package lanvovan.footballerlifelite.Activity.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lanvovan.footballerlifelite.ui.gallery.GalleryViewModel;

import lanvovan.footballerlifelite.R;

public class GalleryFragment extends Fragment {

    public GalleryViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        viewModel =
                new ViewModelProvider(this).get(GalleryViewModel.class);

        // attachToRoot is false because the fragment host adds the returned view itself.
        View root = inflater.inflate(R.layout.fragment_gallery, container, false);
        final TextView textView = root.findViewById(R.id.text_gallery);
        viewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // The value may be null, which clears the text.
                textView.setText(s);
            }
        });
        return root;
    }
}
