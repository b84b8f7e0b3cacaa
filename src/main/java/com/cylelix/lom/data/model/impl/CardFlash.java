/*
 * Flash card entity whose recto and verso block lists are rebuilt on each configuration. Both
 * sides' blocks are deleted first. Afterwards each side is rebuilt from the "data" list of its
 * relationship entry: the verso as plain blocks, the recto with a banner.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractCardFlash;
import com.cylelix.lom.data.model.realm.RealmCard;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

public class CardFlash extends AbstractCardFlash
{
    public CardFlash(RealmCard object)
    {
        super(object);
    }

    /**
     * @inheritDoc
     */
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        for (Block block : getBlocksRecto())
        {
            block.delete();
        }
        for (Block block : getBlocksVerso())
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

        Map blocksMap = (Map) map.get(relationshipsMapping("blocksVerso"));
        List blocks = (List)blocksMap.get("data");
        // Only the recto goes through insertBlocksWithBanner, so any banner built from the map is
        // added to the front side alone.
        setBlocksVerso(insertBlocks(blocks, realm));

        blocksMap = (Map) map.get(relationshipsMapping("blocksRecto"));
        blocks = (List)blocksMap.get("data");
        setBlocksRecto(insertBlocksWithBanner(blocks, map, realm));
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
}
