/*
 * Sets the length of Character.contract from the checked button: the first button gives 5 and the
 * third gives 2.
 */
package app.awards;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import lanvovan.footballerlifelite.Subject.Character;

public class ContractLengthChoice implements RadioChoiceHandler{
    public ContractLengthChoice() {
    }

    @Override
    public void handle(Context context, String[] date, RadioGroup rg_group, int checkedId, RadioButton rb1, RadioButton rb2, RadioButton rb3, RadioButton rb4, LinearLayout ll_limit) {

                //选择类型——续约选择
                //选择5年合约
                if(rg_group.findViewById(checkedId)==rb1){
                    Character.contract.setContractLength(5);
                }
                //选择2年合约
                else if(rg_group.findViewById(checkedId)==rb3){
                    // The second and fourth buttons, or an id that matches neither button, fall
                    // through and leave the contract length unchanged.
                    Character.contract.setContractLength(2);
                }


    }

    public ContractLengthChoice(int i) {
    }
}
