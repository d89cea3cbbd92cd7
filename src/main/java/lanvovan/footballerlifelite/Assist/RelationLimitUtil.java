/*
 * Keeps entries of Character's relation array within bounds. Each method reads the array, clamps
 * the values and stores it back through setRelationAttributes.
 */
package lanvovan.footballerlifelite.Assist;

/**
 * 关系数值限制工具类
 * 用于确保关系数值不超出允许的范围
 */
public class RelationLimitUtil {
    
    /**
     * 限制Character所有关系数值在0-10000范围内
     * 此方法会遍历所有关系数值并确保它们不会超出范围
     * 即使关系数量增加或减少，也能正确处理
     */
    public static void clampAllRelations() {
        int[] relations = lanvovan.footballerlifelite.Subject.Character.getRelationAttributes();
        for (int i = 0; i < relations.length; i++) {
            // A value of 10030 becomes 10000 and -5 becomes 0; values already in range are unchanged.
            relations[i] = Math.max(0, Math.min(10000, relations[i]));
        }
        // Storing through the setter applies the change whether or not the getter handed out the
        // stored array itself.
        lanvovan.footballerlifelite.Subject.Character.setRelationAttributes(relations);
    }
    
    /**
     * 设置指定索引的关系数值，并确保在0-10000范围内
     * @param index 关系索引
     * @param value 关系值
     */
    public static void setRelationWithLimit(int index, int value) {
        int[] relations = lanvovan.footballerlifelite.Subject.Character.getRelationAttributes();
        // An index outside the array is ignored without error, and nothing is stored.
        if (index >= 0 && index < relations.length) {
            // The bound here is 0 to 10000, so a value of 5000 is kept as it is.
            relations[index] = Math.max(0, Math.min(10000, value));
            lanvovan.footballerlifelite.Subject.Character.setRelationAttributes(relations);
        }
    }
    
    /**
     * 增加指定索引的关系数值，并确保在0-10000范围内
     * @param index 关系索引
     * @param increment 增加的值
     */
    public static void incrementRelationWithLimit(int index, int increment) {
        int[] relations = lanvovan.footballerlifelite.Subject.Character.getRelationAttributes();
        if (index >= 0 && index < relations.length) {
            // The increment is added before clamping, so 9990 plus 20 gives 10010, which is stored
            // as 10000. A negative increment can reach 0 but not go below it.
            relations[index] = Math.max(0, Math.min(10000, relations[index] + increment));
            lanvovan.footballerlifelite.Subject.Character.setRelationAttributes(relations);
        }
    }
}
