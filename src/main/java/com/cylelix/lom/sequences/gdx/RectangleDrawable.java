/*
 * A scene2d drawable that paints a filled rectangle with a solid border through a ShapeRenderer,
 * pausing the caller's Batch while it draws. Border and fill colors are multiplied by a mutable
 * alpha Color, so animating that Color fades the whole shape.
 */
package com.cylelix.lom.sequences.gdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public class RectangleDrawable extends BaseDrawable {
    private static final float DEFAULT_PADDING = 10f;
    private static final float STROKE_WIDTH = 3f;

    /**
     * A static scratch color shared by all instances, so draw allocates nothing.
     */
    private static final Color tmpColor = new Color();

    
    private final ShapeRenderer sr = new ShapeRenderer();
    private final Color borderColor;
    private final Color backgroundColor;
    private Color alpha;

    public RectangleDrawable(Color borderColor, Color backgroundColor) {
        super();
        this.borderColor = borderColor;
        this.backgroundColor = backgroundColor;
        this.alpha = new Color(1, 1, 1, 1);

        setLeftWidth((int) DEFAULT_PADDING);
        setRightWidth((int) DEFAULT_PADDING);
        setTopHeight((int) (DEFAULT_PADDING / 2));
        setBottomHeight((int) (DEFAULT_PADDING / 2));
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        // The batch is ended before the ShapeRenderer draws and restarted at the end, since the
        // two cannot draw at once; copying the projection puts the shapes in the batch's
        // coordinates.
        batch.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        sr.setProjectionMatrix(batch.getProjectionMatrix());
        tmpColor.set(borderColor).mul(alpha);
        sr.begin(ShapeRenderer.ShapeType.Filled);
        sr.setColor(tmpColor);

        sr.rect(x,y,width,height);
        sr.end();

        tmpColor.set(backgroundColor).mul(alpha);
        sr.begin(ShapeRenderer.ShapeType.Filled);
        sr.setColor(tmpColor);
        // The fill is inset by STROKE_WIDTH on every side, leaving a 3-unit frame: a 100×40
        // rectangle at (0,0) gets a fill at (3,3) sized 94×34.
        sr.rect(x + STROKE_WIDTH,y + STROKE_WIDTH,width - STROKE_WIDTH*2,height - STROKE_WIDTH*2);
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
