package com.tormevia.nmg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import hk.gotrip.mobileapp.R;

/**
 * Page indicator that draws a row of dots and morphs the active dot toward its neighbour as the
 * pager scrolls.
 */
public class BezierBannerDot extends View implements ViewPager.OnPageChangeListener {

    // ===============================================================
    // READ-ONLY MEMBERS & CONSTANTS
    // ===============================================================

    public final int activeColor;

    /**
     * Read once from the styled attributes in the constructor; defaults to 0xFFAAAAAA.
     */
    public final int inactiveColor;

    public final Paint activePaint;

    public final Paint inactivePaint;

    // ===============================================================
    // DRAWING & MEASUREMENT CONFIGURATION
    // ===============================================================

    public float dotSpacing = 80;

    /**
     * Also serves as the left inset of dot 0 and as the active dot's full radius in rebuildPaths,
     * not only the vertical centre.
     */
    public float centerY = 30;

    public float dotRadius = 20;

    /**
     * Nothing shown sets this, so onDraw draws no static dots and onMeasure uses it as zero until
     * it is assigned.
     */
    public int dotCount;

    // ===============================================================
    // ANIMATION STATE & VARIABLES
    // ===============================================================

    public float firstHalfProgress = 0f;

    public float secondHalfProgress = 0f;

    public float progress;

    public int currentPage = 0;

    /**
     * 2 means forward (toward currentPage + 1); any other value takes the backward branch in
     * setProgress.
     */
    public int direction;

    // Makes morph() interpolate with firstHalfProgress.
    public final int firstMorphType = 1;

    // Makes morph() interpolate with secondHalfProgress.
    public final int secondMorphType = 2;

    // Interpolator for varying acceleration/deceleration during animation.
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    // ===============================================================
    // PATH OBJECTS (Reusable for efficiency)
    // ===============================================================

    // The Path object to hold the geometric shape of the active (morphing) blob.
    public final Path activePath = new Path();

    // The Path object to hold the geometric shape of the inactive (neck) blob.
    public final Path inactivePath = new Path();

    // ===============================================================
    // CALCULATED GEOMETRY VALUES  (Intermediate vertex results required to build the final paths)
    // ===============================================================

    public float currentDotX;

    public float currentDotY;

    public float currentDotRadius;

    public float nextDotX;

    public float nextDotY;

    public float nextDotRadius;

    public float morphEndX;

    public float morphEndY;

    public float morphStartX;

    public float morphStartY;

    public float morphControlX;

    public float morphControlY;

    public float leadingDotX;

    public float leadingDotY;

    public float leadingDotRadius;

    public float trailingDotX;

    public float trailingDotY;

    public float trailingDotRadius;

    // ===============================================================
    // CONSTRUCTORS
    // ===============================================================


    public BezierBannerDot(Context context) {
        this(context, null);
    }

    public BezierBannerDot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierBannerDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute indices 0-4 follow the order of the BezierBannerDot styleable; reordering the
        // XML attributes changes which value each index reads.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.BezierBannerDot);
        this.activeColor = typedArray.getColor(0, Color.WHITE);
        this.inactiveColor = typedArray.getColor(3, 0xFFAAAAAA);
        this.centerY = typedArray.getDimension(1, this.centerY);
        this.dotRadius = typedArray.getDimension(4, this.dotRadius);
        this.dotSpacing = typedArray.getDimension(2, this.dotSpacing);
        typedArray.recycle();

        // The paints are built after centerY, dotRadius and dotSpacing are read, and use only the
        // two colours.
        Paint activeFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        activeFill.setColor(this.activeColor);
        activeFill.setStyle(Paint.Style.FILL);
        activeFill.setAntiAlias(true);
        activeFill.setDither(true);
        this.activePaint = activeFill;

