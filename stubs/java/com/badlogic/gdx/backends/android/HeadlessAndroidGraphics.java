// Stand-in for the GL surface of libGDX's Android backend (gdx-backend-android) where the host has no GL (Robolectric).
package com.badlogic.gdx.backends.android;

import android.util.DisplayMetrics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy;
import com.badlogic.gdx.backends.headless.HeadlessNativesLoader;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The games' graphics where the host has no GL (under Robolectric), in place of AndroidGraphics'
 * GL surface: a thread runs the frames that the surface's renderer would (onDrawFrame: the posted
 * runnables, the input, the listener's render, pause and dispose), with the libGDX natives that
 * the headless backend loads (gdx-platform natives-desktop) and a GL that draws nothing, as the
 * headless backend has none.
 */
class HeadlessAndroidGraphics extends AndroidGraphics {

    private static final long FRAME_MILLISECONDS = 1000 / 60;

    private Thread loop;
    private volatile boolean stopped;

    HeadlessAndroidGraphics(AndroidApplicationBase application, AndroidApplicationConfiguration config) {
        super(application, config, new FillResolutionStrategy());
        HeadlessNativesLoader.load();
        gl20 = noGL();
    }

    /** A surface view with no GL thread: the events queued for it run on the frame thread. */
    @Override
    protected GLSurfaceView20 createGLSurfaceView(AndroidApplicationBase application, ResolutionStrategy resolutionStrategy) {
        return new NoGLSurfaceView(application, resolutionStrategy);
    }

    /** Starts the frames once: creates the game at the display's size, then renders 60 times a second. */
    synchronized void start() {
        if (loop != null) return;
        loop = new Thread(() -> {
            Gdx.gl = Gdx.gl20 = gl20;
            DisplayMetrics metrics = app.getContext().getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
            updatePpi();
            app.getApplicationListener().create();
            created = true;
            synchronized (synch) {
                running = true;
            }
            app.getApplicationListener().resize(width, height);
            Queue<Runnable> events = ((NoGLSurfaceView) view).events;
            while (!stopped) {
                for (Runnable event = events.poll(); event != null; event = events.poll()) event.run();
                onDrawFrame(null);
                try {
                    Thread.sleep(FRAME_MILLISECONDS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "gdx-frames");
        loop.setDaemon(true);
        loop.start();
    }

    @Override
    void pause() {
        if (loop != null) super.pause();
    }

    @Override
    void destroy() {
        if (loop != null) super.destroy();
        stopped = true;
    }

    /** Answers as a GL whose shaders compile and whose objects get ids, drawing nothing. */
    private static GL20 noGL() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int parameter = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, parameter == GL20.GL_COMPILE_STATUS || parameter == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            }
            Class<?> type = method.getReturnType();
            // Every glCreate or glGen call that returns an int gives 1, so all shaders, programs,
            // textures and buffers share one id, where a real GL gives each object its own.
            if (type == int.class) return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
            if (type == boolean.class) return false;
            if (type == float.class) return 0f;
            if (type == String.class) return "";
            return null;
        });
    }

    private static class NoGLSurfaceView extends GLSurfaceView20 {

        final Queue<Runnable> events = new ConcurrentLinkedQueue<>();

        NoGLSurfaceView(AndroidApplicationBase application, ResolutionStrategy resolutionStrategy) {
            super(application.getContext(), resolutionStrategy);
        }

        @Override
        public void queueEvent(Runnable event) {
            events.add(event);
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void requestRender() {
        }

        @Override
        public void setRenderMode(int renderMode) {
        }
    }
}
