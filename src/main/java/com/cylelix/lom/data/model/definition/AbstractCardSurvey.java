/*
 * Wraps a RealmCard record as a survey card, so each getter and setter reads or writes that shared
 * realmObject directly. updateWithMap copies keyed values from a map into the record. The list
 * getters turn stored RealmBlock rows into Block entities through EntitiesFactory. Two block lists
 * are kept: blocksAnswers, whose edits touch only this card, and cardBlocks, where each edit also
 * sets the block's back-reference to its card, much as setSequence also notifies the sequence.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Block;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.realm.RealmBlock;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractCardSurvey extends Card {

    public static final Class REALM_CLASS = RealmCard.class;
    public static final String ENTITY_NAME = "CardSurvey";

    public static final String NO_ANSWER_ALLOWED_KEY = "noAnswerAllowed";
    public static final String NO_ANSWER_ALLOWED_ATTRIBUTE = "noAnswerAllowed";
    public static final String QUESTION_KEY = "question";
    public static final String QUESTION_ATTRIBUTE = "question";
    public static final String COMMENT_THRESHOLD_KEY = "commentThreshold";
    public static final String COMMENT_THRESHOLD_ATTRIBUTE = "commentThreshold";
    public static final String COMMENT_ENABLED_KEY = "commentEnabled";
    public static final String COMMENT_ENABLED_ATTRIBUTE = "commentEnabled";
    public static final String COMMENT_CAPTION_KEY = "commentCaption";
    public static final String COMMENT_CAPTION_ATTRIBUTE = "commentCaption";
    /**
     * Relationship name on the entity side; the static block maps it to the key "answers", which
     * relationshipsMapping returns.
     */
    public static final String BLOCKS_ANSWERS_RELATIONSHIP = "blocksAnswers";

    private static Map<String, String> mapRelationshipsMapping = new HashMap<String, String>();
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<String, String>();
    static {
        mapRelationshipsMapping.put(BLOCKS_ANSWERS_RELATIONSHIP, "answers");
    }

    public static String relationshipsKeyMapping(String relationshipsKey) {
        return mapRelationshipsKeyMapping.get(relationshipsKey);
    }

    /**
     * Returns null for any relationship not registered in the static block; here only
     * blocksAnswers is registered.
     */
    public static String relationshipsMapping(String relationship) {
        return mapRelationshipsMapping.get(relationship);
    }


    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }

    /* Constructor */

    protected AbstractCardSurvey(RealmCard realmObject) {
        super(realmObject);
    }

    @Override
    public void configureWithDefaultValues() {
        super.configureWithDefaultValues();
        // Question and comment caption are left unset, so they keep whatever the record already
        // holds.
        setNoAnswerAllowed(false);
        setCommentThreshold(0);
        setCommentEnabled(false);
    }

    /* update from map */
    @Override
    public void updateWithMap(Map<String, Object> map) {
        // Each value is applied only when its key is present and non-null, so a partial map leaves
        // the other fields unchanged; for example {"order": 3} changes only the position, to 3.
        Object oNoAnswerAllowed = map.get(NO_ANSWER_ALLOWED_KEY);
        if (oNoAnswerAllowed != null) {
            setNoAnswerAllowed(ValuesUtils.booleanFromObject(oNoAnswerAllowed));
        }
        Object oQuestion = map.get(QUESTION_KEY);
        if (oQuestion != null) {
            setQuestion(ValuesUtils.stringFromObject(oQuestion));
        }
        Object oCommentThreshold = map.get(COMMENT_THRESHOLD_KEY);
        if (oCommentThreshold != null) {
            setCommentThreshold(ValuesUtils.integerFromObject(oCommentThreshold));
        }
        Object oCommentEnabled = map.get(COMMENT_ENABLED_KEY);
        if (oCommentEnabled != null) {
            setCommentEnabled(ValuesUtils.booleanFromObject(oCommentEnabled));
        }
        Object oCommentCaption = map.get(COMMENT_CAPTION_KEY);
        if (oCommentCaption != null) {
            setCommentCaption(ValuesUtils.stringFromObject(oCommentCaption));
        }
        // Base card fields use literal keys: "id" fills the uid, "order" the position and
        // "timestamp" the value later compared by isUpToDate.
        Object oUid = map.get("id");
        if (oUid != null) {
            setUid(ValuesUtils.stringFromObject(oUid));
        }
        Object oPosition = map.get("order");
        if (oPosition != null) {
            setPosition(ValuesUtils.integerFromObject(oPosition));
        }
        Object timestamp = map.get("timestamp");
        if (timestamp != null) {
            setTimestamp(ValuesUtils.longFromObject(timestamp));
        }
    }

    @Override
    public void delete() {
        // Only the links to answer blocks are cleared; the Block records themselves are not
        // deleted here.
        setBlocksAnswers(null);
        super.delete();
    }

    //////////////
    // REALM UTILS //
    //////////////

    @Override
    public boolean isRealmObjectValid() {
        return realmObject.isValid();
    }

    @Override
    public boolean isUpToDate(long timestamp) {
        // True when the stored timestamp is at least the given one: stored 100 against 100 gives
        // true, against 101 gives false.
        return (getTimestamp() >= timestamp);
    }

    /* Attributes */

    public boolean isNoAnswerAllowed() {
        return realmObject.isNoAnswerAllowed();
    }

    public String getQuestion() {
        return realmObject.getQuestion();
    }

    public int getCommentThreshold() {
        return realmObject.getCommentThreshold();
    }

    public boolean isCommentEnabled() {
        return realmObject.isCommentEnabled();
    }

    public String getCommentCaption() {
        return realmObject.getCommentCaption();
    }

    public ImmutableList<Block> getBlocksAnswers() {
        // Builds a fresh list on every call, so later changes to the stored relation do not show
        // up in a list already returned.
        List<Block> blocksAnswersList = new ArrayList<Block>();
        for (RealmBlock realmBlocksAnswersObject: realmObject.getBlocksAnswers()) {
            Block blockObject = (Block) EntitiesFactory.entityForRealmObject(realmBlocksAnswersObject);
            blocksAnswersList.add(blockObject);
        }
        return new ImmutableList<Block>(blocksAnswersList);
    }


    @Override
    public boolean isDisplayed() {
        return realmObject.isDisplayed();
    }

    @Override
    public int getLayout() {
        return realmObject.getLayout();
    }

    @Override
    public String getUid() {
        return realmObject.getUid();
    }

    @Override
    public int getPosition() {
        return realmObject.getPosition();
    }

    @Override
    public int getType() {
        return realmObject.getType();
    }

    @Override
    public long getTimestamp() {
        return realmObject.getTimestamp();
    }

    @Override
    public Sequence getSequence() {
        // Guards the factory call so a card with no sequence yields null instead of a wrapped
        // null.
        if (realmObject.getSequence() == null)
            return null;
        return (Sequence) EntitiesFactory.entityForRealmObject(realmObject.getSequence());
    }

    @Override
    public ImmutableList<Block> getCardBlocks() {
        List<Block> cardBlocksList = new ArrayList<Block>();
        for (RealmBlock realmBlocksObject: realmObject.getCardBlocks()) {
            Block blockObject = (Block) EntitiesFactory.entityForRealmObject(realmBlocksObject);
            cardBlocksList.add(blockObject);
        }
        return new ImmutableList<Block>(cardBlocksList);
    }

    /* Update Functions */

    public void setNoAnswerAllowed(boolean noAnswerAllowed) {
        realmObject.setNoAnswerAllowed(noAnswerAllowed);
    }

    public void setQuestion(String question) {
        realmObject.setQuestion(question);
    }

    public void setCommentThreshold(int commentThreshold) {
        realmObject.setCommentThreshold(commentThreshold);
    }

    public void setCommentEnabled(boolean commentEnabled) {
        realmObject.setCommentEnabled(commentEnabled);
    }

    public void setCommentCaption(String commentCaption) {
        realmObject.setCommentCaption(commentCaption);
    }

    public void setBlocksAnswers(List<Block> blocksAnswersList) {
        // Clears first and then refills, so null or an empty list leaves no answers; no
        // back-reference is set on the blocks.
        RealmList<RealmBlock> realmListAnswers = realmObject.getBlocksAnswers();
        realmListAnswers.clear();
        if (blocksAnswersList == null)
            return;
        for (Block blockAnswersObject : blocksAnswersList) {
            realmListAnswers.add(blockAnswersObject.realmObject);
        }
    }

    public void addBlocksAnswersObject(Block block) {
        // No duplicate check: adding the same block twice stores it twice.
        realmObject.getBlocksAnswers().add(block.realmObject);
    }

    public void addBlocksAnswersList(List<Block> blocksList) {
        for (Block blockAnswers : blocksList) {
            realmObject.getBlocksAnswers().add(blockAnswers.realmObject);
        }
    }

    public void removeBlocksAnswersObject(Block block) {
        // Removes the first matching entry; a block not in the list leaves it unchanged.
        realmObject.getBlocksAnswers().remove(block.realmObject);
    }

    public void removeBlocksAnswersList(List<Block> blocksList) {
        for (Block blockAnswers : blocksList) {
            realmObject.getBlocksAnswers().remove(blockAnswers.realmObject);
        }
    }

    public void insertBlocksAnswersObject(int index, Block block) {
        // The index must lie between 0 and the list size, both inclusive, or the list's add
        // throws.
        realmObject.getBlocksAnswers().add(index, block.realmObject);
    }


    @Override
    public void setDisplayed(boolean displayed) {
        realmObject.setDisplayed(displayed);
    }

    @Override
    public void setLayout(int layout) {
        realmObject.setLayout(layout);
    }

    @Override
    public void setUid(String uid) {
        realmObject.setUid(uid);
    }

    @Override
    public void setPosition(int position) {
        realmObject.setPosition(position);
    }

    @Override
    public void setType(int type) {
        realmObject.setType(type);
    }

    @Override
    public void setTimestamp(long timestamp) {
        realmObject.setTimestamp(timestamp);
    }

    @Override
    protected void setSequenceInverseRelationship(AbstractSequence sequence) {
        // Detaches this card from its previous sequence's card list before the link is replaced.
        if (realmObject.getSequence() != null)
            realmObject.getSequence().getCards().remove(realmObject);
        if (sequence == null) {
            realmObject.setSequence(null);
        } else {
            // Sets only this side; it is the callback the sequence uses, so calling back into the
            // sequence here would loop.
            realmObject.setSequence(sequence.realmObject);
        }
    }

    @Override
    public void setSequence(Sequence sequence) {
        if (realmObject.getSequence() != null)
            realmObject.getSequence().getCards().remove(realmObject);
        if (sequence == null) {
            realmObject.setSequence(null);
        } else {
            realmObject.setSequence(sequence.realmObject);
            // Lets the sequence record its side of the link, keeping both ends in step.
            sequence.setCardsInverseRelationship(this);
        }
    }

    @Override
    protected void setCardBlocksInverseRelationship(AbstractBlock cardBlocks) {
        // The contains check makes repeated calls harmless, so a block is never listed twice
        // through this path.
        if (!realmObject.getCardBlocks().contains(cardBlocks.realmObject))
            realmObject.getCardBlocks().add(cardBlocks.realmObject);
    }

    @Override
    public void setCardBlocks(List<Block> cardBlocksList) {
        RealmList<RealmBlock> realmListCardBlocks = realmObject.getCardBlocks();
        // for delete rule Nullify
        for (RealmBlock realmBlock: realmListCardBlocks) {
            // Blocks currently attached lose their card back-reference first, so any block left
            // out of the new list no longer points at this card.
            realmBlock.setCard(null);
        }
        realmListCardBlocks.clear();
        if (cardBlocksList == null)
            return;
        for (Block blocksObject : cardBlocksList) {
            realmListCardBlocks.add(blocksObject.realmObject);
            // Each new block is told its card, keeping the block-to-card link consistent with this
            // list.
            blocksObject.setCardInverseRelationship(this);
        }
    }

    @Override
    public void addCardBlocksObject(Block block) {
        realmObject.getCardBlocks().add(block.realmObject);
        block.setCardInverseRelationship(this);
    }

    @Override
    public void addCardBlocksList(List<Block> blocksList) {
        for (Block blocks : blocksList) {
            realmObject.getCardBlocks().add(blocks.realmObject);
            blocks.setCardInverseRelationship(this);
        }
    }

    @Override
    public void removeCardBlocksObject(Block block) {
        // The back-reference is cleared only if the block was really in the list, so a block that
        // belongs to another card keeps that link.
        if (realmObject.getCardBlocks().remove(block.realmObject)) {
            block.setCardInverseRelationship(null);
        }
    }

    @Override
    public void removeCardBlocksList(List<Block> blocksList) {
        for (Block blocks : blocksList) {
            if (realmObject.getCardBlocks().remove(blocks.realmObject)) {
                blocks.setCardInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertCardBlocksObject(int index, Block block) {
        realmObject.getCardBlocks().add(index, block.realmObject);
        block.setCardInverseRelationship(this);
    }

}
