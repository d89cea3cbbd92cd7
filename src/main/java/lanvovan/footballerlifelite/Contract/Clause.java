/*
 * Holds default contract terms and builds the row view for a performance clause, setting a goal
 * target from the main character's position and attack.
 */
package lanvovan.footballerlifelite.Contract;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;

public class Clause {

    public int baseClause=1;

    public String[] baseClauseString={"年薪"};
    /**
     * Index 0 is the goal-count clause, which is handled by case 0 of dataClause.
     */
    public String[] dataClauseString={"进球数"};

    public int contractYear=4;
    public int weekSalary=0;        //周工资

    public LinearLayout dataClause(Context context,int choose,double data,String leagueCurrency){
        LayoutInflater inflater=LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_clause, null);
        LinearLayout clauseView=layout.findViewById(R.id.clause_layout);
        switch (choose){
            case 0:     //进球数条款

                TextView textView=new TextView(context);
                int value=10;
                // Position 1 gets weight 15; 0, 2 and 3 get 8; 4 to 6 get 4; 7 to 10 get 2; any
                // other position keeps 10.
                if(Character.mainPosition==1)
                    value=15;
                else if(Character.mainPosition==0|Character.mainPosition==2|Character.mainPosition==3)
                    value=8;
                else if(Character.mainPosition==4|Character.mainPosition==5|Character.mainPosition==6)
                    value=4;
                else if(Character.mainPosition==7|Character.mainPosition==8|Character.mainPosition==9|Character.mainPosition==10)
                    value=2;
                // The cast applies to getSelfAttack alone, and the division is integer division.
                // For example, attack 90 at position 1 gives 90*15/45 = 30 goals.
                int num=(int)Character.getSelfAttack()*value/45;

                // The bonus shown is data divided by ten, followed by the league currency.
                textView.setText("一赛季进"+num+"获得"+data/10.0+leagueCurrency);
                clauseView.addView(textView);
                break;
            case 1:
                break;

        }

        return layout;
    }
}
