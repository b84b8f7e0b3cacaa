/*
 * Wraps a stored card within a sequence. It creates cards whose entity class follows their type,
 * inserts their ordered blocks (with an optional banner block in front), tracks whether the card
 * has been displayed, and finds the training the card belongs to. The training is reached either
 * through the sequence's coaching or, for toolbox sequences, through the toolbox category.
 * Equality and lookup both identify a card by its own uid together with its sequence uid and
 * training uid.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.framework.utils.StringUtils;
import com.cylelix.lom.data.model.definition.AbstractCard;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.BlockType;
import com.cylelix.lom.data.types.CardType;
import com.cylelix.lom.data.types.SequenceType;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Card extends AbstractCard {

    public static final String DATA_KEY = "data";
    private static final String TEXT_KEY = "text";
    private static final String COLOR_KEY = "color";
    private static final String ACTIVITY_KEY = "activity";

    public static Card insertNewCard(Map<String, Object> data, Realm realm){
        // The type string chooses which entity class is inserted. The returned card is not
        // configured with the data yet, so the caller still has to configure it.
        CardType cardType = CardType.fromString((String) data.get("type"));
        return (Card) EntitiesFactory.insertNewEntity(cardType.getEntityName(), realm);
    }

    public Card(RealmCard realmObject) {
        super(realmObject);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        Map<String, Object> configuredMap = new HashMap<>(map);
        return configuredMap;
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        setType(CardType.fromString((String) map.get("type")).getIntValue());
        // layoutCode here ignores its argument and returns 0.
        setLayout(layoutCode((String)map.get("layout")));
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> configuredMap) {
    }

    /**
     * Returns null for null input. Otherwise each map becomes a new block in list order, and
     * positions count up from 0. Each block is configured before its position and card are set, so
     * those two values are applied after any configuration.
     */
    public List<Block> insertBlocks(List<Map<String, Object>> blocksData, Realm realm) {
        if (blocksData == null) {
            return null;
        }

        List<Block> blocks = new ArrayList<>(blocksData.size());

        int position = 0;
        for (Map<String, Object> blockData : blocksData) {
            Block block = (Block) EntitiesFactory.insertNewEntity("Block", realm);
            block.configureWithMap(blockData, realm);
            block.setPosition(position++);
            block.setCard(this);
            blocks.add(block);
        }

        return blocks;
    }

    public List<Block> insertBlocksWithBanner(List<Map<String, Object>> blocksData, Map<String, Object> cardData, Realm realm) {
        // cardData must not be null. A banner block is added only when the activity map is present
        // and has non-empty text.
        Map<String, Object> activity = (Map<String, Object>) cardData.get(ACTIVITY_KEY);
        if (activity != null) {
            String text = (String) activity.get(TEXT_KEY);

            if (text != null && text.length() > 0) {
                // Copies the list so the caller's list is never changed by the insert below. A
                // null list becomes an empty one.
                blocksData = blocksData == null ? new ArrayList<Map<String, Object>>() : new ArrayList<>(blocksData);

                Map<String, Object> activityBlockData = new HashMap<>();

                activityBlockData.put(TEXT_KEY, StringUtils.stringByCleaningHTMLEntities(text));

                String color = (String) activity.get(COLOR_KEY);
                if (color != null && color.length() > 0) {
                    activityBlockData.put("background", color);
                }

                activityBlockData.put("type", BlockType.BANNER.getValue());

                // The banner goes first. Example: blocks [A, B] with activity text become [banner,
                // A, B] at positions 0, 1 and 2.
                blocksData.add(0, activityBlockData);
            }
        }

        return insertBlocks(blocksData, realm);
    }

    public void markAsDisplayed(){
        // Repeated calls are no-ops, so the sequence's viewed count grows by at most one per card
        // until reset clears the flag.
        if (isDisplayed()) return;
        setDisplayed(true);
        getSequence().incrementViewedCardsCount();
    }

    public CardType cardType(){
        return CardType.fromInteger(getType());
    }

    public int layoutCode(String layoutStringCode){return 0;}

    public String layoutStringCode(){return null;}

    public void reset(){
        setDisplayed(false);
    }

    public Training getTraining(){
        // For a toolbox sequence, the coaching takes precedence when it is set; otherwise the
        // sequence is cast to SequenceToolbox and its category's training is used. Any other
        // sequence must have a coaching.
        if (getSequence().getType() == SequenceType.TOOLBOX.getIntValue()){
            if (getSequence().getCoaching() != null)
                return getSequence().getCoaching().getTraining();
            else
                return ((SequenceToolbox) getSequence()).getToolboxCategory().getTraining();
        }
        else
            return getSequence().getCoaching().getTraining();
    }


    public static Card cardForSequence(String uid, String sequenceUid, String trainingUid){
        // Matches uid and sequence uid, then matches the training through the toolbox category for
        // toolbox sequences, or through the coaching for other sequence types. Returns null when
        // nothing matches.
        RealmObject realmCard = (RealmObject) RealmManager.getDefaultRealm().where(RealmCard.class).equalTo("uid", uid)
                .equalTo("sequence.uid", sequenceUid)
                .beginGroup()
                .beginGroup()
                .equalTo("sequence.type", SequenceType.TOOLBOX.getIntValue())
                .equalTo("sequence.toolboxCategory.training.uid", trainingUid)
                .endGroup()
                .or()
                .beginGroup()
                .notEqualTo("sequence.type", SequenceType.TOOLBOX.getIntValue())
                .equalTo("sequence.coaching.training.uid", trainingUid)
                .endGroup()
                .endGroup()
                .findFirst();
        return realmCard == null ? null : (Card)EntitiesFactory.entityForRealmObject(realmCard);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Card card = (Card) o;

        if (!getUid().equals(card.getUid()))
            return false;

        if (!getSequence().getUid().equals(card.getSequence().getUid()))
            return false;
        if (!getTraining().getUid().equals(card.getTraining().getUid()))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Mixes uid, type, sequence uid and training uid with the usual multiplier of 31. Null
        // uids and a null training contribute 0.
        int result = getUid() != null ? getUid().hashCode() : 0;
        result = 31 * result + getType();
        result = 31 * result + (getSequence().getUid() != null ? getSequence().getUid().hashCode() : 0);
        result = 31 * result + (getTraining() != null && getTraining().getUid() != null ? getTraining().getUid().hashCode() : 0);
        return result;
    }
}
