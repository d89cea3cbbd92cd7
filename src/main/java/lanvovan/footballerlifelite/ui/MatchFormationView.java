/*
 * Draws a portrait football pitch with position zones, tactical lines, players and a ball, and
 * lets the user drag players around it. Positions use a logical frame of 0–680 by 0–1050.
 * onSizeChanged fits a 740:1110 reference box into the view, and toViewX/toViewY map the frame
 * onto the inner pitch box inside it, so layout must happen before any mapping gives real pixels.
 * onDraw paints the layers in a fixed order and can end with a sector overlay that dims everything
 * outside a wedge around a chosen player. Touch handling hit-tests players, opens that wedge and
 * writes dragged positions straight into the PlacedPlayer objects passed to setFormation.
 */
package lanvovan.footballerlifelite.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Map;

import app.squad.MatchSettings;
import app.squad.PlayerPositioner;
import app.squad.PositionAreas;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Position.Position;

/**
 * 比赛阵型显示视图
 */
public class MatchFormationView extends View {
    
    /**
     * Divisors for every field-to-pixel and pixel-to-field conversion; they match
     * pitchWidth/pitchHeight, so one logical unit equals one unit of the inner pitch box in the
     * reference frame.
     */
    public static final float fieldWidth = 680f;
    public static final float fieldHeight = 1050f;
    
    // ==================== 核心绘图参数 ====================
    
    // 外部框参数 (Content Box)
    // 作用：整个球场图的参考尺寸，决定宽高比 740:1110
    public static final float outerWidth = 740f;   
    /**
     * Only the ratio 740/1110 matters for layout; onSizeChanged scales this box to fit the view.
     */
    public static final float outerHeight = 1110f;
    
    // 边距参数 (Padding)
    // 作用：内边框相对外部框的边距。
    // 左右各 30，上下各 30
    public static final float marginX = 30f;
    public static final float marginY = 30f;
    
    // 内边框参数 (Pitch Boundary)
    // 作用：在外部框内部去掉边距后的球场区域，即逻辑坐标范围。
    // 宽度: outerWidth - marginX * 2 = 740 - 60 = 680
    // 高度: outerHeight - marginY * 2 = 1110 - 60 = 1050
    public static final float pitchWidth = 680f;
    public static final float pitchHeight = 1050f;
    
    // ==================== 派生参数 (在 onSizeChanged 中计算) ====================
    
    // 球场总尺寸 (外部框在视图中的位置)
    public float fieldLeft;            // 球场绘制区域左边界
    public float fieldTop;             // 球场绘制区域上边界
    public float fieldRight;           // 球场绘制区域右边界
    public float fieldBottom;          // 球场绘制区域下边界
    /**
     * Equal to the fitted reference size; every pitch getter scales these, so they stay 0 until
     * the first onSizeChanged.
     */
    public float contentWidth;         // 球场内容区域宽度 (用于比例计算)
    public float contentHeight;        // 球场内容区域高度 (用于比例计算)
    
    // 球场绘制区域 (内边框区域) - 由 pitchWidth/Height 决定
    private float getPitchLeft() { return fieldLeft + contentWidth * (marginX / outerWidth); }
    private float getPitchTop() { return fieldTop + contentHeight * (marginY / outerHeight); }
    private float getPitchRight() { return getPitchLeft() + getPitchWidth(); }
    private float getPitchBottom() { return getPitchTop() + getPitchHeight(); }
    /**
     * Example: a 1080 px wide content box gives pitch width 1080*680/740 ≈ 992.4 and pitch left
     * fieldLeft + 1080*30/740 ≈ fieldLeft + 43.8.
     */
    private float getPitchWidth() { return contentWidth * (pitchWidth / outerWidth); }
    private float getPitchHeight() { return contentHeight * (pitchHeight / outerHeight); }
    
    /**
     * Shared with drawTacticalLines, which changes its colour and dash effect and then restores it
     * from a copy.
     */
    public Paint linePaint;
    public Paint labelPaint;
    
    public Paint zoneFillPaint;
    public Paint zoneStrokePaint;
    
    /**
     * Held by reference, so a drag changes x/y on the caller's own objects.
     */
    public List<PlayerPositioner.PlacedPlayer> players;
    public Bitmap fieldBitmap;
    public Drawable fieldDrawable;
    public Paint playerPaint;
    public Paint nameTextPaint;
    public Paint badgePaint;
    /**
     * Logical coordinates; the ball is drawn only when both are strictly positive, so 0 on either
     * axis hides it.
     */
    public float ballX, ballY;
    
