/*
 * A section is configured from a server map: the position is set only when its key holds a value,
 * while the type is set on every configuration from the map's type string, converted by
 * HomeSectionType and stored as an int. allHomeSections lists every stored section by ascending
 * position.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.definition.AbstractHomeSection;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmHomeSection;
import com.cylelix.lom.data.types.HomeSectionType;

import io.realm.Realm;
import io.realm.Sort;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSection extends AbstractHomeSection {

    public HomeSection(RealmHomeSection realmObject) {
        super(realmObject);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        Object position = map.get(POSITION_KEY);
        if (position != null) {
            setPosition(ValuesUtils.integerFromObject(position));
        }
        // Unlike position, rewritten even when the map has no type key.
        setType(HomeSectionType.fromString(ValuesUtils.stringFromObject(map.get(TYPE_KEY))).getIntValue());
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {
    }

    public static List<HomeSection> allHomeSections(Realm realm) {
        return EntitiesFactory.entitiesForRealmObjects(realm.where(REALM_CLASS).sort(POSITION_ATTRIBUTE, Sort.ASCENDING).findAll());
    }
}
