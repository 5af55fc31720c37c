package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the outside badge library (no registry serves it): a number in a red circle,
 * drawn over a corner of the target view as its foreground. bindTarget(target) attaches it,
 * setBadgeNumber(number) sets the number, setBadgeGravity(gravity) the corner and
 * setGravityOffset(offset, isDp) how far it sits from the corner.
 */
public class QBadgeView extends Drawable {
    private final float density;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private int offset;

    public QBadgeView(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * density);
    }

    public QBadgeView bindTarget(View target) {
        target.setForeground(this);
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        this.number = number;
        invalidateSelf();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidateSelf();
        return this;
    }

    public QBadgeView setGravityOffset(float offset, boolean isDp) {
        this.offset = (int) (isDp ? offset * density : offset);
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        String text = String.valueOf(number);
        int size = (int) Math.max(textPaint.getTextSize() * 1.5f, textPaint.measureText(text) + 8 * density);
        Rect badge = new Rect();
        Gravity.apply(gravity, size, size, getBounds(), offset, offset, badge, View.LAYOUT_DIRECTION_LTR);
        canvas.drawCircle(badge.exactCenterX(), badge.exactCenterY(), size / 2f, circlePaint);
        canvas.drawText(text, badge.exactCenterX(),
                badge.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        circlePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
