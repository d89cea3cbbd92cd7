/*
 * Shows an extra-training screen whose title carries the "training_type" extra from the launching
 * intent. For the two types it recognises, it places a VisionTrainingFragment in the training
 * container and keeps it as an ActionCallback in trainingFragment. The restart button fires that
 * callback; when no fragment was loaded, the button is disabled and relabelled instead.
 */
package lanvovan.footballerlifelite.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButton;

import base.BaseActivity;
import app.ui.ActionCallback;
import app.ui.VisionTrainingFragment;
import lanvovan.footballerlifelite.R;

public class ExtraTrainingActivity extends BaseActivity {

    /**
     * Set only by onCreate for the two supported types and null otherwise; both the
     * button-disabling step and onRestartClicked depend on that null check.
     */
    public ActionCallback trainingFragment;

    @Override
    public void onBackPressed() {
        // 关闭Activity
        finish();
    }


    // 关闭Activity，供关闭按钮调用
    private void closeActivity(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("ExtraTraining", "onCreate被调用");
        setContentView(R.layout.activity_extra_training);

        // 3. 从启动Activity传递的Intent中获取训练类型
        Intent intent = getIntent();
        String trainingType = intent.getStringExtra("training_type");
        Log.d("ExtraTraining", "trainingType: " + (trainingType != null ? trainingType : "null"));

        // 4. 更新界面标题，告知玩家当前训练类型
        TextView title = findViewById(R.id.tv_title);
        // A missing extra leaves the layout's default title in place rather than showing "加练 -
        // null".
        if (trainingType != null) {
            title.setText("加练 - " + trainingType);
        }

        // 2. 绑定“关闭”按钮，使用统一的closeActivity方法
        MaterialButton btnClose = findViewById(R.id.btn_close);
        btnClose.setOnClickListener(this::closeActivity);

        // 视野和镇定训练加载训练Fragment
        if ("视野".equals(trainingType) || "镇定".equals(trainingType)) {
            // Both types use the same fragment class, and the type string is passed through
            // newInstance so the fragment can tell them apart.
            trainingFragment = loadTrainingFragment(trainingType);
        }

        // 没有可用的训练时禁用按钮
        MaterialButton btnRestart = findViewById(R.id.btn_restart);
        // Runs after the load attempt, so null here means the type was missing or not one of the
        // two supported values.
        if (trainingFragment == null) {
            btnRestart.setEnabled(false);
            btnRestart.setText("暂未开放");
        }

        // The listener is attached even when the button is disabled, and onRestartClicked repeats
        // the null check, so a press does nothing without a fragment.
        btnRestart.setOnClickListener(v -> onRestartClicked(btnRestart, v));
    }
    public final void onRestartClicked(MaterialButton btnRestart, View view) {
        if (trainingFragment != null) {
            trainingFragment.onAction();
            // The label changes after the first run, so later presses read as restarts of the same
            // fragment.
            btnRestart.setText("再次开始");
        }
    }

    public final ActionCallback loadTrainingFragment(String type) {
        Log.d("ExtraTraining", "开始加载VisionTrainingFragment");

        VisionTrainingFragment fragment = VisionTrainingFragment.newInstance(type);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.training_container, fragment, null);
        transaction.commit();
        Log.d("ExtraTraining", "Fragment事务已提交");
        // The returned object is the same instance placed in the container, so onAction reaches
        // the fragment the player sees.
        return fragment;
    }

}
