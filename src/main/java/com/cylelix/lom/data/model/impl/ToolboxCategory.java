/*
 * Categories form a tree through their children, each holding its own toolbox sequences, and
 * allSortedSubSequences flattens it depth-first. The static lookups wrap stored
 * RealmToolboxCategory rows through EntitiesFactory: one finds a training's category by uid on the
 * default realm, the other takes, from any training, every category whose update status is not
 * DEFAULT.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.dataUpdate.UpdateStatus;
import com.cylelix.lom.data.model.definition.AbstractToolboxCategory;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmToolboxCategory;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.utils.SortUtils;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolboxCategory extends AbstractToolboxCategory {

    public ToolboxCategory(RealmToolboxCategory realmObject) {
        super(realmObject);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {
    }

    /**
     * The category's own sequences by position, then those of each subcategory, subcategories
     * taken by position too.
     */
    public List<SequenceToolbox> allSortedSubSequences() {
        List<SequenceToolbox> sequences = getSequences().list();
        Collections.sort(sequences, new Comparator<SequenceToolbox>() {
            @Override
            public int compare(SequenceToolbox lhs, SequenceToolbox rhs) {
                // Ascending position.
                return SortUtils.compare(lhs.getPosition(), rhs.getPosition());
            }
        });
        List<ToolboxCategory> children = getChildren().list();
        Collections.sort(children, new Comparator<ToolboxCategory>() {
            @Override
            public int compare(ToolboxCategory lhs, ToolboxCategory rhs) {
                // Children follow the category's own compareTo, not their position directly.
                return lhs.compareTo(rhs);
            }
        });
        // E.g. sequences s1, s2 and children A holding a1 and B whose child C holds c1 give s1,
        // s2, a1, c1.
        List<SequenceToolbox> result = new ArrayList<>(sequences);
        for (ToolboxCategory child : children) {
            result.addAll(child.allSortedSubSequences());
        }
        return result;
    }

    /**
     * Null when the training has no category under that uid.
     */
    public static ToolboxCategory toolboxCategoryForTraining(String categoryUid, String trainingUid) {
        // Both uid and training uid must match; the first matching row is used.
        RealmObject realmCategory = (RealmObject) RealmManager.getDefaultRealm().where(RealmToolboxCategory.class).equalTo("uid", categoryUid)
                .equalTo("training.uid", trainingUid).findFirst();
        return realmCategory == null ? null : (ToolboxCategory) EntitiesFactory.entityForRealmObject(realmCategory);
    }

    public static List<ToolboxCategory> toolboxCategoriesWithUpdateStatusNotDefault(Realm realm) {
        // Not limited to one training: any status int but DEFAULT's, e.g. NEW or UPDATED.
        return EntitiesFactory.entitiesForRealmObjects(realm.where(RealmToolboxCategory.class).notEqualTo("status", UpdateStatus.DEFAULT.getIntValue()).findAll());
    }
}
