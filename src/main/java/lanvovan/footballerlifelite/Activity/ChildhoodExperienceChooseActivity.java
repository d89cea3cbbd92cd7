/*
 * Shows the childhood-experience choice screen with three buttons. One button only shows a "not
 * yet open" toast. The other two open YouthQuickActivity or FamilyBackgroundActivity. The system
 * back key is ignored, and neither launch finishes this activity, so it stays underneath the
 * screen it opens.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

public class ChildhoodExperienceChooseActivity extends Activity{

    /**
     * With an empty override the back key does nothing, so the user can leave this screen only
     * through a button.
     */
    @Override public void onBackPressed(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, otherwise they find no
        // views.
        setContentView(R.layout.childhood_experience_choose_activity);

        GradientTransparentImageView gradientImg = findViewById(R.id.gradient_transparent_img);

        // 生态教学按钮
        MaterialButton eco = findViewById(R.id.bt_ecoteach);
        eco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示“暂未开放”Toast
                Toast.makeText(ChildhoodExperienceChooseActivity.this, "暂未开放", Toast.LENGTH_SHORT).show();
            }
        });

        // 快速进入按钮
        MaterialButton btnQuick = findViewById(R.id.bt_quick);
        btnQuick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChildhoodExperienceChooseActivity.this, YouthQuickActivity.class);
                // finish() is not called, so returning from YouthQuickActivity lands back on this
                // screen.
                startActivity(intent);
            }
        });

        // 进入家庭背景按钮
        Button btnGoBackground = findViewById(R.id.btn_go_background);
        btnGoBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChildhoodExperienceChooseActivity.this, FamilyBackgroundActivity.class);
                startActivity(intent);
            }
        });
    }
}
