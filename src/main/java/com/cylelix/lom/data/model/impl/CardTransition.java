/*
 * Transition card entity whose block list is replaced on each configuration; every new block then
 * receives the card's background.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractCardTransition;
import com.cylelix.lom.data.model.realm.RealmCard;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

public class CardTransition extends AbstractCardTransition
{
    public CardTransition(RealmCard object)
    {
        super(object);
    }

    /**
     * @inheritDoc
     */
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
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
        List blocks = (List) blocksMap.get("data");
        setBlocks(insertBlocks(blocks, realm));

        // Background sharing: attach card background to each block
        for (Block block : getBlocks())
        {
            // Runs after setBlocks, so each block just inserted from the map gets the card's
            // current background.
            block.setBackground(getBackground());
        }
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }

}
