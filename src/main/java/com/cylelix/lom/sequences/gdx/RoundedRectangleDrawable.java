/*
 * The rounded-corner counterpart of the rectangle drawable: it fills a rounded shape in the border
 * color, then a smaller one in the background color, leaving a STROKE_WIDTH outline. Each shape is
 * four quarter-circle arcs, four edge strips and a centre rectangle, with colors multiplied by the
 * mutable alpha Color.
 */
package com.cylelix.lom.sequences.gdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public class RoundedRectangleDrawable extends BaseDrawable {
    private final float radius;
    private static final float PADDING = 10f;
    private static final float STROKE_WIDTH = 2f;

    private static final Color tmpColor = new Color();

    private final ShapeRenderer sr = new ShapeRenderer();
    private final Color borderColor;
    private final Color backgroundColor;
    private Color alpha;

    public RoundedRectangleDrawable(Color borderColor, Color backgroundColor, float radius) {
        super();
        this.borderColor = borderColor;
        this.backgroundColor = backgroundColor;
        this.alpha = new Color(1, 1, 1, 1);
        this.radius = radius;

        setLeftWidth((int) PADDING);
        setRightWidth((int) PADDING);
        setTopHeight((int) (PADDING / 2));
        setBottomHeight((int) (PADDING / 2));
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        // The batch is suspended around both ShapeRenderer passes, as in the plain rectangle
        // drawable.
        batch.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        sr.setProjectionMatrix(batch.getProjectionMatrix());
        tmpColor.set(borderColor).mul(alpha);
        sr.begin(ShapeRenderer.ShapeType.Filled);
        sr.setColor(tmpColor);

        // Each arc spans 90 degrees from its start angle, centred radius in from a corner: 270
        // covers bottom-right, 0 top-right, 90 top-left, 180 bottom-left.
        sr.arc(x + width - radius, y + radius, radius, 270, 90);
        sr.arc(x + width - radius, y + height - radius, radius, 0, 90);
        sr.arc(x + radius, y + height - radius, radius, 90, 90);
        sr.arc(x + radius, y + radius, radius, 180, 90);

        // Edge strips fill between the arcs: with width 100, height 40 and radius 10 at (0,0), the
        // left strip spans x 0–10, y 10–30. Sizes go negative when width or height is under twice
        // the radius.
        sr.rect(x, y + radius, radius, height - radius * 2);
        sr.rect(x + width - radius, y + radius, radius, height - radius * 2);
        sr.rect(x + radius, y + height - radius, width - radius * 2, radius);
        sr.rect(x + radius, y, width - radius * 2, radius);

        sr.rect(x + radius,y + radius,width - radius * 2,height - radius * 2);
        sr.end();


        tmpColor.set(backgroundColor).mul(alpha);
        sr.begin(ShapeRenderer.ShapeType.Filled);
        sr.setColor(tmpColor);

        // The arc centres stay the same with radius reduced by STROKE_WIDTH, so the corners keep a
        // 2-unit border.
        sr.arc(x + width - radius, y + radius, radius - STROKE_WIDTH, 270, 90);
        sr.arc(x + width - radius, y + height - radius, radius - STROKE_WIDTH, 0, 90);
        sr.arc(x + radius, y + height - radius, radius - STROKE_WIDTH, 90, 90);
        sr.arc(x + radius, y + radius, radius - STROKE_WIDTH, 180, 90);

        // Strips are narrowed by STROKE_WIDTH on their outer side: in the example the left one
        // spans x 2–10 and the top one y 30–38.
        sr.rect(x + STROKE_WIDTH, y + radius, radius - STROKE_WIDTH, height - radius * 2);
        sr.rect(x + width - radius, y + radius, radius - STROKE_WIDTH, height - radius * 2);
        sr.rect(x + radius, y + height - radius, width - radius * 2, radius - STROKE_WIDTH);
        sr.rect(x + radius, y + STROKE_WIDTH, width - radius * 2, radius - STROKE_WIDTH);

        sr.rect(x + radius,y + radius,width - radius * 2,height - radius * 2);
        sr.end();

        batch.begin();
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public Color getAlpha() {
        return alpha;
    }
}
