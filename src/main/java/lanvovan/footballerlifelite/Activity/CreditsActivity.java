package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.databinding.ActivityCreditsBinding;

/**
 * 制作人员名单: shows the credits list (R.array.credits) in the credits layout; its back button returns to the main menu.
 */
public class CreditsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCreditsBinding binding = ActivityCreditsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        for (String line : getResources().getStringArray(R.array.credits)) {
            TextView row = new TextView(this);
            row.setText(line);
            binding.achievementList.addView(row);
        }
        binding.back.setOnClickListener(v -> finish());
    }
}
