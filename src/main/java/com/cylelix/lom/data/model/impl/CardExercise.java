/*
 * Exercise card entity. Reconfiguring it deletes its current blocks and rebuilds them with a
 * banner from the map's "blocks" relationship. Its to-be-done flag drives the training agenda.
 * Cancelling or completing an exercise clears the flag and has TrainingPathUtils refresh the
 * agenda for the card's training and sequence. Completing it also reports the card to
 * ActivitiesTracker.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.ActivitiesTracker;
import com.cylelix.lom.data.model.definition.AbstractCardExercise;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.utils.trainingPath.TrainingPathUtils;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

public class CardExercise extends AbstractCardExercise
{
    public CardExercise(RealmCard object)
    {
        super(object);
    }

    /**
     * @inheritDoc
     */
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        // Old blocks are deleted before the superclass configures, so blocks from a previous
        // configuration do not remain beside the new list.
        for (Block block : getBlocks())
        {
            block.delete();
        }
        return super.willConfigureWithMap(map, realm);
    }

    /**
     * @inheritDoc
     */
    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        super.didConfigureWithMap(map, realm);
        Map blocksMap = (Map) map.get(relationshipsMapping("blocks"));
        List blocks = (List)blocksMap.get("data");
        setBlocks(insertBlocksWithBanner(blocks, map, realm));
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }

    public void cancelExercise() {
        // Returns early when the flag is already false, so the agenda is refreshed only on a real
        // change.
        if (!isToBeDone()) return;
        setToBeDone(false);

        TrainingPathUtils.refreshTrainingAgendaByCompletingSequence(getTraining(), getSequence());
    }

    public void markExerciseAsToBeDone() {
        setToBeDone(true);
    }

    public void markExerciseAsDone() {

        if (!isToBeDone()) return;

        // The flag change and the agenda refresh happen in one transaction on the default realm,
        // and tracking is reported only after the commit.
        Realm realm = RealmManager.getDefaultRealm();

        realm.beginTransaction();

        setToBeDone(false);

        TrainingPathUtils.refreshTrainingAgendaByCompletingSequence(getTraining(), getSequence());

        realm.commitTransaction();

        ActivitiesTracker.INSTANCE.exerciseCompleted(this);
    }

    @Override
    public void reset() {
        super.reset();

        setToBeDone(false);
    }
}
