/*
 * Wraps a stored publisher record and fills its image path from the server map's nested "logo"
 * object once configuration has run. The image path is then turned into a full download URL for
 * the cover. The publisher's trainings are looked up through a Realm query on the training's
 * publisher link.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.definition.AbstractPublisher;
import com.cylelix.lom.data.model.realm.RealmPublisher;
import com.cylelix.lom.serverConnection.ServerURLBuilder;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.HashMap;
import java.util.Map;

public class Publisher extends AbstractPublisher{

    public Publisher(RealmPublisher realmObject) {
        super(realmObject);
    }

    // Configuration object
    // ----------------------------------

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        // A missing "logo" object sets the image to null, so an image path from an earlier
        // configuration does not remain.
        Map<String,Object> logoMap = (Map<String,Object>) map.get("logo");
        if(logoMap == null){
            setImage(null);
        } else {
            setImage(ValuesUtils.stringFromObject(logoMap.get("image")));
        }
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }

    // Public methods
    // ----------------------------------

    public String getCoverImageDownloadUrl(){
        return ServerURLBuilder.getFullDownloadUrl(getImage());
    }

    public RealmResults trainingsFromPublisher(Realm realm){
        // Matches trainings whose linked publisher has this uid and sorts them by title, A to Z,
        // returning the live Realm results.
        return realm.where(Training.REALM_CLASS).equalTo("publisher.uid",getUid()).sort("title", Sort.ASCENDING).findAll();
    }
}
