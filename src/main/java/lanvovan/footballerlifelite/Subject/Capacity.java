/*
 * Computes a player's rating at a position as a weighted average of six attributes, with weights
 * taken from a per-position ratio table and normalised by the table row's sum.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.Arrays;

import lanvovan.footballerlifelite.Assist.ConstantUtil;

public class Capacity {
    public static double getCapacity(Player player){
        // Uses the player's main position as the index into the ratio table.
        return getCapacity(player, player.getMainPosition());
    }
    public static double getCapacity(Player player, int position){
        double sum = 0;
        double [] rate = new double[6];
        for(int i = 0; i< 6; i++){
            //按位置权重对六项属性加权求和
            rate[i] =  (double)(ConstantUtil.ATTRIBUTES_RATIO.get(position)[i]) / Arrays.stream(ConstantUtil.ATTRIBUTES_RATIO.get(position)).sum();
            sum += ((double)(player.getPlayerAttributes()[i]) / 100) * rate[i] ;
        }
        // Position 0 discards the weighted sum and uses the save value divided by 100 instead.
        if(position == 0){
            //若位置为门将，则以守门能力为准
            sum = (double) player.getSave() / 100;
        }
        return sum;
    }

    public static double appraiseSelf(Person customer){
        return 0;
    }
}