    // 战术线数据
    public PlayerPositioner.TacticalState tacticalLines;
    
    // 足球图标
    public Bitmap footballIcon;
    
    // 正在拖动的球员
    public PlayerPositioner.PlacedPlayer draggedPlayer = null;
    /**
     * draggedPlayer is non-null only between a hit on ACTION_DOWN and ACTION_UP/CANCEL; lastTouch
     * holds the previous pointer position for per-event deltas.
     */
    public float lastTouchX = 0, lastTouchY = 0;
    
    /**
     * The overlay is painted only when this flag and MatchSettings.homePossession are both true.
     */
    public boolean sectorVisible = false;
    public Paint shadePaint;      // 半透明遮罩
    public Paint clearPaint;      // 清空扇形区用
    public Path sectorPath;       // 扇形路径
    public float sectorCenterX, sectorCenterY;  // 扇形中心（场地坐标）
    /**
     * The radius is in pixels while the centre is in field units; the centre is converted at draw
     * time, the radius is not scaled.
     */
    public float sectorRadius;    // 半径（像素）
    public float sectorSweep;     // 扇形角度（度）
    /**
     * Direction of the wedge's middle; the arc itself begins half the sweep earlier.
     */
    public float sectorStartAngle;// 起始角度（度）
    
    // 扇形覆盖层方法
    public void showSectorOverlay(float centerFieldX, float centerFieldY, 
                                   float radiusPx, float sweepAngle, float startAngle) {
        // The centre is stored in field units, so the wedge stays on the player after a resize.
        this.sectorCenterX = centerFieldX;
        this.sectorCenterY = centerFieldY;
        this.sectorRadius = radiusPx;
        this.sectorSweep = sweepAngle;
        this.sectorStartAngle = startAngle;
        this.sectorVisible = true;
        invalidate();
    }
    
    /**
     * Only the flag is cleared; the stored geometry is kept until the next showSectorOverlay.
     */
    public void hideSectorOverlay() {
        this.sectorVisible = false;
        invalidate();
    }
    
    /**
     * Repaints the whole scene into a view-sized buffer, greys it, then punches a transparent
     * wedge; compositing that buffer over the canvas lets the scene that onDraw already drew show
     * undimmed through the hole.
     */
    public final void drawSectorOverlay(Canvas canvas) {
        // 使用离屏缓冲确保 CLEAR 模式生效
        int width = getWidth();
        int height = getHeight();
        // A new ARGB bitmap is made on each draw and recycled at the end; createBitmap needs a
        // positive size, which holds once the view is laid out.
        Bitmap offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);
        
        // 清空离屏缓冲（透明）
        offscreenCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        
        // 在离屏缓冲上绘制场地背景
        if (fieldDrawable != null) {
            // The same background choice as onDraw: the Drawable wins, and the Bitmap is used only
            // when no Drawable loaded.
            fieldDrawable.setBounds((int) fieldLeft, (int) fieldTop, (int) fieldRight, (int) fieldBottom);
            fieldDrawable.draw(offscreenCanvas);
        } else if (fieldBitmap != null) {
            RectF dstRect = new RectF(fieldLeft, fieldTop, fieldRight, fieldBottom);
            offscreenCanvas.drawBitmap(fieldBitmap, null, dstRect, null);
        }
        
        // 绘制位置区域
        drawPositionZones(offscreenCanvas);
        
        // 绘制战术线
        if (tacticalLines != null) {
            drawTacticalLines(offscreenCanvas, tacticalLines);
        }
        
        // 绘制球员
        if (players != null) {
            for (PlayerPositioner.PlacedPlayer player : players) {
                drawPlayer(offscreenCanvas, player);
            }
        }
        
        // 绘制足球
        if (ballX > 0 && ballY > 0 && footballIcon != null) {
            int ballSize = 24;
            Bitmap scaledBall = Bitmap.createScaledBitmap(footballIcon, ballSize, ballSize, true);
            float leftPx = toViewX(ballX);
            float topPx = toViewY(ballY);
            offscreenCanvas.drawBitmap(scaledBall, leftPx - ballSize / 2f, topPx - ballSize / 2f, null);
        }
        
