/*
 * Hosts a bottom navigation bar tied to a Navigation component controller. Tapping a tab swaps
 * destinations inside the bottom_navigation_root host, and the action bar follows the current
 * destination, treating toMain, toMoment and toMe as top-level.
 */
package lanvovan.footballerlifelite.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui.binding.ActivityBottomNavigationViewBinding;

import lanvovan.footballerlifelite.R;

public class BottomNavigationViewActivity extends AppCompatActivity {

    public ActivityBottomNavigationViewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //绑定
        binding = ActivityBottomNavigationViewBinding.inflate(getLayoutInflater(), null, false);
        // The content view comes from the generated binding, so binding.bottomNav and the bar
        // found by id are both in this one inflated layout.
        setContentView(binding.rootLayout);

        // 1. 初始化组件
        final BottomNavigationView navView = findViewById(R.id.bottom_nav);

        // 2. 配置顶层目的地
        final AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(R.id.toMain, R.id.toMoment, R.id.toMe).build();

        // 3. 获取导航控制器
        NavController navController = Navigation.findNavController(this, R.id.bottom_navigation_root);

        // 4. 将导航控制器与 ActionBar 关联
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        // 5. 将底部导航栏与导航控制器关联
        NavigationUI.setupWithNavController(binding.bottomNav, navController);
    }

    //返回
    @Override
    public void onBackPressed() {
        // Back press gets the framework's default handling unchanged.
        super.onBackPressed();
    }
}
