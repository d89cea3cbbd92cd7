/*
 * Random helpers for game chances: a whole-percent test and a weighted pick from a list of
 * OddsItem entries.
 */
package lanvovan.footballerlifelite.Assist;

import java.util.ArrayList;
import java.util.Random;

import lanvovan.footballerlifelite.Subject.OddsItem;

public class Odds {
    //几率函数，最小计量为1（也就是大部分机率整数不易超过100）
    public static boolean Odds_100 (int percent) {
        Random rand = new Random();
        // nextInt 返回一个随机数,并且最小值可以取到;最大值不能取到
        int randomInt = rand.nextInt(100)+1;
        // randomInt lies in 1..100, so percent = 30 passes for 1..30, a 30% chance; percent <= 0
        // never passes and percent >= 100 always does.
        return randomInt <= percent;
    }
    
    //另一个几率函数，可以处理浮点数
    public static <T> T selectRandomItem(ArrayList<OddsItem<T>> items) {
        Random random = new Random();

        // 计算所有概率之和
        double sum = 0.0;
        for (OddsItem<T> item : items) {
            sum += item.getProbability();
        }

        // 生成一个随机数并根据概率选择元素
        double r = random.nextDouble() * sum;
        double cumulativeProbability = 0.0;
        for (OddsItem<T> item : items) {
            cumulativeProbability += item.getProbability();
            if (r <= cumulativeProbability) {
                return item.getItem();
            }
        }

        // 如果没有找到元素，返回null
        return null;
    }


}
