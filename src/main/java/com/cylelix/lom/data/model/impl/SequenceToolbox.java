/*
 * A toolbox sequence, reached through a toolbox category rather than directly. Its training comes
 * from that category, and its coaching from the root of the category's parent chain. Its title
 * area is a single spacing block, and fullTextSearch finds accessible toolbox sequences by title
 * or card text.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.lom.data.blockUtils.BlockElement;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.model.definition.AbstractSequenceToolbox;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.types.SequenceType;
import com.cylelix.lom.utils.configuration.StyleManager;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SequenceToolbox extends AbstractSequenceToolbox {

    public SequenceToolbox(RealmSequence item)
    {
        super(item);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return super.willConfigureWithMap(map,realm);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        super.didConfigureWithMap(map,realm);
    }

    /* Display */

    @Override
    public List<BlockInterface> sequenceTitleBlocks() {
        // The title area holds only a gap whose height comes from the style's blockSpacing size,
        // with no title text.
        StyleManager styleManager = StyleManager.styleManagerForSequence(this);
        List<BlockInterface> blocks = new ArrayList<>();
        BlockElement blockBR = BlockElement.gapBlockElement(styleManager.applicationUIFontSizeForKey("blockSpacing"), styleManager);
        blocks.add(blockBR);
        return blocks;
    }

    /* Helpers */

    @Override
    public Training getTraining() {
        return getToolboxCategory().getTraining();
    }

    @Override
    public Coaching findCoaching()
    {
        // Walks up the parents to the top category, since only that one is read for a coaching.
        ToolboxCategory toolboxCategory = getToolboxCategory();
        while (toolboxCategory.getParent() != null) {
            toolboxCategory = toolboxCategory.getParent();
        }
        return toolboxCategory.getCoaching();
    }

    public static RealmResults<RealmSequence> fullTextSearch(String searchText, Realm realm)
    {
        // Empty text runs a fixed-uid query instead of the search, so callers still get a
        // RealmResults rather than null.
        if (TextUtils.isEmpty(searchText)){
            return realm.where(REALM_CLASS).equalTo("uid","TheCakeIsALie").findAll();
        }
        // Matches toolbox-type sequences whose training is accessible and whose title or any card
        // block text contains the text, ignoring case, sorted by title.
        return realm.where(REALM_CLASS).equalTo("type", SequenceType.TOOLBOX.getIntValue())
                .equalTo("toolboxCategory.training.accessible", Boolean.TRUE)
                .beginGroup().contains("title", searchText, Case.INSENSITIVE).or()
                .contains("cards.cardBlocks.text", searchText, Case.INSENSITIVE).endGroup()
                .sort("title", Sort.ASCENDING).findAll();
    }

    /* Export configuration */

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
}
