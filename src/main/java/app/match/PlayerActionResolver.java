/*
 * Turns a ball carrier's current action string into the next one. In resolveAction, "next" and the
 * two success states draw a fresh action from actionOdds. Pass-type actions roll the pass rating,
 * dribbles roll the cross rating, and shots return a weighted shot outcome. The caller feeds each
 * result back in, and strings with no case, such as "tackle" or "goal", return null. Each call
 * resets canContinue and injured.
 */
package app.match;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.squad.OddsPicker;

import lanvovan.footballerlifelite.Subject.OddsItem;
import lanvovan.footballerlifelite.Subject.Player;

//控球人下一步动作决策 -传球，盘带控制
//动作 - 概率滚动
public class PlayerActionResolver {
    public Player primaryPlayer,secondaryPlayer,targetPlayer;

    /**
     * The map is static, so one registry is shared by every instance.
     */
    public static Map registry = new TreeMap<String,PlayerActionResolver>();

    //临时事件表
    public  List<Object> events = new ArrayList<Object>();

    public  int actionIndex;

    public boolean canContinue = true;
    public boolean canPass = true;


    public boolean injured = false;


    //随机选一名前场队员，返回状态描述及两个数值
    public List rollForwardResult(int currentPlayerId, ArrayList<String> freePlayerList){
        ArrayList<Object> result = new ArrayList<Object>();
        // An empty list makes the index 0, and get then throws IndexOutOfBoundsException.
        String frontPlayer = freePlayerList.get((int) (Math.random() * freePlayerList.size()));
        int resultId = (int) (Math.random() * 3);

        switch (resultId){
            case 0:
                result.add(frontPlayer + "身旁没有防守队员");
                result.add(80);
                result.add(60);
                break;
            case 1:
                result.add(frontPlayer + "被看得很死");
                result.add(20);
                result.add(30);
                break;
            case 2:
                result.add(frontPlayer + "正在高速前插");
                // Cases 1 and 2 share the same numbers; only case 0 gives the higher pair.
                result.add(20);
                result.add(30);
                break;
            default:
                break;
        }

        Log.d("FWResult", result.get(0) + "");
        return result;
    }

    public boolean canDribble(Player player){
       // Dribble success is rolled on the cross rating.
       return rollCross(player);
    }

    public boolean passSucceeds(Player player){
        return rollPass(player);
    }

    /**
     * Weights total 12, with shoot at 3 the heaviest and long_shoot at 1 the lightest.
     */
    public ArrayList<OddsItem<String>>  actionOdds=new ArrayList<OddsItem<String>>() {{
        add(new OddsItem<>("shoot",3.0));
        add(new OddsItem<>("long_shoot",1.0));
        add(new OddsItem<>("short_pass",2.0));
        add(new OddsItem<>("long_pass",2.0));
        add(new OddsItem<>("cross",2.0));
        add(new OddsItem<>("dribble",2.0));
    }};


    public String resolveAction(Player player, String action){
        canContinue = true;
        injured = false;
        switch (action){
            case "next"://接球，然后带球
                return OddsPicker.pickWeighted(actionOdds);
            case "shoot":
            case "long_shoot"://射门结果：出界、扑救、进球、门柱
                return rollShotOutcome(player);
            case "cross":
            case "long_pass":
            case "short_pass":
                if(passSucceeds(player)){
                    return "pass_success";
                }else {
                    return "tackle";
                }
            case "dribble":
                if(canDribble(player)){
                    return "dribble_success";
                }else {
                    return "tackle";
                }
            case "dribble_success":
            case "pass_success":
                return OddsPicker.pickWeighted(actionOdds);
            default:
                break;
        }
        return null;

    }


    public final boolean rollPass(Player player){
       return OddsPicker.rollPercent(player.getPass() );
    }

    public final boolean rollCross(Player player){
       return OddsPicker.rollPercent(player.getCross());
    }

    public final void setActionIndex(int index){
        actionIndex = index;
    }

    public void setCanPass(boolean can){
        canPass = can;
    }

    public void setCanContinue(boolean bool){
        canContinue = bool;
    }
    public boolean getCanContinue(){
        return canContinue ;
    }

    // 按攻击值换算权重后抽取射门结果
    public String rollShotOutcome(Player player) {
        double accuracy = player.getAttack();

        double baseGoalProb = accuracy / 100.0;
        // The clamp lifts any quotient below 1 to 1.0, so an attack of 85 (quotient 0.85) gives
        // weights 99, 0.6, 0.35 and 0.05. The three shot weights always sum to finalGoalProb, so
        // all four sum to 100.
        baseGoalProb = Math.max(1.0, Math.min(95.0, baseGoalProb));
        double finalGoalProb = baseGoalProb;

        // 各结果权重
        double saveRate       = 0.6 * finalGoalProb;
        double goalRate       = 0.35 * finalGoalProb;
        double goalpostRate   = finalGoalProb * 0.05;
        double outOfTargetRate = 100.0 - finalGoalProb;

        ArrayList<OddsItem<String>> resultOdds=new ArrayList<OddsItem<String>>() {{
            add(new OddsItem<>("out_of_target",outOfTargetRate ));
            add(new OddsItem<>("save",saveRate));
            add(new OddsItem<>("goal",goalRate));
            add(new OddsItem<>("goalpost",goalpostRate));
        }};



        return OddsPicker.pickWeighted(resultOdds);
    }

}
