/*
 * Draws a football pitch image at a fixed width-to-height ratio and overlays rectangular regions,
 * one per laid-out BasicPositions value, that callers can tint, number and select. onMeasure fixes
 * the size, onSizeChanged records the bounds in fieldRect, and computePositionRects fills
 * positionRects indexed by enum ordinal. onDraw, getPositionCenter and onTouchEvent all read that
 * array, so before the first layout they draw nothing and return null. Each setter stores its
 * state in a field or map and calls invalidate to redraw. A tap inside a region selects it,
 * redraws its white border and reports it to the registered listener.
 */
package lanvovan.footballerlifelite.Fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Position.Position;

/**
 * 可点击的足球场 View
 * - 自定义绘制透明可点击区域
 * - 提供 getPositionCenter(Position.BasicPositions) 获取位置中心坐标
 * - 按固定宽高比测量，宽高等比例缩放
 */
public class PositionFieldView extends View {

    /**
     * The pitch image drawn into fieldRect; null when loading failed, in which case drawField
     * paints a plain green rectangle instead.
     */
    public Bitmap fieldBitmap;
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint selectionPaint;
    public Paint bitmapPaint;
    public Paint backgroundFillPaint; // 背景填充画笔

    /**
     * Null means no region is selected; it is set by taps and setSelectedPosition and drawn last
     * with the white selectionPaint border.
     */
    public Position.BasicPositions selectedPosition = null;
    /**
     * Only entries whose color is not fully transparent get a fill; positions with no entry are
     * left unfilled.
     */
    public Map<Position.BasicPositions, Integer> positionColors = new HashMap<>(); // 位置颜色映射

    public float offsetX;
    public float offsetY;
    public float viewWidth;
    public float viewHeight;
    /**
     * Whole-view bounds, null until the first onSizeChanged; onDraw skips all drawing while it is
     * null.
     */
    public RectF fieldRect;
    /**
     * One slot per BasicPositions value, indexed by ordinal; slots stay null until
     * computePositionRects runs, and any value it does not assign stays null and is skipped by
     * drawing, touch handling and getPositionCenter.
     */
    public RectF[] positionRects;

    /**
     * Receives each region hit by a tap; when it is null, taps still update the selection.
     */
    public PositionSelectedListener listener;

    // 位置选择回调接口
    public interface PositionSelectedListener {
        void onPositionSelected(Position.BasicPositions position);
    }

    // 攻击方向，默认为1（按原方向绘制球场）
    public int attackDirection = 1;
    
    // 绘制位置名称的画笔
    public Paint labelPaint;
    
    // 位置的默认颜色
    public int defaultPositionColor = Color.argb(100, 0, 100, 255); // 默认半透明蓝色
    public int defaultSelectedPositionColor = Color.argb(150, 255, 0, 0); // 默认半透明红色
    
    // 是否显示位置区域划分
    public boolean showDivisions = true; // 默认显示区域划分
    
    // 球衣号码映射（位置到号码的映射）
    public Map<Position.BasicPositions, Integer> positionNumbers = new HashMap<>(); // 默认不显示号码
    
    /**
     * Width divided by height; an exact width of 393 gives a height of (int)(393 / 0.66950595) =
     * 587.
     */
    public static final float ASPECT_RATIO = 0.66950595f;  // 宽高比（宽 / 高）
    public PositionFieldView(Context context) {
        super(context);
        initPaintsAndBitmap();
    }

