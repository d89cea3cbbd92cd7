/*
 * Prices a player for transfers. standardPrice turns capacity, the player's age and the
 * remaining contract years into a base value. generateOfferPrice and generateExceptPrice each
 * scale that base by fame and one more factor. Both call standardPrice again, so its debug log
 * line appears on every call.
 */
package lanvovan.footballerlifelite.Assist;

import android.util.Log;

import lanvovan.footballerlifelite.Subject.Player;

//计算球员身价
public class PlayerPrice {
    //身价基础算法
    public int standardPrice(Player player) {
        //年龄折扣
        int age = player.getAge();

        //合同剩余年限折扣
        int contractLength = player.getContract().getContractLength();

        // The multiplier drops in steps as the age passes 18, 23, 26, 30 and 33; the
        // starting 1 is always overwritten.
        double agePart = 1;
        if (age <= 18) {
            agePart = 2;
        } else if (age <= 23) {
            agePart = 1.8;
        } else if (age <= 26) {
            agePart = 1.5;
        } else if (age <= 30) {
            agePart = 1;
        } else if (age <= 33) {
            agePart = 0.5;
        } else {
            agePart = 0.3;
        }
        double contractPart = 1.0;
        // A contract length of 0 makes the whole price 0; a negative length matches no branch and
        // keeps 1.0.
        if (contractLength == 0) {
            contractPart = 0;
        } else if (contractLength == 1) {
            contractPart = 0.6;
        } else if (contractLength == 2) {
            contractPart = 0.9;
        } else if (contractLength == 3) {
            contractPart = 1;
        } else if (contractLength == 4) {
            contractPart = 1.1;
        } else if (contractLength >= 5) {
            contractPart = 1.3;
        }

        // A capacity of 80 gives 8^7 = 2097152, so small capacity gaps become large price gaps.
        double db = Math.pow(((double) player.getCapacity() / 10), 7);

        // With both factors at 1, that example gives 2097152 * 0.2 / 100, truncated to 4194.
        int playerPrice = (int) (db * agePart * contractPart * (0.2) / 100);
        Log.d("transfer", "PlayerPrice | standardPrice:" + playerPrice);
        return playerPrice;
    }

    //根据传入的报价欲望以及俱乐部变量生成球员价格
    public int generateOfferPrice(Player player, int offerEagerness, int clubLevel) {
        //基本报价 = 价值*（欲望/60）*（名声/60）

        double clubAtt = 1;
        // A clubLevel of 7 or more matches no branch and keeps 1.
        if (clubLevel < 3) {
            clubAtt = 0.7;
        } else if (clubLevel < 5) {
            clubAtt = 0.8;
        } else if (clubLevel < 7) {
            clubAtt = 0.9;
        }
        // rd lies in [0.6, 1.4), so repeated calls return different offers.
        double rd = 0.6 + Math.random() * (0.8);

        return (int) (standardPrice(player) * ((double) offerEagerness / 60) * ((double)
                player.getFame() / 60) * clubAtt * rd);
    }

    //根据出售意愿和名声生成期望身价
    public double generateExceptPrice(Player player) {
        // The first relation attribute divided by 100, so a value of 50 halves the price.
        double playWillPart = (double) (player.getRelationAttributes()[0]) / 100;

        double hexagonPart = 1;
        return standardPrice(player) * ((double) player.getFame() / 60) * playWillPart * hexagonPart;
    }
}