        Paint inactiveFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactiveFill.setColor(this.inactiveColor);
        inactiveFill.setStyle(Paint.Style.FILL);
        inactiveFill.setAntiAlias(true);
        inactiveFill.setDither(true);
        this.inactivePaint = inactiveFill;
    }

    // Calculates the X position of the dot center for a given index.
    public final float dotX(int index) {
        // Index 0 returns centerY directly. With the defaults (spacing 80, radius 20, centerY 30),
        // dot 1 is at 120*1 + 20 + 10 = 150.
        if (index == 0)
            return this.centerY;
        return (this.dotSpacing + 2 * this.dotRadius) * index + this.dotRadius + (this.centerY - this.dotRadius);
    }

    // Linear interpolation
    public static float lerp(float start, float end, float progress) {
        return start + (end - start) * progress;
    }

    /* Interpolates linearly from start to end.
     *
     *  For firstMorphType the fraction is firstHalfProgress, otherwise secondHalfProgress.
     *  A fraction of 0 returns start; a fraction of 1 returns end.
     */
    public final float morph(int type, float start, float end) {
        if (type == this.firstMorphType) {
            return start + (end - start) * this.firstHalfProgress;
        }
        return start + (end - start) * this.secondHalfProgress;
    }

    // Builds the active blob (activePath) and the neck shape (inactivePath)
    // for a forward move from currentPage to currentPage + 1.
    public final void rebuildPaths() {

        // These objects are instance-wide (defined above) so they are recycled.  reset() simply clears previous curves data.
        this.activePath.reset();
        this.inactivePath.reset();

        // Eased progress used for the radius interpolation.
        float eased = this.interpolator.getInterpolation(this.progress);

        // Get current dot center
        float currentX = this.dotX(this.currentPage);

        // X position where the current dot ends
        float currentEndX = this.dotX(this.currentPage + 1) - this.centerY;

        // Moves only in the second half, since secondHalfProgress stays 0 until progress passes
        // 0.5.
        this.currentDotX = this.morph(this.secondMorphType, currentX, currentEndX);
        this.currentDotY = this.centerY;

        // The current dot shrinks from centerY to 0.
        this.currentDotRadius = lerp(this.currentDotY, 0.0f, eased);

        // Angle of the attachment point on the current dot: 45 degrees down to 0 during the first half.
        double currentAngle = Math.toRadians(morph(this.firstMorphType, 45, 0));

        // Offsets of the attachment point from the dot center.
        float currentOffsetX = (float) (Math.sin(currentAngle) * currentDotRadius);
        float currentOffsetY = (float) (Math.cos(currentAngle) * currentDotRadius);

        // The next dot moves towards the next page's position.
        this.nextDotX = this.morph(this.firstMorphType, this.dotX(this.currentPage) + this.centerY, this.dotX(this.currentPage + 1));
        this.nextDotY = this.centerY;


        // The next dot grows from 0 to centerY.
        this.nextDotRadius = lerp(0.0f, this.nextDotY, eased);

        // Angle of the attachment point on the next dot: 0 up to 45 degrees during the second half.
        double nextAngle = Math.toRadians(morph(this.secondMorphType, 0, 45));
        double nextSin = Math.sin(nextAngle);

        // Offsets of the attachment point from the dot center.
        float nextOffsetX = (float) (nextSin * nextDotRadius);
        float nextOffsetY = (float) (Math.cos(nextAngle) * nextDotRadius);

        // Upper attachment points on both dots.
        this.morphStartX = this.currentDotX + currentOffsetX;
        this.morphStartY = this.currentDotY - currentOffsetY;
        this.morphEndX = this.nextDotX - nextOffsetX;
        this.morphEndY = this.centerY - nextOffsetY;

        float controlStartX = this.dotX(this.currentPage) + this.centerY;
        float controlEndX = this.dotX(this.currentPage + 1);
        float controlY = this.centerY;

        // At progress 1 the control point ends centerY short of the next dot's x, matching
        // currentEndX.
        this.morphControlX = controlStartX + (controlEndX - controlY - controlStartX) * this.progress;
        this.morphControlY = controlY;

        // Active Path Construction. The 4 points and 2 controls define the active morphing blob (the single dot).
        this.activePath.moveTo(this.morphStartX, this.morphStartY);  // start from top-left corner
        // The top edge is a quadratic curve through the shared control point, which narrows the
        // blob into a neck between the two circles.
        this.activePath.quadTo(this.morphControlX, this.morphControlY, this.morphEndX, this.morphEndY);
        // draw a curve from top-left to top-right corner
        this.activePath.lineTo(this.morphEndX, this.centerY + nextOffsetY);  // draw a line from top-right to bottom-right corner
        // Mirrors the top attachment point below the centre line: startY + 2*offsetY = centerY +
        // offsetY.
        this.activePath.quadTo(this.morphControlX, this.centerY, this.morphStartX, this.morphStartY + 2.0F * currentOffsetY);
        // draw a curve from bottom-right to bottom-left corner
        this.activePath.lineTo(this.morphStartX, this.morphStartY);  // draw a line from bottom-left to top-left corner
        // to close the path(finish the shape)


        // Neck Trail Path Calculation (for the connecting shape)

        // Leading dot: moves from the next page's position back towards the current one.
        this.leadingDotX = this.morph(this.secondMorphType, this.dotX(this.currentPage + 1), this.dotX(this.currentPage) + this.dotRadius);
        this.leadingDotY = this.centerY;


        // The leading dot shrinks to 0.
        this.leadingDotRadius = lerp(this.dotRadius, 0.0f, eased);

        // Angle of the attachment point on the leading dot.
        double leadingAngle = Math.toRadians(morph(this.firstMorphType, 45, 0));
        float leadingOffsetX = (float) (Math.sin(leadingAngle) * this.leadingDotRadius);
        float leadingOffsetY = (float) (Math.cos(leadingAngle) * this.leadingDotRadius);

        // Trailing dot: moves towards the current page's position.
        this.trailingDotX = this.morph(this.firstMorphType, this.dotX(this.currentPage + 1) - this.dotRadius, this.dotX(this.currentPage));
        this.trailingDotY = this.centerY;


        // The trailing dot grows to dotRadius.
        this.trailingDotRadius = lerp(0.0f, this.dotRadius, eased);

        // Angle of the attachment point on the trailing dot.
        double trailingAngle = Math.toRadians(morph(this.secondMorphType, 0, 45));
        float trailingOffsetX = (float) (Math.sin(trailingAngle) * this.trailingDotRadius);
        float trailingOffsetY = (float) (Math.cos(trailingAngle) * this.trailingDotRadius);

        // The neck control point slides from the next dot's inner edge to the current dot's inner
        // edge as progress goes from 0 to 1.
        float neckStartX = this.dotX(this.currentPage + 1) - this.dotRadius;
        float neckEndX = this.dotX(this.currentPage) + this.dotRadius;
        float neckControlY = this.centerY;
        float neckControlX = neckStartX + (neckEndX - neckStartX) * progress;

        // Inactive Path Construction
        this.inactivePath.moveTo(leadingDotX - leadingOffsetX, leadingDotY - leadingOffsetY);
        this.inactivePath.quadTo(neckControlX, neckControlY, this.trailingDotX + trailingOffsetX, this.trailingDotY - trailingOffsetY);
        this.inactivePath.lineTo(this.trailingDotX + trailingOffsetX, this.centerY + trailingOffsetY);
        this.inactivePath.quadTo(neckControlX, neckControlY, leadingDotX - leadingOffsetX, leadingDotY - leadingOffsetY + 2 * leadingOffsetY);
        this.inactivePath.lineTo(leadingDotX - leadingOffsetX, leadingDotY - leadingOffsetY);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    // Splits the progress into the two half-progress values and rebuilds the paths for the current direction.
    public void setProgress(float progress) {
        // A progress of exactly 0 leaves the previous paths and fractions untouched, and skips
        // invalidate.
        if (progress == 0f)
            return;
        this.progress = progress;
        // Splits into halves: a progress of 0.25 gives firstHalf 0.5 and secondHalf 0; 0.75 gives
        // firstHalf 1 and secondHalf 0.5.
        if (progress <= 0.5) {
            this.firstHalfProgress = progress / 0.5f;
            this.secondHalfProgress = 0.0f;
        } else {
            this.secondHalfProgress = (progress - 0.5f) / 0.5f;
            this.firstHalfProgress = 1.0f;
        }
        if (this.direction == 2) {
            this.rebuildPaths();
        } else {
            // Backward move from currentPage to currentPage - 1.
            this.activePath.reset();
            this.inactivePath.reset();
            float eased = this.interpolator.getInterpolation(this.progress);
            float currentX = this.dotX(this.currentPage);
            float centerOffset = this.centerY;
            // The backward branch repeats rebuildPaths with the x offsets sign-flipped, toward
            // currentPage - 1. The literals 2 and 1 are secondMorphType and firstMorphType.
            this.currentDotX = this.morph(2, currentX, this.dotX(this.currentPage - 1) + centerOffset);
            this.currentDotY = this.centerY;
            this.currentDotRadius = lerp(this.currentDotY, 0.0f, eased);
            double currentAngle = Math.toRadians(this.morph(1, 45, 0));
            float currentOffsetX = (float) (Math.sin(currentAngle) * this.currentDotRadius);
            float currentOffsetY = (float) (Math.cos(currentAngle) * this.currentDotRadius);
            this.nextDotX = this.morph(1, this.dotX(this.currentPage) - this.centerY, this.dotX(this.currentPage - 1));
            this.nextDotY = this.centerY;
            this.nextDotRadius = lerp(0.0f, this.nextDotY, eased);
            double nextAngle = Math.toRadians(this.morph(2, 0, 45));
            double nextSin = Math.sin(nextAngle);
            float nextOffsetX = (float) (nextSin * this.nextDotRadius);
            float nextOffsetY = (float) (Math.cos(nextAngle) * this.nextDotRadius);
            this.morphStartX = this.currentDotX - currentOffsetX;
            this.morphStartY = this.currentDotY - currentOffsetY;
            this.morphEndX = this.nextDotX + nextOffsetX;
            this.morphEndY = this.centerY - nextOffsetY;
            float controlStartX = this.dotX(this.currentPage) - this.centerY;
            float controlEndX = this.dotX(this.currentPage - 1);
            float controlY = this.centerY;
            // At progress 1 the control point ends centerY past the previous dot's x, matching the
            // currentDotX end value.
            this.morphControlX = controlStartX + (controlEndX + controlY - controlStartX) * this.progress;
            this.morphControlY = controlY;
            this.activePath.moveTo(this.morphStartX, this.morphStartY);
            this.activePath.quadTo(this.morphControlX, this.morphControlY, this.morphEndX, this.morphEndY);
            this.activePath.lineTo(this.morphEndX, this.centerY + nextOffsetY);
            this.activePath.quadTo(this.morphControlX, this.centerY, this.morphStartX, this.morphStartY + 2.0F * currentOffsetY);
            this.activePath.lineTo(this.morphStartX, this.morphStartY);
            float previousX = this.dotX(this.currentPage - 1);
            float pageX = this.dotX(this.currentPage);
            float radius = this.dotRadius;
            this.leadingDotX = this.morph(2, previousX, pageX - radius);
            this.leadingDotY = this.centerY;
            this.leadingDotRadius = lerp(this.dotRadius, 0.0f, eased);
            double leadingAngle = Math.toRadians(this.morph(1, 45, 0));
            float leadingOffsetX = (float) (Math.sin(leadingAngle) * this.leadingDotRadius);
            float leadingOffsetY = (float) (Math.cos(leadingAngle) * this.leadingDotRadius);
            float trailingStartX = this.dotX(this.currentPage - 1);
            float trailingRadius = this.dotRadius;
            this.trailingDotX = this.morph(1, trailingStartX + trailingRadius, this.dotX(this.currentPage));
            this.trailingDotY = this.centerY;
            this.trailingDotRadius = lerp(0.0f, this.dotRadius, eased);
            double trailingAngle = Math.toRadians(this.morph(2, 0, 45));
            float trailingOffsetX = (float) (Math.sin(trailingAngle) * this.trailingDotRadius);
            float trailingOffsetY = (float) (Math.cos(trailingAngle) * this.trailingDotRadius);
            float leadingX = this.leadingDotX;
            float leadingY = this.leadingDotY;
            float trailingX = this.trailingDotX;
            float trailingY = this.trailingDotY;
            float neckStartX = this.dotX(this.currentPage - 1) + this.dotRadius;
            float neckControlY = this.centerY;
            float neckControlX = neckStartX + (this.dotX(this.currentPage) - this.dotRadius - neckStartX) * this.progress;
            this.inactivePath.moveTo(leadingX + leadingOffsetX, leadingY - leadingOffsetY);
            this.inactivePath.quadTo(neckControlX, neckControlY, trailingX - trailingOffsetX, trailingY - trailingOffsetY);
            this.inactivePath.lineTo(this.trailingDotX - trailingOffsetX, this.centerY + trailingOffsetY);
            this.inactivePath.quadTo(neckControlX, neckControlY, this.leadingDotX + leadingOffsetX, this.leadingDotY - leadingOffsetY + 2.0F * leadingOffsetY);
            this.inactivePath.lineTo(this.leadingDotX + leadingOffsetX, this.leadingDotY - leadingOffsetY);
        }
        this.invalidate();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A zero offset means the pager has settled: it rebases currentPage, clears the
        // progress state and rebuilds the paths at rest.
        if (positionOffset == 0f) {
            this.currentPage = position;
            firstHalfProgress = 0;
            secondHalfProgress = 0;
            progress = 0;
            this.direction = 2;
            this.rebuildPaths();
            this.invalidate();
        }
        // Offsets are measured relative to currentPage. Jumping more than one page only rebases
        // currentPage and does not animate.
        if (position + positionOffset - this.currentPage > 0) {
            this.direction = 2;
            if (position + positionOffset > this.currentPage + 1) {
                this.currentPage = position;
            } else {
                this.setProgress(positionOffset);
            }
        } else if (position + positionOffset - this.currentPage < 0) {
            this.direction = 1;
            if (position + positionOffset < this.currentPage - 1) {
                this.currentPage = position;
            } else {
                // A backward scroll reports the offset from the lower page, so it is inverted to
                // give 0→1 progress away from currentPage.
                this.setProgress(1.0F - positionOffset);
            }
        }
    }

    /**
     * One dot per page of the pager's adapter; the dots follow the pager's scrolling.
     */
    public final void attachToPager(ViewPager pager) {
        this.dotCount = pager.getAdapter().getCount();
        pager.addOnPageChangeListener(this);
        this.onPageScrolled(pager.getCurrentItem(), 0f, 0);
        this.requestLayout();
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(this.getPaddingLeft(), this.getPaddingTop());
        int index;
        for (index = 0; index < this.dotCount; ++index) {
            // The two dots involved in the move are skipped here, because the morphing circles and
            // paths below draw them.
            if (this.direction == 2 && index != this.currentPage && index != this.currentPage + 1) {
                canvas.drawCircle(this.dotX(index), this.centerY, this.dotRadius, this.inactivePaint);
            } else if (this.direction == 1 && index != this.currentPage && index != this.currentPage - 1) {
                canvas.drawCircle(this.dotX(index), this.centerY, this.dotRadius, this.inactivePaint);
            }
        }

        // The inactive shapes are drawn first, so the active blob paints over them where they
        // overlap.
        canvas.drawCircle(this.trailingDotX, this.trailingDotY, this.trailingDotRadius, this.inactivePaint);
        canvas.drawCircle(this.leadingDotX, this.leadingDotY, this.leadingDotRadius, this.inactivePaint);
        canvas.drawPath(this.inactivePath, this.inactivePaint);

        canvas.drawCircle(this.nextDotX, this.nextDotY, this.nextDotRadius, this.activePaint);
        canvas.drawCircle(this.currentDotX, this.currentDotY, this.currentDotRadius, this.activePaint);
        canvas.drawPath(this.activePath, this.activePaint);

        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // (centerY - dotRadius) * 2 + dotRadius * 2 * dotCount + dotSpacing * (dotCount - 1) + padding
        float dotsWidth = (this.centerY - this.dotRadius) * 2.0F + this.dotRadius * 2.0F * dotCount;
        desiredWidth = (int) (dotsWidth + dotSpacing * (dotCount - 1) + this.getPaddingLeft() + this.getPaddingRight());
        int desiredHeight = (int) (centerY * 2 + this.getPaddingTop() + this.getPaddingBottom());
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(widthSize, desiredWidth);
        } else {
            // UNSPECIFIED takes desiredWidth.
            width = desiredWidth;
        }
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(heightSize, desiredHeight);
        } else {
            height = desiredHeight;
        }
        this.setMeasuredDimension(width, height);
    }
}
