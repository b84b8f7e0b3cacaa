/*
 * Draws a vertical quiz track of stepsCount + 1 dots joined by lines, with a target image at the
 * top row, and moves one cursor, or two in a duel, up it as steps change.
 * configureWithStyleManager must run first to load sizes and paints; configureForSinglePlayer or
 * configureForDuel then creates the child views. onSizeChanged derives the step height, and onDraw
 * paints the rows from the top down. The step setters clamp and animate the cursors; reaching the
 * last step marks the view finished and ignores further updates until resetCursors.
 */
package com.cylelix.lom.sequences.quiz.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.utils.configuration.StyleManager;

import org.json.JSONObject;

public class QuizTimelineProgressView extends FrameLayout {

    /**
     * When true, onDraw also outlines the first and last rows and the target circle.
     */
    private final static boolean DEBUG = false;

    private int dotUnckeckedSize;
    private int dotCheckedSize;
    private int cursorLayoutHeight;
    private int halfCursorLayoutHeight;
    private int destinationSize;
    private int cursorWidth;
    private int avatarWidth;
    private int stepHeight;
    private int stepsCount = 0;
    /**
     * -1 means no step has been set yet; onSizeChanged uses this to park the cursors at step 0.
     */
    private int currentUserStep = -1;
    private int currentOpponentStep = -1;
    private boolean isDuel = false;
    private boolean isFinished = false;

    private Paint linePaint;
    private Paint cursorPaint;
    private Paint dotFillPaint;
    private Paint dotFillValidatedPaint;
    private Paint dotStrokePaint;
    private float midX;
    private RectF targetBounds;
    private QuizTimelineCursorView userCursor;
    private QuizTimelineCursorView opponentCursor;
    private ImageView targetImageView;

    public QuizTimelineProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A frame layout skips onDraw unless told otherwise; the track, dots and target are drawn there.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The target's left edge sits at x 0, so half its width is the horizontal centre of the
        // whole track.
        midX = (float)destinationSize / 2f;
        // With no steps the full usable height becomes one step, which avoids dividing by zero.
        if (stepsCount == 0) {
            stepHeight = h - cursorLayoutHeight;
        } else {
            // For example, h 500, cursorLayoutHeight 100 and stepsCount 4 give stepHeight 100.
            stepHeight = (h - cursorLayoutHeight) / stepsCount;
        }
        // The opponent check also tests the user's step, so both cursors are parked only while the
        // user has no step yet.
        if (currentUserStep == -1 && userCursor != null) {
            userCursor.animate().translationY(getYForStep(0)).setDuration(0).start();
        }
        if (currentUserStep == -1 && opponentCursor != null) {
            opponentCursor.animate().translationY(getYForStep(0)).setDuration(0).start();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Rows run from stepsCount at the top down to 0. For example, with half height 50,
        // stepHeight 100 and stepsCount 2, rows 2, 1 and 0 sit at y 50, 150 and 250.
        int yCurrent = halfCursorLayoutHeight;
        int yLast = -1;
        for (int i = stepsCount ; i >= 0 ; --i) {

            // The first, top row has no row above it, so no connector is drawn for it.
            if (yLast != -1) {
                drawConnector(canvas, yLast, yCurrent);
            }
            if (DEBUG) {
                drawDebugBounds(canvas, i, yCurrent);
            }
            drawDot(canvas, i, yCurrent);
            // drawTarget acts only on the top row.
            drawTarget(canvas, i, yCurrent);
            yLast = yCurrent;
            yCurrent += stepHeight;
        }
    }

