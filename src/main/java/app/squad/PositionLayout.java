/*
 * Computes default screen regions for twelve basic positions on a pitch of a given pixel size and
 * can serialise them as JSON. buildLayout insets margins to get an inner field, splits it by
 * fifths, sixths, thirds and eighths, builds one RectF per position and turns each into a centre
 * plus 60 percent half-extents through toBox; layoutJson formats the resulting map. Nothing is
 * kept between calls, so each call recomputes everything from width and height.
 */
package app.squad;

import android.graphics.RectF;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import lanvovan.footballerlifelite.Subject.Position.Position;

/**
 * 位置网格布局
 *
 * 根据球场尺寸为每个基础位置计算默认区域。
 * 调用 layoutJson() 可导出 JSON。
 */
public class PositionLayout {

    /**
     * 位置盒子：中心点坐标 + 范围偏移（区域半宽/半高的 0.6 倍）
     */
    public static class PositionBox {
        public float centerX;  // 中心X坐标 (0~width)
        public float centerY;  // 中心Y坐标 (0~height)
        public float offsetX;  // X轴范围偏移
        public float offsetY;  // Y轴范围偏移

        public PositionBox(float centerX, float centerY, float offsetX, float offsetY) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }

    /**
     * 根据球场尺寸自动计算所有位置的默认 box。
     * 左右对称布局：右侧为左侧的镜像。
     */
    public static Map<Position.BasicPositions, PositionBox> buildLayout(int width, int height) {
        Map<Position.BasicPositions, PositionBox> map = new HashMap<>();

        // 球场边界（留5%边距）
        float mL = width * 0.05f, mR = width * 0.95f;
        float mT = height * 0.05f, mB = height * 0.95f;
        float fW = mR - mL, fH = mB - mT;
        // For 1000 × 1500 the 5 percent margins give 50..950 and 75..1425, and the further 6
        // percent inset gives fL 104, fR 896, fT 156 and fB 1344, so fFW is 792 and fFH is 1188.
        float hX = fW * 0.06f, hY = fH * 0.06f;
        float fL = mL + hX, fT = mT + hY;
        float fR = mR - hX, fB = mB - hY;
        float fFW = fR - fL, fFH = fB - fT;

        // 网格基准线（按球场比例）
        float c3 = fFH / 3;        // 三等分（CM 中心线）
        float c5 = fFW / 5;        // 五等分
        float c6 = fFH / 6;        // 六等分（边路）
        float c8 = fFH / 8;        // 八等分（中路偏移）

        // ---- 对称定义 ----
        float wWing = c5 * 1.5f;              // 边路列宽 = 1.5列
        // Wing columns are 1.5 fifths wide, 237.6 in the example, which leaves the centre column
        // between leftX2 341.6 and rightX1 658.4.
        float leftX1 = fL;
        float leftX2 = leftX1 + wWing;
        float rightX2 = fR;
        float rightX1 = rightX2 - wWing;

        // 纵向三等分（边路上/中/下）
        float zoneFront = fT + c6 * 2;        // 前区底边
        // The wings split the height at 2/6 and 4/6, 552 and 948 in the example; small y is the
        // forward end, since LW and CF start at fT and GK ends at fB.
        float zoneMid = fT + c6 * 4;          // 中区底边

        // ===== 左侧 =====
        map.put(Position.BasicPositions.LW, toBox(new RectF(
                leftX1, fT, leftX2, zoneFront)));
        map.put(Position.BasicPositions.LM, toBox(new RectF(
                leftX1, zoneFront, leftX2, zoneMid)));
        map.put(Position.BasicPositions.LB, toBox(new RectF(
                leftX1, zoneMid, leftX2, fB)));

        // ===== 右侧（镜像）=====
        map.put(Position.BasicPositions.RW, toBox(new RectF(
                rightX1, fT, rightX2, zoneFront)));
        map.put(Position.BasicPositions.RM, toBox(new RectF(
                rightX1, zoneFront, rightX2, zoneMid)));
        map.put(Position.BasicPositions.RB, toBox(new RectF(
                rightX1, zoneMid, rightX2, fB)));

        // ===== AM / CF：AM 以前区底边为中心，高度为 1/8 =====
        float offset = c8 / 2;
        // AM and DM are bands one eighth of the height tall, centred on the front and mid
        // boundaries (477.75..626.25 and 873.75..1022.25 in the example), and CF and CB extend up
        // to them so the centre column has no gaps.
        map.put(Position.BasicPositions.AM, toBox(new RectF(
                leftX2, zoneFront - offset, rightX1, zoneFront + offset)));
        map.put(Position.BasicPositions.CF, toBox(new RectF(
                leftX2, fT, rightX1, zoneFront - offset)));

        // ===== DM / CB / GK：通长无间隔 =====
        map.put(Position.BasicPositions.DM, toBox(new RectF(
                leftX2, zoneMid - offset, rightX1, zoneMid + offset)));
        // The centre column below DM is split at 90 percent of the field height: CB ends at 1225.2
        // in the example, and GK runs from there to fB.
        map.put(Position.BasicPositions.CB, toBox(new RectF(
                leftX2, zoneMid + offset, rightX1, fT + fFH * 0.9f)));
        map.put(Position.BasicPositions.GK, toBox(new RectF(
                leftX2, fT + fFH * 0.9f, rightX1, fB)));

        // ---- CM（中路）----
        map.put(Position.BasicPositions.CM, toBox(new RectF(
                fL + c5, fT + c3, fR - c5, fT + c3 * 2)));

        // The map holds twelve entries; CM covers the middle third vertically (552..948, the same
        // as the wing middle zone) and the inner three fifths horizontally (262.4..737.6), so it
        // overlaps the wing columns, AM and DM.
        return map;
    }

