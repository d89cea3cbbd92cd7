/*
 * Builds an AbilityProfile from the ability holder's data and shows it through
 * AbilityDialogHelper, while the back press does nothing here.
 */
package lanvovan.footballerlifelite.Activity;

import android.os.Bundle;

import base.BaseActivity;

import holder.AbilityHolder;
import holder.ViewFinder;

import ability.AbilityDialogHelper;
import ability.AbilityProfile;

import lanvovan.footballerlifelite.R;

public class DistributeAbilityActivity extends BaseActivity {
    public AbilityProfile abilityPanel;
    
    /**
     * Back is intercepted when AbilityDialogHelper reports the holder and panel handled it;
     * otherwise BaseActivity decides.
     */
    @Override
    public boolean shouldInterceptBack() {
        return AbilityDialogHelper.isAbilityHandled(ViewFinder.findHolder(this, R.id.ability), abilityPanel)
                || super.shouldInterceptBack();
    }
    
    /**
     * Left empty, so Activity's default back action of finishing never runs.
     */
    @Override
    public void onBackPressed() {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The panel is kept in abilityPanel so the back check can pass it later.
        AbilityHolder holder = ViewFinder.findHolder(this, R.id.ability);
        abilityPanel = new AbilityProfile.Builder(holder.getAbilityData()).build();
        AbilityDialogHelper.showAbilityPanel(this, holder, abilityPanel);
    }
}
