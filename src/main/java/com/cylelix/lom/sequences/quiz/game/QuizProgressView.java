/*
 * Draws a vertical track of equally spaced dots joined by line segments, one dot per step, centred
 * horizontally in the view. Each draw recomputes the segment length from the current height,
 * bottom padding and steps count. computeYForStep turns a step index into the y of its dot's
 * centre, counting step 0 as the lowest dot. configureWithStyleManager creates all the paints, so
 * it must run before the first draw.
 */
package com.cylelix.lom.sequences.quiz.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cylelix.lom.utils.configuration.StyleManager;

public class QuizProgressView extends View {

    private Paint linePaint;
    private Paint dotStrokePaint;
    private Paint dotFillPaint;
    private Paint dotFillValidatedPaint;
    /**
     * Five density-independent pixels floored to whole pixels, for example 10 px at density 2.
     * Field initializers run after the View constructor, so resources are already available here.
     */
    private final float DOT_RADIUS = (float)Math.floor((5 / 1.0) * getResources().getDisplayMetrics().density);
    private final float DOT_DIAMETER = DOT_RADIUS * 2;

    private float segmentLength;
    private RectF rect;
    private int stepsCount = 0;
    private float midX;

    public QuizProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void configureWithStyleManager(StyleManager styleManager) {
        linePaint = new Paint();
        linePaint.setColor(styleManager.colorForKey("sequence.quizGame.progress.line"));
        // Line and stroke widths are 1 dp floored, so at density 1.5 they are 1 px.
        linePaint.setStrokeWidth((float) Math.floor((1.0 * getResources().getDisplayMetrics().density)));

        dotStrokePaint = new Paint();
        dotStrokePaint.setColor(styleManager.colorForKey("sequence.quizGame.progress.circleStroke"));
        dotStrokePaint.setStyle(Paint.Style.STROKE);
        dotStrokePaint.setStrokeWidth((float) Math.floor((1.0 * getResources().getDisplayMetrics().density)));

        dotFillPaint = new Paint();
        dotFillPaint.setStyle(Paint.Style.FILL);
        dotFillPaint.setColor(styleManager.colorForKey("sequence.quizGame.progress.circleFillDefault"));

        dotFillValidatedPaint = new Paint();
        dotFillValidatedPaint.setStyle(Paint.Style.FILL);
        dotFillValidatedPaint.setColor(styleManager.colorForKey("sequence.quizGame.progress.circleFillValidated"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        computeSegmentLength();
        if (rect == null) {
            rect = new RectF();
        }

        rect.setEmpty();

        float startY = 0;
        // Each step draws a segment and then the dot below it, so the last dot ends exactly at the
        // bottom of the available height. With 4 steps, 380 px after padding and a 20 px dot,
        // segments are 75 px and the dots start at 75, 170, 265 and 360.
        for (int step = 0; step < stepsCount; step++) {
            // draw segment
            canvas.drawLine(midX, (float)Math.floor(startY), midX, (float)Math.floor(startY + segmentLength), linePaint);

            startY = startY + segmentLength;
            rect.set(midX - DOT_RADIUS, (float)Math.floor(startY), midX + DOT_RADIUS, (float)Math.floor(startY + DOT_DIAMETER));

            // draw filling
            canvas.drawArc(rect, 0, 360, false, dotFillPaint);

            // draw dot stroke
            rect.set(midX - DOT_RADIUS, (float)Math.floor(startY), midX + DOT_RADIUS, (float)Math.floor(startY + DOT_DIAMETER));
            // The stroke is drawn over the same rectangle after the fill, so the outline stays on
            // top.
            canvas.drawArc(rect, 0, 360, false, dotStrokePaint);

            startY += DOT_DIAMETER;
        }
    }

    private void computeSegmentLength() {
        // The space left after all the dots is shared equally among the segments. With zero steps,
        // the float division gives a non-finite length, but then no segment is drawn.
        final float availableSegmentHeight = getHeight() - getPaddingBottom();
        final float emptyHeight = availableSegmentHeight - (stepsCount * DOT_DIAMETER);
        segmentLength = emptyHeight / stepsCount;
        midX = (float)Math.floor(getWidth() / 2.0f);
    }

    public void setStepsCount(int stepsCount) {
        this.stepsCount = stepsCount;
        // Invalidating triggers a draw, which also refreshes the segment length that
        // computeYForStep reads.
        invalidate();
    }

    /**
     * Compute the position of the center of the step
     *
     * @param step the step index
     * @return the position y of the dot near center of the step
     */
    public float computeYForStep(int step) {

        // Out-of-range steps give 0, and so does every step when there are no steps.
        if(step < 0 || step >= stepsCount)
        {
            return 0;
        }

        final float height = getHeight();
        // Counts up from the bottom: with height 400, bottom padding 20, segment 75 and radius 10,
        // step 0 gives 370 and step 1 gives 275, the centres of the lowest two drawn dots.
        // segmentLength is set only in onDraw, so results taken before a draw at the current size
        // use an older or zero segment length.
        return (float) (height - getPaddingBottom() - Math.floor(step * (segmentLength + DOT_DIAMETER) + DOT_RADIUS));
    }
}