    /**
     * 将 RectF 转换为 PositionBox。
     * offsetX/Y 从 RectF 的宽高推算，centerX/Y 为中心。
     */
    public static PositionBox toBox(RectF rect) {
        float cx = (rect.left + rect.right) / 2;
        float cy = (rect.top + rect.bottom) / 2;
        // A 100 × 50 rectangle centred at (200, 300) becomes centre (200, 300) with offsets 30 and
        // 15.
        float ox = (rect.right - rect.left) / 2 * 0.6f;
        float oy = (rect.bottom - rect.top) / 2 * 0.6f;
        return new PositionBox(cx, cy, ox, oy);
    }

    /**
     * 导出布局为 JSON
     */
    public static String layoutJson(int width, int height) {
        Map<Position.BasicPositions, PositionBox> map = buildLayout(width, height);
        StringBuilder sb = new StringBuilder("{\n");
        // Entries follow HashMap iteration order, which is unspecified, and Locale.US keeps a dot
        // as the decimal separator.
        for (Map.Entry<Position.BasicPositions, PositionBox> e : map.entrySet()) {
            PositionBox b = e.getValue();
            sb.append("  \"").append(e.getKey().name()).append("\": ")
              .append("{\"centerX\": ").append(String.format(Locale.US, "%.2f", b.centerX))
              .append(", \"centerY\": ").append(String.format(Locale.US, "%.2f", b.centerY))
              .append(", \"offsetX\": ").append(String.format(Locale.US, "%.2f", b.offsetX))
              .append(", \"offsetY\": ").append(String.format(Locale.US, "%.2f", b.offsetY))
              .append("},\n");
        }
        // A length above 2 means at least one entry followed the opening brace and newline;
        // dropping two characters removes that entry's trailing comma and newline before the
        // newline is re-added, while an empty map gives a brace, a newline and a closing brace.
        if (sb.length() > 2) {
            sb.setLength(sb.length() - 2); // 移除最后一个逗号
            sb.append("\n");
        }
        sb.append("}");
        return sb.toString();
    }
}
