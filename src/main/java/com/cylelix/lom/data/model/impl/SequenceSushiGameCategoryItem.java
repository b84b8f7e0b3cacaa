/*
 * A sushi game category item that takes its map as given and has an empty default-asset hook.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractSequenceSushiGameCategoryItem;
import com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

public class SequenceSushiGameCategoryItem extends AbstractSequenceSushiGameCategoryItem {

    public SequenceSushiGameCategoryItem(RealmSequenceSushiGameCategoryItem item)
    {
        super(item);
    }

    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        return new HashMap<>(map);
    }

    /**
     * Runs the asset hook after configuration, matching the category's order.
     */
    public void didConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        configureDefaultAssets();
    }

    public void configureDefaultAssets() {

    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }


}
