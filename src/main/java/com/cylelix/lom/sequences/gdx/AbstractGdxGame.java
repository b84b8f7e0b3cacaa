/*
 * Base libGDX application listener that owns a scene2d Stage and a texture cache for its
 * subclasses. create builds the stage on a density-scaled ScreenViewport and routes input to it,
 * resize keeps that viewport in step with the surface, and render clears to white, then advances
 * and draws the stage each frame. getTextureRegion loads images through assetsManager on first
 * request, keeps each created Texture in a list and each region in a name-keyed map, and dispose
 * releases those textures.
 */
package com.cylelix.lom.sequences.gdx;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class AbstractGdxGame implements ApplicationListener {
    
    private static final String TAG = "AbstractGdxGame";
    
    private static final float BASE_DPI = 160;
    private static final float IPHONE_5_DPI = 326;

    protected Stage stage;
    protected BitmapFont font;
    protected AssetsManager assetsManager;
    private Map<String, TextureRegion> texturesRegions = new HashMap<>();
    private List<Texture> textures = new LinkedList<>();
    /**
     * A Handler built without a Looper argument binds to the Looper of the thread that constructs
     * the game, and runOnUiThread posts there.
     */
    protected final Handler mainHandler = new Handler();

    protected AbstractGdxGame() {
        super();
    }

    @Override
    public void create() {
        ScreenViewport viewport = new ScreenViewport();
        // World units per screen pixel, so the stage is screen pixels times this value wide. At
        // density 2: 326 / (2 × 160) ≈ 1.019, so a 1080 px screen is about 1100 units wide;
        // tablets halve it to about 0.51, a smaller world that draws everything twice as large.
        float unitsPerPixel = IPHONE_5_DPI / (Gdx.graphics.getDensity() * BASE_DPI);
        viewport.setUnitsPerPixel(StyleManager.isTablet() ? unitsPerPixel / 2 : unitsPerPixel);
        stage = new Stage(viewport);
        // The stage becomes the input processor, so its actors receive touch and key events.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void resize(int width, int height) {
        if (stage != null) {
            stage.getViewport().update(width, height);
        }
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // stage is used without a null check, so render relies on create having run; act runs
        // before draw so this frame's actions apply before drawing.
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void pause() {
        LogUtils.d(TAG,"pause");
    }

    @Override
    public void resume() {
        LogUtils.d(TAG,"resume");
    }

    @Override
    public void dispose() {
        // Releases every Texture that getTextureRegion created.
        for (Texture texture : textures) {
            texture.dispose();
        }
    }
    
    /**
     * Returns the cached region, or loads it once: the image is decoded only for its pixel size,
     * the file becomes an RGBA8888 texture without mipmaps, and a region of that size from the
     * texture's origin is cached. Returns null for a null or empty name, when assetsManager gives
     * no file handle (nothing is cached, so a later call retries), or on any exception, which goes
     * to error tracking.
     */
    public TextureRegion getTextureRegion(String resourceName) {
        if (TextUtils.isEmpty(resourceName)) return null;
        try {
            TextureRegion textureRegion = texturesRegions.get(resourceName);
            if (textureRegion == null) {
                BitmapFactory.Options dimensions = new BitmapFactory.Options();
                // A bounds-only decode reads width and height without allocating a bitmap.
                dimensions.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(assetsManager.inputStreamForFile(resourceName), null, dimensions);
                int width = dimensions.outWidth;
                int height = dimensions.outHeight;
                if (assetsManager.fileHandleForFile(resourceName) != null) {
                    textures.add(new Texture(assetsManager.fileHandleForFile(resourceName), Pixmap.Format.RGBA8888, false));
                    Texture texture = textures.get(textures.size()-1);
                    textureRegion = new TextureRegion(texture, width, height);
                    texturesRegions.put(resourceName, textureRegion);
                }
            }
            return textureRegion;
        }
        catch (Exception exception) {
            EventsTrackingManager.trackError("Error while reading game image (probably wrong format)", exception);
            return null;
        }
    }

    /**
     * Falls back to defaultResourceName whenever the first lookup yields null, and can still
     * return null if the default fails too.
     */
    public TextureRegion getTextureRegionOrDefault(String resourceName, String defaultResourceName) {
        TextureRegion textureRegion = getTextureRegion(resourceName);
        if (textureRegion == null) {
            textureRegion = getTextureRegion(defaultResourceName);
        }
        return textureRegion;
    }
    
    public void runOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public BitmapFont getFont() {
        return font;
    }

    public Stage getStage() {
        return stage;
    }

    /**
     * Both sizes are in viewport world units, not pixels, and need create to have run.
     */
    public float getStageHeight() {
        return stage.getHeight();
    }

    public float getStageWidth() {
        return stage.getWidth();
    }
}
