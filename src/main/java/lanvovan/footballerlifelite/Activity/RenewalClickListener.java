/*
 * Handles the confirm tap of the contract renewal alert. The checked radio button decides whether
 * the character's contract is extended by 52 weeks; either way the dialog closes and the renewal
 * prompt flag is cleared.
 */
package lanvovan.footballerlifelite.Activity;

import android.view.View;
import android.widget.Toast;

import lanvovan.footballerlifelite.Alert.QuestionAlert;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.GameData;

public class RenewalClickListener implements View.OnClickListener {
    public final MainGame game;
    public final QuestionAlert alert;
    public RenewalClickListener(MainGame game,QuestionAlert alert) {
        this.game = game;
        this.alert = alert;
    }

    @Override
    public void onClick(View view) {
       int selectedOption = alert.getCheckedButtonId();
       // Only the first radio button renews. Remaining weeks are set to 52 rather than increased,
       // while end week and length each grow by 52; for example, end week 100 becomes 152.
       if(selectedOption==R.id.radioButton1){
           lanvovan.footballerlifelite.Subject.Character.contract.setRemainingWeeks(52);
           lanvovan.footballerlifelite.Subject.Character.contract.setEndWeek(lanvovan.footballerlifelite.Subject.Character.contract.getEndWeek()+52);
           lanvovan.footballerlifelite.Subject.Character.contract.setContractLength(lanvovan.footballerlifelite.Subject.Character.contract.getContractLength()+52);
           Toast.makeText(game, "已续约52周", Toast.LENGTH_SHORT).show();
       } else {
           Toast.makeText(game, "合同将到期", Toast.LENGTH_SHORT).show();
       }
       alert.getAlertDialog().dismiss();
       // Cleared for both choices so the renewal alert is not shown again.
       GameData.shouldShowContractRenewalAlert=false;
    }
}
