/*
 * Helpers that play the libGDX sequence games through their scene2d stage. Actors are read and
 * touched on the game's frame thread: onFrameThread posts a query there and blocks the test until
 * it has run, and tap repeats its search through it until some actor can be touched. Positions go
 * from an actor's local coordinates to stage coordinates and then to the screen coordinates that
 * Stage's touch methods take. session finds the Realm session stored for a sequence.
 */
package com.cylelix.lom.sequences;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.data.realm.RealmManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.function.Predicate;

/** Plays the libGDX games as a finger would, on the frame thread of their no-GL host. */
final class GameDriver {

    private GameDriver() {
    }

    /** Taps the introduction's start button over the game. */
    static void startFromIntroduction(View root) {
        // The start button may appear only after the introduction is laid out, so the search is
        // retried until a visible button exists.
        StartDriver.waitFor(() -> findButton(root)).performClick();
    }

    private static Button findButton(View view) {
        // isShown is true only when the view and all its ancestors are visible, so hidden buttons
        // are skipped.
        if (view instanceof Button && view.isShown()) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the query on the frame thread and answers its result. */
    static <T> T onFrameThread(Function<Void, T> query) {
        CompletableFuture<T> result = new CompletableFuture<>();
        // The query runs in a later frame on the game's thread, and any throwable is stored in the
        // future rather than lost on that thread.
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(query.apply(null));
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        // The probe answers the future only once it is done; join then returns the result, or
        // throws the query's failure wrapped in a CompletionException.
        return StartDriver.waitFor(() -> result.isDone() ? result : null).join();
    }

    /** Waits for an actor of the stage matching the test, then touches it down and up at its centre. */
    static <T extends Actor> T tap(Stage stage, Class<T> type, Predicate<T> test) {
        // The whole search runs on the frame thread and is retried until it finds an actor.
        // Touching happens during the search, so a candidate whose centre lies off the stage is
        // skipped and the next one is tried.
        T actor = StartDriver.waitFor(() -> onFrameThread(v -> {
            for (Actor candidate : all(stage.getRoot())) {
                if (type.isInstance(candidate) && test.test(type.cast(candidate)) && candidate.getStage() != null && touch(stage, candidate)) {
                    return type.cast(candidate);
                }
            }
            return null;
        }));
        return actor;
    }

    /** Touches the actor (or its last child when it has no size of its own) if it is on the stage. */
    static boolean touch(Stage stage, Actor actor) {
        // A group of width 0 is touched through its last child, which peek answers, so the tap
        // lands at that child's centre.
        Actor target = actor.getWidth() == 0 && actor instanceof Group ? ((Group) actor).getChildren().peek() : actor;
        Vector2 point = target.localToStageCoordinates(new Vector2(target.getWidth() / 2, target.getHeight() / 2));
        // A centre outside the stage, for example x = -5 or x equal to the stage width, means no
        // touch is sent and false is answered.
        if (point.x < 0 || point.y < 0 || point.x >= stage.getWidth() || point.y >= stage.getHeight()) return false;
        // Stage coordinates have y pointing up and screen coordinates have y pointing down; the
        // conversion writes its result into point itself.
        stage.stageToScreenCoordinates(point);
        // Pointer 0 with the left button stands for a single finger, and down then up at the same
        // point makes a tap.
        stage.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        stage.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        return true;
    }

    /** Touches the actor at the local point, drags the finger to the stage point and lifts it there. */
    static void drag(Stage stage, Actor actor, float localX, float localY, float stageX, float stageY) {
        Vector2 from = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(localX, localY)));
        Vector2 to = stage.stageToScreenCoordinates(new Vector2(stageX, stageY));
        stage.touchDown((int) from.x, (int) from.y, 0, Input.Buttons.LEFT);
        // The finger jumps to the target in one drag event, with no positions in between.
        stage.touchDragged((int) to.x, (int) to.y, 0);
        stage.touchUp((int) to.x, (int) to.y, 0, Input.Buttons.LEFT);
    }

    /**
     * Lists the tree depth-first, each group before its own children, so tap can search the whole
     * stage.
     */
    static List<Actor> all(Group group) {
        List<Actor> actors = new ArrayList<>();
        for (Actor child : group.getChildren()) {
            actors.add(child);
            if (child instanceof Group) actors.addAll(all((Group) child));
        }
        return actors;
    }

    /** The stored session of the sequence, once there is one. */
    static Session session(String sequenceUid) {
        return StartDriver.waitFor(() -> {
            // Polls the stored sessions until one has the sequence's uid as its activity id.
            for (Session session : Session.allSessions(RealmManager.getDefaultRealm())) {
                if (sequenceUid.equals(session.getActivityId())) return session;
            }
            return null;
        });
    }
}
