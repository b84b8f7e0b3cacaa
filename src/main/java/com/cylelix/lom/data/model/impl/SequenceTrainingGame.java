/*
 * Keeps a training-game sequence's ordered result entries in step with its configuration map, and
 * derives its scoring totals. During configuration, didConfigureWithMap deletes the existing
 * results and rebuilds them from the map in list order. finalizeConfiguration then sums the
 * maximum points of the cards and resets a non-negative quit threshold. Later, resultForScore
 * picks a stored result for a score, and migrateDefaultAssets rewrites legacy image paths on those
 * results.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractSequenceTrainingGame;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmSequence;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SequenceTrainingGame extends AbstractSequenceTrainingGame
{

    public SequenceTrainingGame(RealmSequence realmObject)
    {
        super(realmObject);
    }

    // Configuration

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        return super.willConfigureWithMap(map, realm);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        super.didConfigureWithMap(map, realm);
        //deleting current results
        for (TrainingGameResult result : getResults())
        {
            result.delete();
        }
        List<Map> results = (List<Map>) map.get(relationshipsMapping("results"));
        // A map without a results list leaves the game with no results, because the deletion above
        // has already run.
        if (results == null)
        {
            return;
        }
        int position = 0;
        for (Map resultMap : results)
        {
            TrainingGameResult result = (TrainingGameResult)EntitiesFactory.insertNewEntity("TrainingGameResult", realm);
            result.configureWithMap(resultMap, realm);
            // Position is the index in the incoming list; for example, the third result map gets
            // position 2.
            result.setPosition(position);
            result.setSequenceTrainingGame(this);
            position++;
        }
        super.didConfigureWithMap(map, realm);
    }

    @Override
    public void finalizeConfiguration(Realm realm)
    {
        super.finalizeConfiguration(realm);
        int maxPoints = 0;
        // Every card is cast to CardSituation and its maxPoints are added; for example, cards
        // worth 2, 3 and 5 give 10.
        for (Object card : getCards().list())
        {
            CardSituation cardSituation = (CardSituation) card;
            maxPoints += cardSituation.maxPoints();
        }
        setMaxPoints(maxPoints);
        // Any threshold of 0 or more is replaced with -1, and negative values are kept as they
        // are.
        if (getQuitThreshold() >= 0)
        {
            setQuitThreshold(-1);
        }
    }

    // Migration
    @Override
    public void migrateDefaultAssets()
    {
        super.migrateDefaultAssets();
        // Each key is a legacy image path mapped to its new path; images that are not keys are
        // left unchanged.
        Map<String, String> migrationMap = new HashMap<>();
        migrationMap.put("img/traininggame/green_smiley_final.png", "ui/gameTrainingGame/green_smiley_final.png");
        migrationMap.put("img/traininggame/green_smiley.png", "ui/gameTrainingGame/green_smiley.png");
        migrationMap.put("img/traininggame/red_smiley_final.png", "ui/gameTrainingGame/red_smiley_final.png");
        migrationMap.put("img/traininggame/red_smiley.png", "ui/gameTrainingGame/red_smiley.png");
        migrationMap.put("img/traininggame/yellow_smiley_final.png", "ui/gameTrainingGame/yellow_smiley_final.png");
        migrationMap.put("img/traininggame/yellow_smiley.png", "ui/gameTrainingGame/yellow_smiley.png");

        for (TrainingGameResult result : getResults())
        {
            String newValue = migrationMap.get(result.getImage());
            if (newValue != null)
            {
                result.setImage(newValue);
            }

            newValue = migrationMap.get(result.getResultImage());
            if (newValue != null)
            {
                result.setResultImage(newValue);
            }
        }
    }

    /**
     * Returns the first result, in getResults order, whose matchesUserScore accepts the score, or
     * null when none matches.
     */
    public TrainingGameResult resultForScore(int userScore)
    {
        for (TrainingGameResult result : getResults())
        {
            if (result.matchesUserScore(userScore))
            {
                return result;
            }
        }
        return null;
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map)
    {
    }

}
