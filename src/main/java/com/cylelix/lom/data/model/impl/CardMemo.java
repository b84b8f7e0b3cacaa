/*
 * Memo card entity with recto and verso blocks and links to sequence notions. Configuration
 * rebuilds both block lists, then resolves the map's notion uids into SequenceNotion entities of
 * this card's sequence and training. updateCheckedStatus uses those links to keep each notion's
 * checked-card count in step with the card's checked flag. nextCardMemoForSequence picks the card
 * to show next.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.lom.data.model.definition.AbstractCardMemo;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmCard;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardMemo extends AbstractCardMemo
{
    public CardMemo(RealmCard object)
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
        setBlocksVerso(insertBlocks(blocks, realm));

        blocksMap = (Map) map.get(relationshipsMapping("blocksRecto"));
        blocks = (List)blocksMap.get("data");
        setBlocksRecto(insertBlocksWithBanner(blocks, map, realm));

        // Cast straight to a list of uid strings, unlike the block entries, which wrap their list
        // under "data".
        List relatedSequenceNotionUids = (List) map.get(relationshipsKeyMapping("relatedSequenceNotions"));

        if (!CollectionUtils.isEmpty(relatedSequenceNotionUids)) {

            // Matches only notions of this card's sequence and training, then ORs one test per uid
            // inside the group; e.g. uids [a, b] give sequence AND training AND (notion a OR
            // notion b).
            RealmQuery query = realm.where(SequenceNotion.REALM_CLASS)
                    .equalTo("sequence.uid", getSequence().getUid())
                    .equalTo("sequence.coaching.training.uid", getSequence().getTraining().getUid())
                    .beginGroup();

            for (int i = 0; i < relatedSequenceNotionUids.size(); i++) {
                // or() goes only between tests, so the first uid opens the group without a leading
                // OR.
                if (i > 0) {
                    query = query.or();
                }

                String notionUid = (String) relatedSequenceNotionUids.get(i);

                query = query.equalTo("notion.uid", notionUid);
            }

            RealmResults results = query.endGroup().findAll();

            setRelatedSequenceNotions(EntitiesFactory.entitiesForRealmObjects(results));
        } else {
            // An empty or missing uid list clears the links instead of keeping old ones.
            setRelatedSequenceNotions(null);
        }
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }

    public Map<String,Object> trackingInformation(){
        Map<String,Object> map = new HashMap<>();
        map.put("id",getUid());
        map.put("presentedCount",getPresentedCount());
        return map;
    }
    /**
     * Update checked status for associated notion and increment or not the checked cards count
     * @param checked new state
     */

    public void updateCheckedStatus(boolean checked) {

        // An unchanged state returns before touching counts, so repeating a call never counts
        // twice.
        if (checked == isChecked()) return;

        if (checked) {
            for (SequenceNotion notion : getRelatedSequenceNotions()) {
                notion.incrementCheckedCardsCount();
            }
        } else {
            for (SequenceNotion notion : getRelatedSequenceNotions()) {
                notion.decrementCheckedCardsCount();
            }
        }

        setChecked(checked);
    }

    /**
     * Returns the next card memo to be presented
     * @param realm working realm
     * @param sequence sequence to search for
     * @return card if found
     */

    public static CardMemo nextCardMemoForSequence(Realm realm, Sequence sequence) {

        // Sorted ascending on displayed, presentedCount and checked, so a card that has not been
        // displayed, has been presented least, and is unchecked comes first.
        RealmResults<RealmCard> results = realm.where(RealmCard.class)
                .equalTo("sequence.uid", sequence.getUid())
                .equalTo("sequence.coaching.training.uid", sequence.getTraining().getUid())
                .findAll()
                .sort(new String[]{"displayed", "presentedCount", "checked"},
                        new Sort[] {Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING});

        RealmCard result = results.first();

        if (result == null) return null;

        return (CardMemo) EntitiesFactory.entityForRealmObject(result);
    }
}
