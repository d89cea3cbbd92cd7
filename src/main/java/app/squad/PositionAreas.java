/*
 * Divides a pitch of 680 by 1050 units into one rectangle per basic position and exposes them as
 * AreaBounds, either one at a time or as a JSON text. The pitch is split into three columns: left
 * x 0 to 204, centre 204 to 476, right 476 to 680. The flanks are cut into height thirds, and the
 * centre into six bands from CF at y 0 down to GK at the bottom edge. buildPositionBounds builds a
 * new map on every call, and getBounds and toJson both rely on it.
 */
package app.squad;

import android.graphics.RectF;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import lanvovan.footballerlifelite.Subject.Position.Position.BasicPositions;

public class PositionAreas {
    // 边距参数
    public static final float MARGIN_X = 30f;         // 水平边距（30像素）
    public static final float MARGIN_Y = 30f;         // 垂直边距（30像素）

    // 球场尺寸
    public static final float FIELD_WIDTH = 680f;           // 基础球场宽度
    public static final float FIELD_HEIGHT = 1050f;          // 基础球场高度
    public static final float PADDED_WIDTH = FIELD_WIDTH + MARGIN_X;   // 710
    public static final float PADDED_HEIGHT = FIELD_HEIGHT + MARGIN_Y; // 1080

    /**
     * 构建位置区域边界
     */
    public static Map<BasicPositions, AreaBounds> buildPositionBounds() {
        // A fresh HashMap on each call means a caller that changes a returned AreaBounds does not
        // affect later lookups; iteration order is not fixed.
        Map<BasicPositions, AreaBounds> bounds = new HashMap<>();

        // 左侧位置
        bounds.put(BasicPositions.LM, toBounds(
                new RectF(
                        0,
                        FIELD_HEIGHT/3,
                        204f,
                        FIELD_HEIGHT/3*2
                )
        ));

        // FIELD_HEIGHT/3 is 350, so LW covers y 0 to 350, LM covers 350 to 700 and LB covers 700
        // to 1050.
        bounds.put(BasicPositions.LW, toBounds(
                new RectF(
                        0,
                        0,
                        204f,
                        FIELD_HEIGHT/3
                )
        ));

        bounds.put(BasicPositions.LB, toBounds(
                new RectF(
                        0,
                        FIELD_HEIGHT/3*2,
                        204f,
                        FIELD_HEIGHT
                )
        ));

        // 右侧位置
        bounds.put(BasicPositions.RM, toBounds(
                new RectF(
                        476f,
                        FIELD_HEIGHT/3 ,
                        FIELD_WIDTH,
                        FIELD_HEIGHT/3*2
                )
        ));

        bounds.put(BasicPositions.RW, toBounds(
                new RectF(
                        476f,
                        0,
                        FIELD_WIDTH,
                        FIELD_HEIGHT/3
                )
        ));

        bounds.put(BasicPositions.RB, toBounds(
                new RectF(
                        476f,
                        FIELD_HEIGHT/3 *2,
                        FIELD_WIDTH,
                        FIELD_HEIGHT
                )
        ));

        // 中央位置

// CM（中场）
        bounds.put(BasicPositions.CM, toBounds(new RectF(
                204f,
                415.625f,
                476f,
                634.375f
        )));

// AM（前腰）
        bounds.put(BasicPositions.AM, toBounds(new RectF(
                204f,
                284.375f,
                476f,
                415.625f
        )));

// CF（中锋）
        bounds.put(BasicPositions.CF, toBounds(new RectF(
                204f,
                0f,
                476f,
                284.375f
        )));

// DM（后腰）
        bounds.put(BasicPositions.DM, toBounds(new RectF(
                204f,
                634.375f,
                476f,
                765.625f
        )));

// CB（中后卫）
        bounds.put(BasicPositions.CB, toBounds(new RectF(
                204f,
                765.625f,
                476f,
                945f
        )));

// GK（门将）
        bounds.put(BasicPositions.GK, toBounds(new RectF(
                204f,
                945f,
                476f,
                FIELD_HEIGHT
        )));


        // The centre bands meet edge to edge (CF 0 to 284.375, AM to 415.625, CM to 634.375, DM to
        // 765.625, CB to 945, GK to 1050) and mirror about y 525, half of 1050. CM is centred
        // there, AM and DM are each 131.25 tall, and CF matches CB plus GK at 284.375.
        return bounds;
    }

    public static AreaBounds toBounds(RectF rect) {
        return new AreaBounds(
                rect.left, rect.top,
                rect.right, rect.bottom
        );
    }

    /**
     * 获取位置边界
     */
    public static AreaBounds getBounds(BasicPositions position) {

        // Rebuilds all twelve rectangles for each lookup and returns null for any position not put
        // into the map.
        return buildPositionBounds().get(position);
    }


    /**
     * Writes each position's edges, centre and size with two decimals; entries follow the
     * HashMap's iteration order.
     */
    public static String toJson() {
        Map<BasicPositions, AreaBounds> bounds = buildPositionBounds();
        StringBuilder json = new StringBuilder();
        json.append("{\n"); // 对象左花括号

        // 动态遍历生成每个位置的JSON条目
        for (Map.Entry<BasicPositions, AreaBounds> entry : bounds.entrySet()) {
            BasicPositions pos = entry.getKey();
            AreaBounds b = entry.getValue();

            json.append("  \"").append(pos.name()).append("\": {")
                    .append("\"left\": ").append(String.format(Locale.ROOT, "%.2f", b.left))
                    .append(", \"top\": ").append(String.format(Locale.ROOT, "%.2f", b.top))
                    .append(", \"right\": ").append(String.format(Locale.ROOT, "%.2f", b.right))
                    .append(", \"bottom\": ").append(String.format(Locale.ROOT, "%.2f", b.bottom))
                    .append(", \"centerX\": ").append(String.format(Locale.ROOT, "%.2f", b.centerX))
                    .append(", \"centerY\": ").append(String.format(Locale.ROOT, "%.2f", b.centerY))
                    .append(", \"width\": ").append(String.format(Locale.ROOT, "%.2f", b.width))
                    .append(", \"height\": ").append(String.format(Locale.ROOT, "%.2f", b.height))
                    .append("},\n");
        }

        // 移除最后一个逗号
        if (json.length() > 2) {
            // Every entry ends in ",\n", so cutting two characters drops the last comma and
            // newline, and the newline is then restored. With no entries the text is only "{\n",
            // so the check fails and the result is "{\n}".
            json.setLength(json.length() - 2);
            json.append("\n");
        }
        json.append("}"); // 对象右花括号

        return json.toString();
    }

    // 区域边界类
    public static class AreaBounds {
        public float left, top, right, bottom;
        public float centerX, centerY, width, height;

        /**
         * Derived values are computed once here. For LM (0, 350, 204, 700) this gives width 204,
         * height 350, centerX 102 and centerY 525; they are not refreshed if the public edges are
         * changed later.
         */
        public AreaBounds(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.width = right - left;
            this.height = bottom - top;
            this.centerX = (left + right) / 2f;
            this.centerY = (top + bottom) / 2f;
        }
    }
}