    public PositionFieldView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaintsAndBitmap();
    }

    public PositionFieldView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaintsAndBitmap();
    }

    /**
     * Shared setup for all three constructors: builds the paints used for drawing, loads the pitch
     * image and sizes positionRects. The label paint is white, 56px, with fake bold and centred
     * alignment, so the x passed to drawText is the horizontal centre of the text.
     */
    private void initPaintsAndBitmap() {
        bitmapPaint = new Paint();

        // 初始化背景填充画笔
        backgroundFillPaint = new Paint();
        backgroundFillPaint.setColor(Color.TRANSPARENT); // 使用透明色，让位置颜色可见
        backgroundFillPaint.setStyle(Paint.Style.FILL);

        fillPaint = new Paint();
        fillPaint.setColor(Color.TRANSPARENT);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setColor(Color.BLACK); // 黑色描边，方便区分格子
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f);

        selectionPaint = new Paint();
        selectionPaint.setColor(Color.WHITE);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(5f);
        
        // 初始化标签字体画笔
        labelPaint = new Paint();
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(56f);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setFakeBoldText(true); // 使用系统字体的粗体样式
        labelPaint.setAlpha(100); // 半透明

        try {
            // 加载垂直方向的背景图
            int resId = getResources().getIdentifier("football_field_vertical", "drawable", getContext().getPackageName());
            if (resId != 0) {
                android.graphics.drawable.Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
                if (drawable != null) {
                    // 将Drawable转换为Bitmap
                    fieldBitmap = android.graphics.Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), 
                        android.graphics.Bitmap.Config.ARGB_8888
                    );
                    android.graphics.Canvas canvas = new android.graphics.Canvas(fieldBitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                } else {
                    // 加载失败时回退到BitmapFactory
                    fieldBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.football_field_vertical);
                }
            } else {
                fieldBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.football_field_vertical);
            }
        } catch (Exception e) {
            // Any failure leaves fieldBitmap null, so the view falls back to the green rectangle
            // instead of failing during construction.
            e.printStackTrace();
            fieldBitmap = null;
        }

        positionRects = new RectF[Position.BasicPositions.values().length];
    }
    
    /**
     * 设置球员球衣号码，在位置按钮上显示
     * @param position 位置
     * @param number 球衣号码
     */
    public void setPositionNumber(Position.BasicPositions position, int number) {
        // The number shows over the region's name only while divisions are shown and the region is
        // laid out; a second call for the same position replaces the number.
        positionNumbers.put(position, number);
        invalidate(); // 刷新视图
    }
    
    /**
     * 清除所有位置球衣号码显示
     */
    public void clearPositionNumbers() {
        positionNumbers.clear();
        invalidate(); // 刷新视图
    }
    
    /**
     * 获取指定位置的中心坐标
     * @param position 位置
     * @return 返回位置中心坐标 [x, y]，如果传入null或者位置不存在则返回null
     */
    public float[] getPositionCenter(Position.BasicPositions position) {
        if (position == null) {
            return null;
        }

        // Ordinals are never negative, so this check in practice catches a region that is not laid
        // out yet. A region from (16, 16) to (124, 201) has its centre at (70, 108.5).
        int index = position.ordinal();
        if (index < 0 || index >= positionRects.length || positionRects[index] == null) {
            return null;
        }

        RectF rect = positionRects[index];
        return new float[]{
                rect.left + rect.width() / 2,
                rect.top + rect.height() / 2
        };
    }

    /**
     * 设置位置的填充颜色
     * @param position 位置
     * @param color 显示颜色
     */
    public void setPositionColor(Position.BasicPositions position, int color) {
        // Storing Color.TRANSPARENT has the same effect as having no entry: drawPositions leaves
        // that region unfilled.
        positionColors.put(position, color);
        invalidate(); // 刷新视图
    }
    
    /**
     * 清除所有位置颜色
     */
    public void clearPositionColors() {
        positionColors.clear();
        invalidate(); // 刷新视图
    }
    
    /**
     * 设置是否显示位置区域划分
     * @param show 是否显示
     */
    public void setShowPositionDivisions(boolean show) {
        this.showDivisions = show;
        invalidate(); // 刷新视图
    }

    /**
     * 清除当前选中的位置
     */
    public void clearSelection() {
        this.selectedPosition = null;
        invalidate(); // 刷新视图
    }

    /**
     * 获取当前选中的位置
     * @return 当前选中的位置，如果没有选中则返回null
     */
    public Position.BasicPositions getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 设置默认位置颜色
     * @param color 位置默认颜色
     */
    public void setDefaultPositionColor(int color) {
        this.defaultPositionColor = color;
    }
    
    /**
     * 设置默认选中位置颜色
     * @param color 位置默认颜色
     */
    public void setDefaultSelectedPositionColor(int color) {
        this.defaultSelectedPositionColor = color;
    }

    /**
     * 设置位置选择监听器
     * @param listener 位置选择监听器
     */
    public void setOnPositionSelectedListener(PositionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 获取当前攻击方向
     * @return 攻击方向，1表示按原方向绘制球场，其他值表示上下翻转
     */
    public int getAttackDirection() {
        return attackDirection;
    }

    /**
     * 设置攻击方向
     * @param direction 攻击方向，1表示按原方向绘制球场，其他值表示上下翻转
     */
    public void setAttackDirection(int direction) {
        // Any value other than 1 flips only the pitch image; positionRects, labels and touch areas
        // keep the same layout.
        this.attackDirection = direction;
        invalidate(); // 刷新视图
    }

    /**
     * 设置选中的位置
     * @param position 位置
     */
    public void setSelectedPosition(Position.BasicPositions position) {
        this.selectedPosition = position;
        invalidate(); // 刷新视图
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // fieldRect is null until the view has been laid out, so nothing is drawn before the first
        // size change.
        if (fieldRect != null) {
            drawField(canvas);
        }
        if (fieldRect != null) {
            drawPositions(canvas);
        }
    }
    
    public final void drawField(Canvas canvas) {
        if (fieldBitmap != null) {
            // Any other value mirrors the image top to bottom: scaling y by -1 about fieldRect's
            // centre maps the top edge onto the bottom edge. restoreToCount then removes the
            // transform, so the regions drawn afterwards are not flipped.
            if (attackDirection == 1) {
                canvas.drawBitmap(fieldBitmap, null, fieldRect, bitmapPaint);
            } else {
                // 获取画布的保存状态
                int count = canvas.save();
                // 获取fieldRect的中心点
                float centerX = fieldRect.centerX();
                float centerY = fieldRect.centerY();
                // 将画布原点平移到中心点
                canvas.translate(centerX, centerY);
                // 沿水平中线上下翻转
                canvas.scale(1, -1);
                // 平移回原来的位置
                canvas.translate(-centerX, -centerY);
                // 绘制图片
                canvas.drawBitmap(fieldBitmap, null, fieldRect, bitmapPaint);
                // 恢复画布原来的状态
                canvas.restoreToCount(count);
            }
        } else {
            // Fallback used when the image could not be loaded, so the pitch area is still
            // visible.
            Paint testPaint = new Paint();
            testPaint.setColor(android.graphics.Color.GREEN);
            canvas.drawRect(fieldRect, testPaint);
        }
    }

    /**
     * Draws in three passes so that later layers sit on top: region fills first, then outlines,
     * names and numbers, then the selection border. When divisions are hidden nothing is drawn
     * here, not even the selection.
     */
    public final void drawPositions(Canvas canvas) {
        // 如果不显示区域划分，则直接返回
        if (!showDivisions) {
            return;
        }
        
        Position.BasicPositions[] values = Position.BasicPositions.values();
        
        // 首先绘制所有位置区域（添加对应颜色），如果没有颜色则不填充
        Log.d("PositionFieldView", "Drawing position areas, positionColors size: " + positionColors.size());
        for (int i = 0; i < values.length; i++) {
            if (positionRects[i] != null) {
                // 创建一个新的画笔，避免复用已经修改过的画笔
                Paint tempPaint = new Paint();
                tempPaint.setStyle(Paint.Style.FILL);
                
                // 检查该位置是否有颜色设置
                Integer color = positionColors.get(values[i]);
                if (color != null && color != Color.TRANSPARENT) { // 如果设置了颜色且不是透明的，则填充该颜色
                    Log.d("PositionFieldView", "Position " + values[i].name() + " has custom color: " + color);
                    tempPaint.setColor(color);
                } else {
                    // 否则保持无填充，但还是绘制边框
                    tempPaint.setColor(Color.TRANSPARENT);
                }
                // With a transparent color this draw leaves the canvas unchanged; outlines come
                // from strokePaint in the next pass.
                canvas.drawRect(positionRects[i], tempPaint);
            }
        }

        // 然后绘制所有位置名称和球衣号码提示文本（使用透明度，不阻挡视线）
        for (int i = 0; i < values.length; i++) {
            if (positionRects[i] != null) {
                canvas.drawRect(positionRects[i], strokePaint);

                String positionName = values[i].name();
                float centerX = positionRects[i].left + positionRects[i].width() / 2;
                float centerY = positionRects[i].top + positionRects[i].height() / 2;

                // 设置文字透明度（alpha = 100）
                Paint tempPaint = new Paint(labelPaint);
                // A copy of labelPaint, so per-region changes never alter the shared paint; an
                // alpha of 100 out of 255 keeps the names faint behind the numbers.
                tempPaint.setAlpha(100);

                // 计算文本基线，使其在区域中居中
                Paint.FontMetrics fm = tempPaint.getFontMetrics();
                // ascent is negative and descent positive, so subtracting half their sum moves the
                // baseline down and centres the glyphs vertically; an ascent of -50 and a descent
                // of 10 give a baseline 20 below centerY.
                float baseline = centerY - (fm.ascent + fm.descent) / 2;

                // 绘制位置名称
                canvas.drawText(positionName, centerX, baseline, tempPaint);

                // 绘制球衣号码（如果有设置）
                Integer number = positionNumbers.get(values[i]);
                // The number shares the region centre with the name and is drawn over it in three
                // layers: a faint black copy offset 2px right and down, a 1px black outline, then
                // a solid white fill.
                if (number != null) {
                    // 创建一个专门用于绘制球衣号码的画笔，确保在白色背景下清晰可见
                    String numberStr = String.valueOf(number);
                    Paint numberPaint = new Paint();
                    numberPaint.setTextSize(48f); // 使用较大的字体
                    numberPaint.setTextAlign(Paint.Align.CENTER);
                    numberPaint.setFakeBoldText(true);
                    numberPaint.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);

                    // 使用白色字体
                    numberPaint.setColor(Color.WHITE);
                    numberPaint.setAlpha(255); // 完全不透明

                    // 添加阴影使数字更清晰（黑色阴影）
                    Paint shadowPaint = new Paint(numberPaint);
                    shadowPaint.setColor(Color.BLACK);
                    shadowPaint.setAlpha(50); // 半透明阴影

                    // 计算号码文本位置
                    Paint.FontMetrics numberFm = numberPaint.getFontMetrics();
                    float numberBaseline = centerY - (numberFm.ascent + numberFm.descent) / 2;

                    // 先绘制阴影，再绘制白色数字，提高可读性
                    canvas.drawText(numberStr, centerX + 2, numberBaseline + 2, shadowPaint); // 阴影偏移
                    // 添加黑色描边使数字更清晰
                    Paint strokePaintNum = new Paint(numberPaint);
                    strokePaintNum.setStyle(Paint.Style.STROKE);
                    strokePaintNum.setStrokeWidth(1f);
                    strokePaintNum.setColor(Color.BLACK);
                    canvas.drawText(numberStr, centerX, numberBaseline, strokePaintNum); // 黑色描边

                    // 绘制白色数字
                    numberPaint.setStyle(Paint.Style.FILL);
                    canvas.drawText(numberStr, centerX, numberBaseline, numberPaint); // 白色数字
                }
            }
        }

        // 最后绘制选中位置的边框
        if (selectedPosition != null) {
            int selectedIndex = selectedPosition.ordinal();
            // The border is drawn only when the selected region has a laid-out rectangle.
            if (selectedIndex >= 0 && selectedIndex < positionRects.length && positionRects[selectedIndex] != null) {
                canvas.drawRect(positionRects[selectedIndex], selectionPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取宽和高的模式及尺寸
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // With a fixed width the height follows from ASPECT_RATIO: 400 gives (int)(400 /
        // 0.66950595) = 597. If that exceeds a bounded height such as 500, height becomes 500 and
        // width (int)(500 × 0.66950595) = 334; truncation can leave the result one pixel off the
        // exact ratio.
        if (widthMode == MeasureSpec.EXACTLY) {
            // 父容器指定了宽度
            width = widthSize;
            height = (int) (width / ASPECT_RATIO); // 按纵横比计算高度
            if (heightMode != MeasureSpec.UNSPECIFIED && height > heightSize) {
                // 如果按纵横比计算出的高度超过了父容器给定的高度，则按高度调整宽度
                height = heightSize;
                width = (int) (height * ASPECT_RATIO);
            }
        } else if (heightMode == MeasureSpec.EXACTLY) {
            // 父容器指定了高度
            height = heightSize;
            // Only an exact height reaches this branch; 600 gives a width of (int)(600 ×
            // 0.66950595) = 401, and the width spec is not consulted here.
            width = (int) (height * ASPECT_RATIO); // 按纵横比计算宽度
        } else {
            // 父容器没有指定宽度和高度
            width = 393; // 默认宽度
            // When neither side is exact, any AT_MOST limits are ignored and the fixed 393 × 587
            // size, which matches ASPECT_RATIO, is used.
            height = 587; // 默认高度
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The pitch fills the whole view: both offsets are zero and fieldRect spans (0, 0) to (w,
        // h).
        offsetX = 0;
        offsetY = 0;
        viewWidth = w;
        viewHeight = h;

        float left = offsetX;
        float top = offsetY;
        float right = offsetX + viewWidth;
        float bottom = offsetY + viewHeight;

        // 初始化球场RectF
        fieldRect = new RectF(left, top, right, bottom);

        // 尺寸无效时不计算区域
        if (viewWidth <= 0 || viewHeight <= 0) return;

        // 计算各区域RectF
        computePositionRects();
    }

    /**
     * Lays out the regions inside the pitch markings: margins of about 4.05% of the width on each
     * side and 2.7% of the height at top and bottom, then six equal horizontal bands and three
     * columns, the outer two each 1.5/5 of the usable width. Wide positions take two bands each
     * (wingers at the top, midfielders in the middle, backs at the bottom). For a 393 × 587 view,
     * x0 ≈ 15.9, x1 ≈ 377.1, y0 ≈ 15.9, y1 ≈ 571.1, bands are ≈ 92.5 tall and outer columns ≈
     * 108.3 wide.
     */
    public final void computePositionRects() {
        // 计算球场实际宽度和高度
        float fieldWidth = fieldRect.width();
        float fieldHeight = fieldRect.height();

        // 去掉球场四周边缘后的可划分区域
        float x0 = 0.04054054f * fieldWidth + fieldRect.left;
        float y0 = 0.027027028f * fieldHeight + fieldRect.top;
        // x1 mirrors x0 (1 - 0.9594595 ≈ 0.0405) and y1 mirrors y0, so the margins are symmetric.
        float x1 = 0.9594595f * fieldWidth + fieldRect.left;
        // The centre column holds, from top to bottom, CF, AM, CM, DM, CB and GK. AM and DM are
        // strips extending (y1 - y0) / 16 on each side of the band 2 and band 4 lines, and GK
        // takes the last tenth of the usable height. Adjacent regions share edges but do not
        // overlap.
        float y1 = 0.972973f * fieldHeight + fieldRect.top;

        // 把纵向分为6等份
        float laneHeight = (y1 - y0) / 6f;

        // 左右边路的宽度（可划分宽度的 1.5/5）
        float wideWidth = (x1 - x0) / 5f * 1.5f;

        // 后场两个边路
        // 左后卫
        positionRects[Position.BasicPositions.LB.ordinal()] = new RectF(x0, y0 + laneHeight * 4,
                x0 + wideWidth, y1);
        // 右后卫
        positionRects[Position.BasicPositions.RB.ordinal()] = new RectF(x1 - wideWidth,
                y0 + laneHeight * 4, x1, y1);

        // 中场中间位置区域的半高
        float midRegionHeightP = (y1 - y0) / 8f;
        // 中后卫
        positionRects[Position.BasicPositions.CB.ordinal()] = new RectF(x0 + wideWidth,
                y0 + laneHeight * 4 + midRegionHeightP/2, x1 - wideWidth, (y1 - y0) * 0.9f + y0);

        // 边路中场
        // 左中场
        positionRects[Position.BasicPositions.LM.ordinal()] = new RectF(x0, y0 + laneHeight * 2,
                x0 + wideWidth, y0 + laneHeight * 4);
        // 右中场
        positionRects[Position.BasicPositions.RM.ordinal()] = new RectF(x1 - wideWidth,
                y0 + laneHeight * 2, x1, y0 + laneHeight * 4);

        // 中路中场三个位置
        // 防守型中场
        positionRects[Position.BasicPositions.DM.ordinal()] = new RectF(x0 + wideWidth,
                y0 + laneHeight * 4 - midRegionHeightP/2, x1 - wideWidth,
                y0 + laneHeight * 4 + midRegionHeightP/2);
        // 进攻型中场
        positionRects[Position.BasicPositions.AM.ordinal()] = new RectF(x0 + wideWidth,
                y0 + laneHeight * 2 - midRegionHeightP/2, x1 - wideWidth,
                y0 + laneHeight * 2 + midRegionHeightP/2);
        // 中场
        positionRects[Position.BasicPositions.CM.ordinal()] = new RectF(x0 + wideWidth,
                y0 + laneHeight * 2 + midRegionHeightP/2, x1 - wideWidth,
                y0 + laneHeight * 4 - midRegionHeightP/2);

        // 中锋
        positionRects[Position.BasicPositions.CF.ordinal()] = new RectF(x0 + wideWidth, y0,
                x1 - wideWidth, y0 + laneHeight * 2 - midRegionHeightP/2);

        // 边锋
        // 左边锋
        positionRects[Position.BasicPositions.LW.ordinal()] = new RectF(x0, y0, x0 + wideWidth,
                y0 + laneHeight * 2);
        // 右边锋
        positionRects[Position.BasicPositions.RW.ordinal()] = new RectF(x1 - wideWidth, y0,
                x1, y0 + laneHeight * 2);

        // 门将
        positionRects[Position.BasicPositions.GK.ordinal()] = new RectF(x0 + wideWidth,
                (y1 - y0) * 0.9f + y0, x1 - wideWidth,
                y1);
    }

    /**
     * Handles only ACTION_DOWN. Regions are tested in ordinal order and the first one containing
     * the point wins: it becomes the selection, is passed to the listener and triggers a redraw,
     * and true is returned to claim the event. RectF.contains includes the left and top edges but
     * not the right and bottom, so a tap on a shared border picks the region below or to the
     * right. Misses and other actions fall through to the default View handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            
            Log.d("PositionFieldView", "========== 点击检测开始 ==========");
            Log.d("PositionFieldView", "点击坐标: (" + x + ", " + y + ")");
            
            Position.BasicPositions[] values = Position.BasicPositions.values();
            
            // 打印所有位置的区域信息
            for (int i = 0; i < values.length; i++) {
                String rectInfo = "null";
                if (positionRects[i] != null) {
                    rectInfo = String.format("[%.0f, %.0f, %.0f, %.0f]", 
                        positionRects[i].left, positionRects[i].top, 
                        positionRects[i].right, positionRects[i].bottom);
                }
                // Each region's bounds and hit result are logged, up to and including the first
                // hit.
                boolean contains = (positionRects[i] != null) && positionRects[i].contains(x, y);
                Log.d("PositionFieldView", "位置[" + i + "] " + values[i].name() + 
                    " 区域: " + rectInfo + " 包含: " + contains);
                
                // 检查触摸点是否在当前位置区域内
                if (positionRects[i] != null && positionRects[i].contains(x, y)) {
                    selectedPosition = values[i];
                    Log.d("PositionFieldView", "✅ 命中位置: " + values[i].name() + " (索引=" + i + ")");
                    if (listener != null) {
                        listener.onPositionSelected(selectedPosition);
                    }
                    invalidate();
                    return true;
                }
            }
            
            Log.d("PositionFieldView", "❌ 未命中任何位置区域");
            Log.d("PositionFieldView", "========== 点击检测结束 ==========");
        }
        return super.onTouchEvent(event);
    }
}
