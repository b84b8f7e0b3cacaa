/*
 * Multiple-choice question card entity that owns question blocks and answer entities.
 * Reconfiguring it deletes both, inserts the question blocks, and creates one
 * SequenceMultipleChoiceAnswer per answer map, each pointing back at this card. delete() removes
 * the answers before the card itself.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractCardMultipleChoiceQuestion;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.utils.localization.LocalizationManager;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardMultipleChoiceQuestion extends AbstractCardMultipleChoiceQuestion
{

    public CardMultipleChoiceQuestion(RealmCard object)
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
        for (SequenceMultipleChoiceAnswer answer : getAnswers())
        {
            answer.delete();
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

        // The relationship value is used as the block list itself, with no "data" wrapper as in
        // the other cards.
        List blocks = (List) map.get(relationshipsMapping("blocksQuestion"));
        setBlocksQuestion(insertBlocks(blocks, realm));

        int index = 0;
        // Answers are linked through setQuestion rather than a list setter. Positions follow map
        // order, so the third map gets position 2.
        for (Map m : (List<Map>) map.get(relationshipsMapping("answers"))) {
            SequenceMultipleChoiceAnswer multipleChoiceAnswer = (SequenceMultipleChoiceAnswer)EntitiesFactory.insertNewEntity("SequenceMultipleChoiceAnswer", realm);
            multipleChoiceAnswer.configureWithMap(m, realm);
            multipleChoiceAnswer.setPosition(index);
            multipleChoiceAnswer.setQuestion(this);
            ++index;
        }
    }

    @Override
    public void delete() {

        for (SequenceMultipleChoiceAnswer answer : getAnswers()) {
            answer.delete();
        }

        super.delete();
    }

    public String getNumberOfErrorsLocalizables(int errorsCount, String languageCode){

        String localizedKey;

        // A count of 0 uses the zero key, 1 the one key, and anything else, e.g. 3, the other key.
        // NUMBER is then filled with the count as text.
        if (errorsCount == 0) {
            localizedKey = "multipleChoiceQuiz.correction.errors.zero";
        } else if (errorsCount == 1) {
            localizedKey = "multipleChoiceQuiz.correction.errors.one";
        } else {
            localizedKey = "multipleChoiceQuiz.correction.errors.other";
        }

        Map<String,String> placeholders = new HashMap<>();

        placeholders.put("NUMBER",String.valueOf(errorsCount));

        return LocalizationManager.localizedStringWithPlaceholders(localizedKey, placeholders, languageCode);
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
}