        // 【关键】在离屏缓冲上绘制灰色半透明覆盖层（包含扇形区域）
        Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setColor(Color.parseColor("#80808080")); // 半透明灰色
        overlayPaint.setStyle(Paint.Style.FILL);
        // The grey covers the whole view, not only the pitch, so margins outside the field are
        // dimmed too.
        offscreenCanvas.drawRect(0, 0, width, height, overlayPaint);
        
        // 在离屏缓冲上清除扇形区域
        float centerX = toViewX(sectorCenterX);
        float centerY = toViewY(sectorCenterY);
        float startAngle = sectorStartAngle;
        float sweepAngle = sectorSweep;
        
        // 创建扇形路径
        Path sectorPath = new Path();
        sectorPath.moveTo(centerX, centerY);
        RectF oval = new RectF(
            centerX - sectorRadius,
            centerY - sectorRadius,
            centerX + sectorRadius,
            centerY + sectorRadius
        );
        // Canvas angles run clockwise from the +x axis, so 270 points straight up; with start 270
        // and sweep 90 the arc spans 225° to 315°, a wedge centred on the upward direction.
        float startAngleFromNorth = startAngle - (sweepAngle / 2);
        sectorPath.arcTo(oval, startAngleFromNorth, sweepAngle);
        // Closing back to the centre point turns the arc into a pie slice instead of a chord
        // segment.
        sectorPath.close();
        
        // 【关键】使用 CLEAR 模式清除扇形区域（挖透明洞）
        Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR writes transparent pixels under the path, removing both the grey and the redrawn
        // scene in the wedge.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.FILL);
        offscreenCanvas.drawPath(sectorPath, clearPaint);
        clearPaint.setXfermode(null);  // 重置
        
