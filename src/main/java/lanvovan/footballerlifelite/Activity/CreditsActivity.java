package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.os.Bundle;

import lanvovan.footballerlifelite.databinding.ActivityCreditsBinding;

/**
 * 制作人员名单: shows the credits layout; its back button returns to the main menu.
 */
public class CreditsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCreditsBinding binding = ActivityCreditsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(v -> finish());
    }
}
