/*
 * Maps a multiple-choice answer to and from plain maps and rebuilds its ordered list of Block
 * children each time it is configured. willConfigureWithMap deletes the current blocks, and
 * didConfigureWithMap then replaces the data list with blocks freshly inserted from the map's data
 * relationship. The two hooks must run in that order, or stale blocks would remain next to the new
 * ones.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractSequenceMultipleChoiceAnswer;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SequenceMultipleChoiceAnswer extends AbstractSequenceMultipleChoiceAnswer {

    public SequenceMultipleChoiceAnswer(RealmSequenceMultipleChoiceAnswer realmObject) {
        super(realmObject);
    }

    // region EntityMapping
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {

        // Existing blocks are deleted before reconfiguration, so the new list does not sit beside
        // orphaned ones.
        for (Block block : getData()) {
            block.delete();
        }

        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        setData(insertBlocks((List<Map<String, Object>>) map.get(relationshipsMapping("data")), realm));
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
    // endregion

    // region Blocks
    public List<Block> insertBlocks(List<Map<String, Object>> blocks, Realm realm) {

        // A null input list gives null rather than an empty list.
        if (blocks == null) {
            return null;
        }

        List<Block> result = new ArrayList<>(blocks.size());
        int index = 0;
        for (Map<String, Object> map : blocks) {
            final Block element = (Block) EntitiesFactory.insertNewEntity("Block", realm);
            element.configureWithMap(map, realm);
            // Each block takes its list index as its position, so three maps give positions 0, 1
            // and 2 in input order.
            element.setPosition(index);
            result.add(element);
            index++;
        }
        return result;
    }
    // endregion
}
