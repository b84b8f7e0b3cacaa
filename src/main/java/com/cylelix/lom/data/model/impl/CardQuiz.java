/*
 * Quiz card entity with question, answer and comment blocks, plus links to related sequences.
 * Configuration deletes all three block lists and rebuilds them from the map. Answer order depends
 * on the layout, and comments are optional. userDidAnswer persists whether the card was answered
 * right. userAnswer holds the user's picked block in memory only.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.model.definition.AbstractCardQuiz;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.CardQuizLayoutType;
import com.cylelix.lom.utils.databaseGeneration.AnswersBlockSorting;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

public class CardQuiz extends AbstractCardQuiz
{
    /**
     * Kept on this wrapper instance outside Realm; it starts null and changes only through
     * setAnswer.
     */
    private BlockInterface userAnswer = null;

    public CardQuiz(RealmCard object)
    {
        super(object);
    }

    /**
     * @inheritDoc
     */
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        for (Block block : getBlocksQuestion())
        {
            block.delete();
        }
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

        Map blocksMap = (Map) map.get(relationshipsMapping("blocksQuestion"));
        List blocks = (List) blocksMap.get("data");
        setBlocksQuestion(insertBlocksWithBanner(blocks, map, realm));

        blocksMap = (Map) map.get(relationshipsMapping("blocksAnswers"));
        blocks = (List) blocksMap.get("data");

        // Slider layouts keep answers in document order. Other layouts are first reordered by
        // AnswersBlockSorting for the training's current language code.
        if (CardQuizLayoutType.fromInteger(getLayout()) == CardQuizLayoutType.SLIDER) {
            setBlocksAnswers(insertBlocks(blocks, realm));
        } else {
            setBlocksAnswers(insertBlocks(AnswersBlockSorting.sortedAnswersBlocks(blocks, getTraining().getCurrentLanguageCode()), realm));
        }

        Map blocksCommentMap = (Map) map.get(relationshipsMapping("blocksComment"));
        // Comments are optional: without this entry no comment blocks are inserted.
        if (blocksCommentMap != null) {
            List commentsBlocks = (List) blocksCommentMap.get("data");
            setBlocksComment(insertBlocks(commentsBlocks, realm));
        }

        List relatedSequencesIds = (List) map.get(relationshipsKeyMapping("relatedSequences"));
        setRelatedSequences(EntitiesFactory.entitiesForUIDs("Sequence", relatedSequencesIds, realm));
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }

    public boolean userDidAnswer(BlockInterface block) {
        // Once rightAnswered is true it is never rewritten, so a later wrong answer cannot undo
        // it. A wrong answer writes false, and a later right answer can still set true.
        if (!isRightAnswered()) {
            // If it's not already written into Realm we do so
            RealmManager.getDefaultRealm().beginTransaction();
            setRightAnswered(block.isRight());
            RealmManager.getDefaultRealm().commitTransaction();
        }

        // We will still return the block value to ease its display in UI
        return block.isRight();
    }

    @Override
    public String layoutStringCode() {
        // The layout is stored as an int; this method and layoutCode convert it to and from the
        // CardQuizLayoutType string value.
        return CardQuizLayoutType.fromInteger(getLayout()).getValue();
    }

    @Override
    public int layoutCode(String value) {
        return CardQuizLayoutType.fromString(value).getIntValue();
    }

    public void setAnswer(BlockInterface answer) {
        this.userAnswer = answer;
    }

    public BlockInterface getAnswer() {
        return this.userAnswer;
    }
}
