/*
 * Survey card entity whose answer blocks are deleted before each configuration and rebuilt
 * afterwards only for the slider layout. Its layout is stored as an int and converted to and from
 * CardSurveyLayoutType string values.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractCardSurvey;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.types.CardSurveyLayoutType;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

public class CardSurvey extends AbstractCardSurvey {

    public CardSurvey(RealmCard object) {
        super(object);
    }

    /**
     * @inheritDoc
     */
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        for (Block block : getBlocksAnswers()) {
            block.delete();
        }
        return super.willConfigureWithMap(map, realm);
    }

    /**
     * @inheritDoc
     */
    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        super.didConfigureWithMap(map, realm);

        // For any other layout, no answer blocks are inserted here after the deletion in
        // willConfigureWithMap.
        if (CardSurveyLayoutType.fromInteger(getLayout()) == CardSurveyLayoutType.SLIDER) {
            // Answers are built following document positions
            Map blocksMap = (Map) map.get(relationshipsMapping("blocksAnswers"));

            List blocks = (List) blocksMap.get("data");

            setBlocksAnswers(insertBlocks(blocks, realm));
        }
    }

    public void didConvertObjectToMap(Map<String, Object> map, Realm realm) {

    }

    @Override
    public String layoutStringCode() {
        return CardSurveyLayoutType.fromInteger(getLayout()).getValue();
    }

    @Override
    public int layoutCode(String value) {
        return CardSurveyLayoutType.fromString(value).getIntValue();
    }
}
