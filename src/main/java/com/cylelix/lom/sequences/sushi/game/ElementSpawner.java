/*
 * Holds the queue of items to sort and the category receivers for one round, and feeds items onto
 * the stage one at a time on a fixed interval. load builds both lists from the categories. spawn
 * adds the Receiver actors, shuffles the queue and starts a self-reposting Android Handler loop.
 * stop ends that loop and fades out any SortableElement still on stage. Each Handler tick hops
 * onto the libGDX render thread through postRunnable before touching the queue or the stage.
 * queueElement lets elements that leave the screen return to the end of the queue.
 */
package com.cylelix.lom.sequences.sushi.game;

import android.os.Handler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.impl.SequenceSushiGameCategory;
import com.cylelix.lom.data.model.impl.SequenceSushiGameCategoryItem;
import com.cylelix.lom.utils.configuration.ConfigurationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ElementSpawner {

    private SushiGame sushiGame;
    private LinkedList<ItemModel> elements;
    private List<CategoryModel> receivers;
    /**
     * This default is replaced by the configured value in the constructor.
     */
    private long intervalBetweenElements = 3000; //in milliseconds
    /**
     * Written by spawn and stop, and read inside the runnable that runs on the render thread;
     * volatile makes those writes visible across threads.
     */
    private volatile boolean spawning;

    /**
     * Static, so it is shared by every spawner; a no-argument Handler binds to the Looper of the
     * thread that first loads this class.
     */
    private static Handler handler = new Handler();
    private static final String IMAGE_TYPE = "image";

    /**
     * The runnable reposts itself after every tick whether or not an item was spawned. The loop
     * therefore keeps running with an empty queue, and items requeued later are picked up on a
     * later tick.
     */
    private Runnable spawnItemRunnable = new Runnable() {
        @Override
        public void run() {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // Checked on the render thread, so a tick already handed over before stop
                    // neither adds an element nor reschedules.
                    if (!spawning) {
                        return;
                    }

                    if (elements != null && !elements.isEmpty()) {

                        final ItemModel item = elements.pollFirst();
                        sushiGame.getStage().addActor(new SortableElement(item, sushiGame));
                        LogUtils.d(SushiGame.TAG, "Added element: " + item.getElementValue());
                    }
                    handler.postDelayed(spawnItemRunnable, intervalBetweenElements);
                }
            });
        }
    };

    public ElementSpawner(SushiGame game) {
        sushiGame = game;
        elements = new LinkedList<ItemModel>();
        receivers = new ArrayList<CategoryModel>();
        // The configured interval is in seconds; e.g. 2.5 becomes 2500 ms.
        intervalBetweenElements = (long) (ValuesUtils.floatFromObject(ConfigurationManager.get().getGames().getSushiGame().getInterval()) * 1000);
    }


    /**
     * Receivers are created only for exactly two or three categories; any other count leaves them
     * empty but still queues every item. The x anchors are fractions of stage width.
     */
    public void load(List<SequenceSushiGameCategory> categories) {
        receivers.clear();
        elements.clear();
        if (categories.size() == 2) {
            receivers.add(new CategoryModel(categories.get(0), 0.25f));
            receivers.add(new CategoryModel(categories.get(1), 0.75f));
        } else if (categories.size() == 3) {
            receivers.add(new CategoryModel(categories.get(0), 0.2f));
            receivers.add(new CategoryModel(categories.get(1), 0.5f));
            receivers.add(new CategoryModel(categories.get(2), 0.8f));
        }

        for (SequenceSushiGameCategory category : categories) {
            for (SequenceSushiGameCategoryItem item : category.getItems()) {
                // The item's display value is looked up in its value map under the key equal to
                // its type.
                String itemValue = ValuesUtils.stringFromObject(((ArchivableMap) item.getValue()).get(item.getType()));
                if (item.getType().equals(IMAGE_TYPE)) {
                    // push inserts at the head, so the queue is in reverse order until spawn
                    // shuffles it.
                    elements.push(new ItemModel(category.getUid(), item.getUid(), itemValue, ElementType.IMAGE));
                } else {
                    elements.push(new ItemModel(category.getUid(), item.getUid(), itemValue, ElementType.TEXT));
                }
            }
        }
    }

    /**
     * Call after load. The count is taken before any element leaves the queue, so it equals the
     * number of loaded items.
     */
    public void spawn() {
        sushiGame.setElementsCount(elements.size());

        LogUtils.d(SushiGame.TAG, "Starting spawning elements ...");
        for (CategoryModel receiver : receivers) {
            sushiGame.getStage().addActor(new Receiver(receiver, sushiGame));
        }

        Collections.shuffle(elements);
        spawning = true;
        // post runs the first tick at once; each later tick waits intervalBetweenElements.
        handler.post(spawnItemRunnable);
    }

    public void stop() {
        spawning = false;
        // removeCallbacks drops a pending delayed tick; a tick already passed to the render thread
        // is stopped by the spawning check.
        handler.removeCallbacks(spawnItemRunnable);
        for (Actor actor : sushiGame.getStage().getActors()) {
            if (actor instanceof SortableElement) {
                // Removal is queued as an action, so the stage's actor array is not modified
                // during this loop.
                actor.addAction(Actions.removeActor());
            }
        }

        LogUtils.d(SushiGame.TAG, "Stopped spawning elements");
    }

    public void queueElement(ItemModel itemModel) {
        if(this.elements != null){
            // Appending to the tail brings a missed item back only after all the items still
            // waiting.
            this.elements.addLast(itemModel);
        }
    }
}