    public void configureWithStyleManager(StyleManager styleManager) {
        dotUnckeckedSize = getResources().getDimensionPixelSize(R.dimen.quiz_progress_dot_unchecked_size);
        dotCheckedSize = getResources().getDimensionPixelSize(R.dimen.quiz_progress_dot_checked_size);
        cursorLayoutHeight = getResources().getDimensionPixelSize(R.dimen.quiz_progress_cursor_layout_height);
        destinationSize = getResources().getDimensionPixelSize(R.dimen.quiz_progress_destination_size);
        cursorWidth = getResources().getDimensionPixelSize(R.dimen.quiz_progress_cursor_width);
        avatarWidth = getResources().getDimensionPixelSize(R.dimen.quiz_progress_avatar_size);
        halfCursorLayoutHeight = cursorLayoutHeight / 2;

        // These counters are reset here; configure later sets the real step count, and no step is
        // set until the first step update.
        stepsCount = 0;
        currentUserStep = -1;
        currentOpponentStep = -1;

        int dotFillColor = styleManager.colorForKey("sequence.quizGame.progress.circleFillDefault");
        int dotFillValidateColor = styleManager.colorForKey("sequence.quizGame.progress.circleFillValidated");
        int lineColor = styleManager.colorForKey("sequence.quizGame.progress.line");
        int strokeColor = styleManager.colorForKey("sequence.quizGame.progress.circleStroke");

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.quiz_progress_line_width));

        dotStrokePaint = new Paint();
        dotStrokePaint.setAntiAlias(true);
        dotStrokePaint.setColor(strokeColor);
        dotStrokePaint.setStyle(Paint.Style.STROKE);
        dotStrokePaint.setStrokeWidth( getResources().getDimensionPixelSize(R.dimen.quiz_progress_dot_stroke_size));

        dotFillPaint = new Paint();
        dotFillPaint.setAntiAlias(true);
        dotFillPaint.setStyle(Paint.Style.FILL);
        dotFillPaint.setColor(dotFillColor);

        dotFillValidatedPaint = new Paint();
        dotFillValidatedPaint.setAntiAlias(true);
        dotFillValidatedPaint.setStyle(Paint.Style.FILL);
        dotFillValidatedPaint.setColor(dotFillValidateColor);

        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);

        setClipChildren(false);
        setClipToPadding(false);
        // The minimum width leaves room for half a cursor, an avatar and half the cursor layout
        // height.
        setMinimumWidth(cursorWidth / 2 + avatarWidth + halfCursorLayoutHeight);
    }

    private void drawTarget(Canvas canvas, int row, int y) {
        if (row != stepsCount) {
            return;
        }
        // The bounds are computed once per configure, which resets them to null, and are used to
        // place the target image by margins at the top row.
        if (targetBounds == null) {
            targetBounds = new RectF();
            // The result is a destinationSize square centred on (midX, y); since midX is half that
            // size, its left margin comes out as 0.
            int size = destinationSize / 2;
            targetBounds.set(midX - size, y - size, midX + size, y + size);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) targetImageView.getLayoutParams();
            params.leftMargin = (int) targetBounds.left;
            params.topMargin = (int) targetBounds.top;
            targetImageView.setLayoutParams(params);
        }
        if (DEBUG) {
            canvas.drawCircle(midX, y, destinationSize / 2, dotStrokePaint);
        }
    }

    private void drawConnector(Canvas canvas, int yFrom, int yTo) {
        // The line stops one dot radius short of each centre, so it meets the circle edges rather
        // than crossing the dots.
        canvas.drawLine(midX, yFrom + dotUnckeckedSize, midX, yTo - dotUnckeckedSize, linePaint);
    }

    private void drawDot(Canvas canvas, int row, int y) {
        // Rows below the user's step are filled as validated; for example, step 2 fills rows 0 and
        // 1.
        canvas.drawCircle(midX, y, dotUnckeckedSize, (row < currentUserStep) ? dotFillValidatedPaint : dotFillPaint);
        canvas.drawCircle(midX, y, dotUnckeckedSize, dotStrokePaint);
    }

    private void drawDebugBounds(Canvas canvas, int row, int y) {
        if (row == 0 || row == stepsCount) {
            canvas.drawRect(midX - halfCursorLayoutHeight, y - halfCursorLayoutHeight, midX + halfCursorLayoutHeight, y + halfCursorLayoutHeight, dotStrokePaint);
        }
    }

    private int getYForStep(int step) {
        // For example, with stepsCount 4 and stepHeight 100, step 1 gives 300 and step 4 gives 0.
        // onDraw places the matching dot at this value plus halfCursorLayoutHeight.
        return (stepsCount - step) * stepHeight;
    }

    public void setCurrentUserStep(int step, boolean animated) {
        // Once a cursor has reached the target, updates are ignored until resetCursors clears the
        // flag.
        if (isFinished) {
            return;
        }

        currentUserStep = step;

        // The step is clamped to the range 0 to stepsCount; with stepsCount 5, a step of 7 becomes
        // 5 and -1 becomes 0.
        if (currentUserStep > stepsCount) {
            currentUserStep = stepsCount;
        }
        if (currentUserStep < 0) {
            currentUserStep = 0;
        }

        animateStep(userCursor, currentUserStep, animated);

        // Redrawing updates which dots show the validated fill.
        invalidate();
    }

    public void setCurrentOpponentStep(final int step, boolean animated) {
        if (isFinished) {
            return;
        }
        // Outside a duel no opponent cursor exists, so the update is dropped.
        if (!isDuel) {
            return;
        }

        currentOpponentStep = step;

        if (currentOpponentStep > stepsCount) {
            currentOpponentStep = stepsCount;
        }
        if (currentOpponentStep < 0) {
            currentOpponentStep = 0;
        }

        animateStep(opponentCursor, currentOpponentStep, animated);

        invalidate();
    }

    private void animateStep(final QuizTimelineCursorView cursor, final int step, boolean animated) {
        // The cursor moves in 300 ms with deceleration, or instantly when not animated.
        cursor.animate().
                translationY(getYForStep(step)).
                setDuration(animated ? 300 : 0).
                setInterpolator(new DecelerateInterpolator()).
                withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        animateWin(cursor, step);
                        // Duel cursors start invisible, so they first appear once their first move
                        // ends.
                        cursor.setVisibility(VISIBLE);
                    }
                }).
                start();
    }

    private void animateWin(QuizTimelineCursorView cursor, int step) {
        // Only the final step counts as a win. It sets isFinished, which blocks both setters, and
        // then sends the cursor to translation -600 in 180 ms.
        if (step == stepsCount) {
            isFinished = true;
            cursor.animate().
                    translationY(-600).
                    setDuration(180).
                    start();
        }
    }

    public int getCurrentUserStep() {
        return currentUserStep;
    }

    public int getCurrentOpponentStep() {
        return currentOpponentStep;
    }

    public void configureForSinglePlayer(AssetsManager assetsManager, int stepsCount, String cursor, String target) {
        // Single player passes no avatars, no opponent cursor and no learner JSON.
        configure(assetsManager, false, stepsCount, cursor, null, null, null, target, null);
    }

    public void configureForDuel(AssetsManager assetsManager, int stepsCount, String cursorFile1, String avatar1, String cursorFile2, String avatar2, String targetFile, JSONObject otherLearnerData) {
        configure(assetsManager, true, stepsCount, cursorFile1, avatar1, cursorFile2, avatar2, targetFile, otherLearnerData);
    }

    private void configure(AssetsManager assetsManager, boolean isDuel, int stepsCount, String cursorUser, String avatarUser, String cursorOpponent, String avatarOpponent, String target, JSONObject otherLearnerData) {
        this.isDuel = isDuel;
        this.stepsCount = stepsCount;

        // Clearing the old target and cursors keeps a second configure from stacking views.
        removeAllViews();

        // Setting targetBounds to null makes the next draw reposition the new target image.
        targetBounds = null;
        targetImageView = new ImageView(getContext());
        LayoutParams params = new LayoutParams(destinationSize, destinationSize);
        addView(targetImageView, params);
        targetImageView.setImageDrawable(assetsManager.imageForFile(target));

        userCursor = new QuizTimelineCursorView(getContext());
        userCursor.configure(assetsManager, false, isDuel, avatarUser, cursorUser, null);

        if (isDuel) {
            opponentCursor = new QuizTimelineCursorView(getContext());
            opponentCursor.configure(assetsManager, true, isDuel, avatarOpponent, cursorOpponent, otherLearnerData);
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // This margin centres the cursor width on midX; for example, destinationSize 80 and
            // cursorWidth 20 give 30.
            params.leftMargin = (int) (((float) destinationSize / 2f) - ((float) cursorWidth / 2f));
            addView(opponentCursor, params);
            // Both cursors share the same params. The user cursor is added last, so it draws above
            // the opponent's.
            addView( userCursor, params);

            userCursor.setVisibility(INVISIBLE);
            opponentCursor.setVisibility(INVISIBLE);

            setMinimumWidth(cursorWidth / 2 + avatarWidth + destinationSize / 2);

        } else {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            addView(userCursor, params);

            setMinimumWidth(destinationSize);
        }

        midX = (float)destinationSize / 2f;

        invalidate();
    }

    public void resetCursors() {
        // The flag must be cleared first, or both setters would return early and the cursors would
        // stay where they are.
        isFinished = false;
        if (isDuel) {
            setCurrentOpponentStep(0, false);
        }
        setCurrentUserStep(0, false);
    }

}
