/*
 * Situation card entity whose answer blocks and optional comment blocks are replaced on each
 * configuration. maxPoints reads each answer block's value as an ArchivableMap with an optional
 * "points" entry and returns the highest one.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.definition.AbstractCardSituation;
import com.cylelix.lom.data.model.realm.RealmCard;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

public class CardSituation extends AbstractCardSituation
{
    public CardSituation(RealmCard object)
    {
        super(object);
    }

    /**
     * @inheritDoc
     */
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        for (Block block : getBlocksAnswers())
        {
            block.delete();
        }
        for (Block block : getBlocksComment())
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

        Map blocksMap = (Map) map.get(relationshipsMapping("blocksAnswers"));
        List blocks = (List) blocksMap.get("data");
        setBlocksAnswers(insertBlocks(blocks, realm));

        // Comments are optional: without this entry no comment blocks are inserted.
        Map blocksCommentMap = (Map) map.get(relationshipsMapping("blocksComment"));
        if (blocksCommentMap != null) {
            List commentsBlocks = (List) blocksCommentMap.get("data");
            setBlocksComment(insertBlocks(commentsBlocks, realm));
        }
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }

    public int maxPoints() {
        // Starting at Integer.MIN_VALUE lets any score, even a negative one, win. Answers worth 2,
        // 5 and none give 5; if no answer has points, Integer.MIN_VALUE is returned.
        int maxPoints = Integer.MIN_VALUE;

        for (Block answerBlock : getBlocksAnswers()) {
            ArchivableMap value = (ArchivableMap) answerBlock.getValue();
            Integer points = (Integer) value.get("points");

            if (points != null && points > maxPoints) maxPoints = points;
        }

        return maxPoints;
    }
}
