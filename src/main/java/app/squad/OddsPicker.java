/*
 * Offers two random draws, each with a new Random per call: a true/false roll against a percentage
 * and a pick among items weighted by their probability values.
 */
package app.squad;

import java.util.ArrayList;
import java.util.Random;

import lanvovan.footballerlifelite.Subject.OddsItem;

/**
 * 概率选择器工具类
 * 根据每个选项后面的概率数值随机选择一个选项
 */
public class OddsPicker {
    /**
     * 根据百分比概率随机选择一个布尔结果
     * 
     * @param percentChance 百分比概率 (0-100)，表示true的概率百分比
     * @return true 如果随机结果在概率范围内，否则false
     */
    public static boolean rollPercent(int percentChance) {
        Random random = new Random();
        // A chance of 30 passes on rolls 1 to 30; 0 never passes, 100 always does.
        int roll = random.nextInt(100) + 1; // 1-100
        return roll <= percentChance;
    }
    
    /**
     * 从选项列表中，根据每个选项后面的概率数值随机选择一个
     *
     * @param options 选项列表
     * @param <T> 选项类型
     * @return 随机选择的结果
     */
    public static <T> T pickWeighted(ArrayList<OddsItem<T>> options) {
        Random random = new Random();
        
        // 计算总概率，用于归一化
        double total = 0;
        for (OddsItem<T> option : options) {
            total += option.getProbability();
        }
        
        // 生成0到总概率之间的随机数
        double r = random.nextDouble() * total;
        
        // 遍历选项，直到累积概率超过随机数
        double cumulative = 0;
        for (OddsItem<T> option : options) {
            cumulative += option.getProbability();
            // Weights 2, 3, 5 total 10; r = 4.2 passes 2 and stops at 5, returning the second
            // item; an empty list returns null.
            if (r <= cumulative) {
                return option.getItem();
            }
        }
        
        // 如果出现异常情况，返回null
        return null;
    }
}
