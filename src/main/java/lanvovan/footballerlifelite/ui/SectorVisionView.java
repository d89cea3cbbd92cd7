/*
 * Draws a gray layer over the whole view and cuts a circular sector out of it, so only the sector
 * shows what lies beneath; nothing is drawn unless vision mode is enabled. The sector is defined
 * by its center, radius, opening angle and direction, in pixels and degrees. Each setter stores
 * its value and calls invalidate to redraw.
 */
package lanvovan.footballerlifelite.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SectorVisionView extends View {
    public Paint overlayPaint;
    public Paint clearPaint;
    public Path visionPath;

    // 扇形参数
    public float centerX = 0;
    public float centerY = 0;
    public float radius = 100;
    public float angle = 120; // 视野角度
    public float direction = 0; // 方向角度（0为右方）

    /**
     * Off by default, so nothing is drawn until setVisionModeEnabled(true).
     */
    public boolean visionModeEnabled = false;

    public boolean isVisionModeEnabled(){
        return visionModeEnabled;
    }

    /**
     * Sets all five values with a single invalidate instead of one per setter.
     */
    public void setSector(float cx, float cy, float radius, float angle, float direction) {
        this.centerX = cx;
        this.centerY = cy;
        this.radius = radius;
        this.angle = angle;
        this.direction = direction;
        invalidate();
    }

    public SectorVisionView(Context context) {
        super(context);
        initPaints();
    }

    public SectorVisionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SectorVisionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public final void initPaints() {
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setColor(Color.parseColor("#80808080"));
        overlayPaint.setStyle(Paint.Style.FILL);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR mode makes the filled shape erase pixels instead of painting them, which turns the
        // sector into a hole in the overlay.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.FILL);

        visionPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!visionModeEnabled) return;


        // The offscreen layer limits the CLEAR erase to the overlay just drawn; without it, the
        // erase would also wipe what the canvas already held.
        int saveLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);

        // 绘制灰色遮罩
        canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);

        // 绘制透明扇形区域
        visionPath.reset();
        // Starting at the center and closing after the arc makes a wedge; arcTo adds the line from
        // the center out to the arc's start.
        visionPath.moveTo(centerX, centerY);

        // 扇形的起始角度（度数）
        float startAngle = direction - angle / 2;
        visionPath.arcTo(new RectF(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius
        ), startAngle, angle);

        visionPath.close();
        canvas.drawPath(visionPath, clearPaint);

        // Restoring the layer composites the holed overlay onto the view's canvas.
        canvas.restoreToCount(saveLayer);
    }

    /**
     * 设置扇形角度
     * @param newAngle 新的角度值（度数）
     */
    public void setAngle(float newAngle) {
        this.angle = newAngle;
        invalidate();
    }

    /**
     * 设置扇形方向
     * @param newDirection 新的方向角度（度数，0为右方）
     */
    public void setDirection(float newDirection) {
        this.direction = newDirection;
        invalidate();
    }

    /**
     * 设置扇形半径
     * @param newRadius 新的半径值
     */
    public void setRadius(float newRadius) {
        this.radius = newRadius;
        invalidate();
    }
    /**
     * 启用或禁用视野模式
     * @param enable true为启用，false为禁用
     */
    public void setVisionModeEnabled(boolean enable) {
        this.visionModeEnabled = enable;
        if(enable){
            setVisibility(VISIBLE);
        }else{
            setVisibility(GONE);
        }
        invalidate();
    }
}
