/*
 * Info card entity whose single block list is replaced on each configuration. Old blocks are
 * deleted, then the "data" list under the mapped "blocks" relationship is inserted with a banner.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractCardInfo;
import com.cylelix.lom.data.model.realm.RealmCard;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

public class CardInfo extends AbstractCardInfo
{
    public CardInfo(RealmCard object)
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
        // Expects the relationship entry to be present; without it blocksMap is null and the next
        // get throws.
        Map blocksMap = (Map) map.get(relationshipsMapping("blocks"));
        List blocks = (List)blocksMap.get("data");
        setBlocks(insertBlocksWithBanner(blocks, map, realm));
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
}