        // 将离屏缓冲绘制到主画布
        canvas.drawBitmap(offscreenBitmap, 0, 0, null);
        offscreenBitmap.recycle();
    }
    
    // ==================== 构造函数 ====================
    
    public MatchFormationView(Context context) {
        super(context);
        // Every constructor runs init, so paints and images exist before the first layout or draw.
        init();
    }
    
    public MatchFormationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public MatchFormationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    /**
     * Builds all paints once and loads the ball and pitch images; the draw methods reuse these
     * objects rather than allocating paints per frame.
     */
    public final void init() {
        linePaint = new Paint();
        linePaint.setStrokeWidth(3);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        
        labelPaint = new Paint();
        labelPaint.setColor(Color.WHITE);
        // setAlpha comes after setColor because setColor replaces the alpha channel; the reverse
        // order would give opaque white.
        labelPaint.setTextSize(28);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setFakeBoldText(true);
        labelPaint.setAlpha(150);
        
        zoneFillPaint = new Paint();
        zoneFillPaint.setAntiAlias(true);
        zoneFillPaint.setStyle(Paint.Style.FILL);
        
        zoneStrokePaint = new Paint();
        zoneStrokePaint.setAntiAlias(true);
        zoneStrokePaint.setStyle(Paint.Style.STROKE);
        zoneStrokePaint.setStrokeWidth(2);
        // A faint translucent outline drawn over each zone fill.
        zoneStrokePaint.setColor(Color.parseColor("#40FFFFFF"));
        
        playerPaint = new Paint();
        playerPaint.setAntiAlias(true);
        playerPaint.setStyle(Paint.Style.FILL);
        
        nameTextPaint = new Paint();
        nameTextPaint.setColor(Color.WHITE);
        // 24 is the size drawPlayer restores after writing the smaller slot name.
        nameTextPaint.setTextSize(24);
        nameTextPaint.setTextAlign(Paint.Align.CENTER);
        nameTextPaint.setFakeBoldText(true);
        
        badgePaint = new Paint();
        badgePaint.setColor(Color.WHITE);
        badgePaint.setAntiAlias(true);
        badgePaint.setStyle(Paint.Style.FILL);
        
        // 加载足球图标
        try {
            // getIdentifier returns 0 for an unknown name; then footballIcon stays null and onDraw
            // logs an error whenever a ball position is set.
            int iconResId = getResources().getIdentifier(
                "icon_football", "drawable", getContext().getPackageName());
            if (iconResId != 0) {
                footballIcon = BitmapFactory.decodeResource(getResources(), iconResId);
                // If decodeResource yields null, getWidth throws here and the catch leaves
                // footballIcon null.
                Log.d("MatchFormationView", "Football icon loaded: " + 
                      footballIcon.getWidth() + "x" + footballIcon.getHeight());
            }
        } catch (Exception e) {
            e.printStackTrace();
            footballIcon = null;
        }
        
        // 初始化遮罩 paint
        shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadePaint.setColor(Color.parseColor("#80808080")); // 50% 灰色
        shadePaint.setStyle(Paint.Style.FILL);
        
        // 初始化清空 paint
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        clearPaint.setStyle(Paint.Style.FILL);
        
        // 初始化扇形路径
        sectorPath = new Path();
        
        // 加载球场背景
        try {
            int fieldResId = getResources().getIdentifier(
                "football_field_vertical", "drawable", getContext().getPackageName());
            // A name lookup first gives a Drawable; if the name isn't found, the generated
            // resource id is decoded as a Bitmap instead, and any exception leaves both null so no
            // background is drawn.
            if (fieldResId != 0) {
                fieldDrawable = getResources().getDrawable(fieldResId, null);
            } else {
                fieldBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.football_field_vertical);
            }
        } catch (Exception e) {
            e.printStackTrace();
            fieldBitmap = null;
            fieldDrawable = null;
        }
    }
    
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        
        // outerWidth:outerHeight = 740:1110，等比例缩放占满全屏
        float aspectRatio = outerWidth / outerHeight;  // 740/1110 = 2/3
        
        float referenceWidth, referenceHeight;
        float offsetX, offsetY;
        
        // 计算等比例缩放后的尺寸，使其占满全屏
        if (w / (float) h > aspectRatio) {
            // 屏幕较宽，以高度为基准
            referenceHeight = h;
            referenceWidth = h * aspectRatio;
        } else {
            // 屏幕较窄，以宽度为基准
            referenceWidth = w;
            referenceHeight = w / aspectRatio;
        }
        
        // 居中对齐（如果不是完全占满，则居中）
        offsetX = (w - referenceWidth) / 2f;
        offsetY = (h - referenceHeight) / 2f;
        
        fieldLeft = offsetX;
        fieldTop = offsetY;
        fieldRight = offsetX + referenceWidth;
        fieldBottom = offsetY + referenceHeight;
        
        this.contentWidth = fieldRight - fieldLeft;
        this.contentHeight = fieldBottom - fieldTop;
        
        // 【调试输出】获取 View 在屏幕上的真实位置并打印边界坐标
        // 使用 post 确保在 View 位置稳定后执行
        float bottomPx = fieldBottom;
        float heightPx = contentHeight;
        post(() -> logFieldBounds(offsetY, bottomPx, w, h, offsetX, offsetY, heightPx));
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // 绘制场地背景图片
        if (fieldDrawable != null) {
            fieldDrawable.setBounds((int) fieldLeft, (int) fieldTop, (int) fieldRight, (int) fieldBottom);
            fieldDrawable.draw(canvas);
        } else if (fieldBitmap != null) {
            RectF dstRect = new RectF(fieldLeft, fieldTop, fieldRight, fieldBottom);
            canvas.drawBitmap(fieldBitmap, null, dstRect, null);
        }
        
        // 绘制按位置分区的区域背景
        drawPositionZones(canvas);
        
        // 绘制战术线
        if (tacticalLines != null) {
            drawTacticalLines(canvas, tacticalLines);
        }
        
        // 绘制站位球员
        if (players != null) {
            for (PlayerPositioner.PlacedPlayer player : players) {
                drawPlayer(canvas, player);
            }
        }
        
        // 绘制足球
        if (ballX > 0 && ballY > 0) {
            if (footballIcon != null) {
                int ballSize = 24;
                Bitmap scaledBall = Bitmap.createScaledBitmap(footballIcon, ballSize, ballSize, true);
                float leftPx = toViewX(ballX);
                float topPx = toViewY(ballY);
                canvas.drawBitmap(scaledBall, leftPx - ballSize / 2f, topPx - ballSize / 2f, null);
            } else {
                android.util.Log.e("MatchFormationView", "footballIcon is null! Resource not loaded.");
            }
        }
        
        // 绘制扇形覆盖区域
        if (MatchSettings.homePossession && sectorVisible) {
            drawSectorOverlay(canvas);
        }
    }
    
    /**
     * 按位置分区绘制背景
     */
    public final void drawPositionZones(Canvas canvas) {
        // Zone bounds come in logical units and are rebuilt from PositionAreas on every draw, then
        // scaled onto the current pitch box.
        float pLeft = getPitchLeft();
        float pTop  = getPitchTop();
        float pRight = getPitchRight();
        float pBottom = getPitchBottom();
        
        float pWidth = pRight - pLeft;
        float pHeight = pBottom - pTop;
        
        Map<Position.BasicPositions, PositionAreas.AreaBounds> areas = PositionAreas.buildPositionBounds();
        
        for (Position.BasicPositions pos : Position.BasicPositions.values()) {
            PositionAreas.AreaBounds bounds = areas.get(pos);
            // A position with no entry in the map is skipped, with no fill or label.
            if (bounds == null) continue;
            
            // 映射到 View 像素 (基于 Pitch 区域)
            float left   = pLeft   + (bounds.left / 680f)  * pWidth;
            float top    = pTop    + (bounds.top / 1050f) * pHeight;
            float right  = pLeft   + (bounds.right / 680f)  * pWidth;
            float bottom = pTop    + (bounds.bottom / 1050f) * pHeight;
            
            RectF rect = new RectF(left, top, right, bottom);
            
            // 根据位置所属线来选背景颜色/透明度
            switch (pos.getLine()) {
                case 30: // 浅金色
                    zoneFillPaint.setColor(Color.parseColor("#20FFD700"));
                    break;
                case 31: // 浅蓝色
                    zoneFillPaint.setColor(Color.parseColor("#200000FF"));
                    break;
                case 32: // 浅绿色
                    zoneFillPaint.setColor(Color.parseColor("#2000FF00"));
                    break;
                case 33: // 浅红色
                    zoneFillPaint.setColor(Color.parseColor("#20FF0000"));
                    break;
                default:
                    zoneFillPaint.setColor(Color.parseColor("#10808080"));
                    break;
            }
            
            // The fill goes before the stroke so the outline stays visible on top.
            canvas.drawRect(rect, zoneFillPaint);   // 填充背景
            canvas.drawRect(rect, zoneStrokePaint); // 描边
            
            // 在区域中心画上位置名称
            String label = pos.name();
            float cx = rect.left + rect.width() / 2f;
            float cy = rect.top  + rect.height() / 2f;
            Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
            // Ascent is negative and descent positive; subtracting their mean centres the glyphs
            // on cy. Example: ascent -26, descent 7 gives -9.5, so the baseline sits at cy + 9.5.
            float textOffset = (fontMetrics.ascent + fontMetrics.descent) / 2f;
            canvas.drawText(label, cx, cy - textOffset, labelPaint);
        }
    }

    // ==================== 辅助方法：视图坐标 <-> 逻辑坐标 ====================
    /**
     * 逻辑坐标(0-680, 0-1050) -> 视图像素(x)
     */
    public final float toViewX(float fieldX) {
        // Example: fieldX 340 with pitch left 43.8 and width 992.4 gives 43.8 + 496.2 = 540, the
        // centre of a 1080 px view.
        float pLeft = getPitchLeft();
        float pWidth = getPitchWidth();
        return pLeft + (fieldX / fieldWidth) * pWidth;
    }
    
    public float getSectorCenterX() {
        return sectorCenterX;
    }
    
    public float getSectorCenterY() {
        return sectorCenterY;
    }
    
    /**
     * The vertical twin of toViewX, offset by the pitch top, so Y 0 lands on the inner top edge
     * and 1050 on the inner bottom edge.
     */
    public final float toViewY(float fieldY) {
        float pTop = getPitchTop();
        float pHeight = getPitchHeight();
        return pTop + (fieldY / fieldHeight) * pHeight;
    }
    
    /**
     * 像素坐标 -> 逻辑坐标 X
     */
    public final float pixelsToFieldX(float pixelsX) {
        // Scales a pixel length with no origin offset, as used for the drag margin; before layout
        // the width is 0 and 0 is returned instead of dividing by zero. Example: 20 px on a 992.4
        // px pitch gives about 13.7 units.
        if (getPitchWidth() <= 0) return 0;
        return (pixelsX / getPitchWidth()) * fieldWidth;
    }
    
    /**
     * 像素坐标 -> 逻辑坐标 Y
     */
    public final float pixelsToFieldY(float pixelsY) {
        if (getPitchHeight() <= 0) return 0;
        return (pixelsY / getPitchHeight()) * fieldHeight;
    }
    
    /**
     * 像素变化量 -> 逻辑坐标变化量 X
     */
    public final float deltaXToField(float pixelsDeltaX) {
        // Converts a pointer movement between touch events into logical units, the same scale as
        // pixelsToFieldX.
        if (getPitchWidth() <= 0) return 0;
        return (pixelsDeltaX / getPitchWidth()) * fieldWidth;
    }
    
    /**
     * 像素变化量 -> 逻辑坐标变化量 Y
     */
    public final float deltaYToField(float pixelsDeltaY) {
        if (getPitchHeight() <= 0) return 0;
        return (pixelsDeltaY / getPitchHeight()) * fieldHeight;
    }
    
    /**
     * 绘制球员（圆底 + 居中白字位置名，下方可显示球员名）
     */
    public final void drawPlayer(Canvas canvas, PlayerPositioner.PlacedPlayer player) {
        // 逻辑坐标(0-680, 0-1050) -> 视图坐标，按当前内框实时换算
        float cx = toViewX(player.x);
        float cy = toViewY(player.y);
        
        // 1. 画底色小圆 - 红队顶/蓝队底
        int radius = 18;
        if (player.isBottomTeam) {
            playerPaint.setColor(Color.BLUE);   // 下方蓝队
        } else {
            playerPaint.setColor(Color.RED);    // 上方红队
        }
        canvas.drawCircle(cx, cy, radius, playerPaint);
        
        // 2. 在圆心写位置名
        float textOffset = 8f;
        canvas.drawText(player.position.name(), cx, cy + textOffset, nameTextPaint);
        
        // 3. 在圆下方写球员名
        if (player.slotName != null && !player.slotName.isEmpty()) {
            // 复用 nameTextPaint，先改字号再写
            nameTextPaint.setTextSize(20f);          // 稍小一点，防止重叠
            float nameY = cy + radius + 18f;         // 圆下方留出空隙
            canvas.drawText(player.slotName, cx, nameY, nameTextPaint);
            nameTextPaint.setTextSize(24f);          // 用完恢复大小
        }
    }
    
    /**
     * 设置比赛阵型数据
     */
    public void setFormation(List<PlayerPositioner.PlacedPlayer> players, 
                             float ballX, float ballY, PlayerPositioner.TacticalState tacticalLines) {
        // The list and tactical state are kept by reference; a null tactical state hides the
        // lines, and a ball coordinate of 0 hides the ball.
        this.players = players;
        this.tacticalLines = tacticalLines;
        this.ballX = ballX;
        this.ballY = ballY;
        
        invalidate();
    }
    
    /**
     * 绘制战术线（彩色虚线）
     */
    public final void drawTacticalLines(Canvas canvas, PlayerPositioner.TacticalState lines) {
        // Maps four Y values with the toViewY formula, logs them, then draws each as a full-width
        // dashed line with a percentage label.
        float bLeft = getPitchLeft();
        float bRight = getPitchRight();
        float bTop = getPitchTop();
        float bHeight = getPitchHeight();
        
        // 获取各条线的原始 Y 坐标（绝对位置）
        float bottomAttackY = lines.bottomAttackY;
        float bottomDefenseY = lines.bottomDefenseY;
        float topAttackY = lines.topAttackY;
        float topDefenseY = lines.topDefenseY;
        
        // 将场地坐标转换为视图坐标（用于绘制）
        float bottomAttackScreenY = bTop + (bottomAttackY / fieldHeight) * bHeight;
        float bottomDefenseScreenY = bTop + (bottomDefenseY / fieldHeight) * bHeight;
        float topAttackScreenY = bTop + (topAttackY / fieldHeight) * bHeight;
        float topDefenseScreenY = bTop + (topDefenseY / fieldHeight) * bHeight;
        
        // 获取屏幕位置（结果未使用）
        int[] location = new int[2];
        getLocationOnScreen(location);
        int bottomAttackAbsolute = (int)bottomAttackScreenY;
        int bottomDefenseAbsolute = (int)bottomDefenseScreenY;
        int topAttackAbsolute = (int)topAttackScreenY;
        int topDefenseAbsolute = (int)topDefenseScreenY;
        
        // 【调试】输出场地坐标系统信息
        Log.d("TacticalLines_ViewPos", "=====================================");
        Log.d("TacticalLines_ViewPos", String.format("视图 fieldTop=%.1fpx, fieldHeight=%.1fpx, attackDirection=%d", 
            bTop, bHeight, lines.direction));
        Log.d("TacticalLines_ViewPos", String.format("【View 内】下方球队锋线：原始 Y=%.1f (%.1f%%) -> %s View Y=%d (相对%.1f)",
            bottomAttackY, (bottomAttackY / fieldHeight) * 100, "不镜像", 
            bottomAttackAbsolute, bottomAttackScreenY - bTop));
        Log.d("TacticalLines_ViewPos", String.format("【View 内】下方球队后卫线：原始 Y=%.1f (%.1f%%) -> %s View Y=%d (相对%.1f)",
            bottomDefenseY, (bottomDefenseY / fieldHeight) * 100, "不镜像",
            bottomDefenseAbsolute, bottomDefenseScreenY - bTop));
        Log.d("TacticalLines_ViewPos", String.format("【View 内】上方球队锋线：原始 Y=%.1f (%.1f%%) -> View Y=%d (相对%.1f)",
            topAttackY, (topAttackY / fieldHeight) * 100,
            topAttackAbsolute, topAttackScreenY - bTop));
        Log.d("TacticalLines_ViewPos", String.format("【View 内】上方球队后卫线：原始 Y=%.1f (%.1f%%) -> View Y=%d (相对%.1f)",
            topDefenseY, (topDefenseY / fieldHeight) * 100,
            topDefenseAbsolute, topDefenseScreenY - bTop));
        Log.d("TacticalLines_ViewPos", "=====================================");
        
        // A copy of linePaint lets the colour, stroke width and dash effect changed below be
        // restored in one set call.
        Paint tempPaint = new Paint(linePaint);  // 保存原画笔
        
        // 文字画笔（用于绘制战术线标签）
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(20f);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.setShadowLayer(2, 1, 1, Color.BLACK);  // 黑色阴影提高可读性
        
        // Dashes of 10 px drawn and 5 px skipped.
        DashPathEffect dashEffect = new DashPathEffect(new float[]{10, 5}, 0);
        
        // ==================== 下方球队 ====================
        // 下方球队锋线（红色虚线）- 使用原始 Y 值直接绘制
        linePaint.setColor(Color.parseColor("#FF3333"));
        linePaint.setPathEffect(dashEffect);
        linePaint.setStrokeWidth(3);
        canvas.drawLine(bLeft, bottomAttackScreenY, bRight, bottomAttackScreenY, linePaint);
        // 添加文字标签
        String bottomAttackText = String.format("下方球队锋线 (%d%%)", (int)((bottomAttackY / fieldHeight) * 100));
        // Attack labels sit 8 px above their line and defence labels have their baseline 22 px
        // below it, keeping text off the line itself.
        canvas.drawText(bottomAttackText, bLeft + 10, bottomAttackScreenY - 8, textPaint);
        
        // 下方球队后卫线（蓝色虚线）
        linePaint.setColor(Color.parseColor("#3366FF"));
        linePaint.setStrokeWidth(3);
        canvas.drawLine(bLeft, bottomDefenseScreenY, bRight, bottomDefenseScreenY, linePaint);
        String bottomDefenseText = String.format("下方球队后卫线 (%d%%)", (int)((bottomDefenseY / fieldHeight) * 100));
        canvas.drawText(bottomDefenseText, bLeft + 10, bottomDefenseScreenY + 22, textPaint);
        
        // ==================== 上方球队 ====================
        // 上方球队锋线（橙色虚线）
        linePaint.setColor(Color.parseColor("#FF9933"));
        linePaint.setStrokeWidth(3);
        canvas.drawLine(bLeft, topAttackScreenY, bRight, topAttackScreenY, linePaint);
        String topAttackText = String.format("上方球队锋线 (%d%%)", (int)((topAttackY / fieldHeight) * 100));
        canvas.drawText(topAttackText, bLeft + 10, topAttackScreenY - 8, textPaint);
        
        // 上方球队后卫线（紫色虚线）
        linePaint.setColor(Color.parseColor("#CC66FF"));
        linePaint.setStrokeWidth(3);
        canvas.drawLine(bLeft, topDefenseScreenY, bRight, topDefenseScreenY, linePaint);
        String topDefenseText = String.format("上方球队后卫线 (%d%%)", (int)((topDefenseY / fieldHeight) * 100));
        canvas.drawText(topDefenseText, bLeft + 10, topDefenseScreenY + 22, textPaint);
        
        // 恢复原画笔
        linePaint.set(tempPaint);
    }
    

    
    // 触摸事件处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        
        // Actions not matched below, such as extra-finger pointer events, fall through to
        // super.onTouchEvent.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit radius is 30 px against an 18 px drawn circle, giving slack; the first
                // player in list order within range wins.
                float touchRadius = 30;
                if (players != null) {
                    for (PlayerPositioner.PlacedPlayer player : players) {
                        // 用与 onDraw 同样的公式算球员中心
                        float playerX = toViewX(player.x);
                        float playerY = toViewY(player.y);
                        
                        float distance = (float) Math.sqrt(
                            (touchX - playerX) * (touchX - playerX) +
                            (touchY - playerY) * (touchY - playerY)
                        );
                        if (distance < touchRadius) {
                            // 显示以该球员为中心的扇形
                            if (MatchSettings.homePossession) {
                                // Sweep = 60 + widthValue*3 (widthValue 10 gives 90°); radius =
                                // pressureValue*50 px (pressure 4 gives 200 px); start 270 points
                                // the wedge up the screen.
                                float sweep = 60 + (MatchSettings.widthValue * 3f);
                                float radiusPx = MatchSettings.pressureValue * 10f * 5f;
                                showSectorOverlay(player.x, player.y,
                                        radiusPx, sweep, 270f);
                            }
                            // The drag starts whether or not the sector was shown.
                            draggedPlayer = player;
                            lastTouchX = touchX;
                            lastTouchY = touchY;
                            return true;
                        }
                    }
                }
                // 按到空白处关闭扇形
                hideSectorOverlay();
                return true;

            // Each move applies only the change since the last event, then stores the new point,
            // so repeated events don't add up the same offset.
            case MotionEvent.ACTION_MOVE:
                if (draggedPlayer != null) {
                    // 计算增量
                    float deltaX = touchX - lastTouchX;
                    float deltaY = touchY - lastTouchY;
                    
                    // 更新位置（像素增量换算为场地坐标）
                    draggedPlayer.x += deltaXToField(deltaX);
                    draggedPlayer.y += deltaYToField(deltaY);
                    // 简单的边界限制
                    float margin = 20;
                    float marginFieldX = pixelsToFieldX(margin);
                    float marginFieldY = pixelsToFieldY(margin);
                    draggedPlayer.x = Math.max(marginFieldX, 
                        Math.min(fieldWidth - marginFieldX, draggedPlayer.x));
                    draggedPlayer.y = Math.max(marginFieldY, 
                        Math.min(fieldHeight - marginFieldY, draggedPlayer.y));
                    
                    // 同步更新扇形中心（使用实际的场地坐标）
                    if (sectorVisible && MatchSettings.homePossession) {
                        sectorCenterX = draggedPlayer.x;
                        sectorCenterY = draggedPlayer.y;
                    }
                    
                    invalidate();
                    lastTouchX = touchX;
                    lastTouchY = touchY;
                }
                return true;
                
            // Ends the drag; an open sector stays until the next tap that misses every player.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                draggedPlayer = null;
                return true;
        }
        
        // Reached only by actions not handled above.
        return super.onTouchEvent(event);
    }
    
    /**
     * 【调试】打印球场边界坐标 - 使用实际像素值
     */
    public final void logFieldBounds(float fieldTop, float fieldBottom, int viewWidth, int viewHeight, float marginX, float marginY, float fieldHeight) {
        int[] locationOnScreen = new int[2];
        getLocationOnScreen(locationOnScreen);
        
        int screenTop = locationOnScreen[1] + (int)fieldTop;
        int screenBottom = locationOnScreen[1] + (int)fieldBottom;
        
        Log.d("FieldBounds", "=====================================");
        Log.d("FieldBounds", String.format("视图尺寸：%dx%d px", viewWidth, viewHeight));
        Log.d("FieldBounds", String.format("View 在屏幕位置：Y=%d px", locationOnScreen[1]));
        Log.d("FieldBounds", String.format("边距：horizontal=%.1fpx, vertical=%.1fpx", marginX, marginY));
        Log.d("FieldBounds", String.format("【屏幕】球场上边界：Y=%d px", screenTop));
        Log.d("FieldBounds", String.format("【屏幕】球场下边界：Y=%d px", screenBottom));
        Log.d("FieldBounds", String.format("球场高度：%.1f px", fieldHeight));
        Log.d("FieldBounds", String.format("球场内部坐标系：Y=0 对应屏幕 Y=%d, Y=1050 对应屏幕 Y=%d", screenTop, screenBottom));
        Log.d("FieldBounds", "=====================================");
    }
}

/*
 * ==================== 逻辑坐标系说明 ====================
 * 原点在球场内边框左上角
 * (0   , 0   )  左上
 * (680 , 0   )  右上
 * (0   , 1050)  左下
 * (680 ,1050)  右下
 */
