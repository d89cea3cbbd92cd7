/*
 * Reads the Character relation attribute array, changes it and writes it back with
 * setRelationAttributes. clampRelationAttributes, adjust and set all keep values within 0..10000.
 */
package app.squad;

/** 关系属性工具（操作 Character 的关系属性数组）。 */
public class RelationAttributeUtils {

    /**
     * 把关系属性数组里的所有值钳到 0..10000 区间。
     */
    public static void clampRelationAttributes() {
        int[] attrs = lanvovan.footballerlifelite.Subject.Character.getRelationAttributes();
        for (int i = 0; i < attrs.length; i++) attrs[i] = Math.max(0, Math.min(10000, attrs[i]));
        lanvovan.footballerlifelite.Subject.Character.setRelationAttributes(attrs);
    }

    /**
     * 调整关系属性（钳在 0..10000 区间）。
     *
     * @param index 关系属性下标
     * @param delta 增量（可正可负）
     */
    public static void adjustRelationAttribute(int index, int delta) {
        int[] attrs = lanvovan.footballerlifelite.Subject.Character.getRelationAttributes();
        // An index outside the array is ignored without any change or error.
        if (index < 0 || index >= attrs.length) return;
        // The sum is computed in int before clamping, so a delta large enough to pass
        // Integer.MAX_VALUE wraps negative and ends at 0.
        attrs[index] = Math.max(0, Math.min(10000, attrs[index] + delta));
        lanvovan.footballerlifelite.Subject.Character.setRelationAttributes(attrs);
    }

    /**
     * 直接写入关系属性（钳在 0..10000 区间）。
     *
     * @param index 关系属性下标
     * @param value 目标值
     */
    public static void setRelationAttribute(int index, int value) {
        int[] attrs = lanvovan.footballerlifelite.Subject.Character.getRelationAttributes();
        if (index < 0 || index >= attrs.length) return;
        attrs[index] = Math.max(0, Math.min(10000, value));
        lanvovan.footballerlifelite.Subject.Character.setRelationAttributes(attrs);
    }
}
