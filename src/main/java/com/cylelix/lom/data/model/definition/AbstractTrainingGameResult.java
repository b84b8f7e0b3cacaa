/*
 * Wraps one persisted RealmTrainingGameResult row and exposes its image, uid, from, position, to,
 * message and result image fields through getters and setters that read and write that Realm
 * object directly. updateWithMap fills those fields from a keyed map, converting each value with
 * ValuesUtils. delete and the two relationship setters keep the link to the owning sequence
 * training game consistent on both sides. Results order by their position.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.SequenceTrainingGame;
import com.cylelix.lom.data.model.impl.TrainingGameResult;
import com.cylelix.lom.data.model.realm.RealmTrainingGameResult;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractTrainingGameResult extends RootObject {
    public static final String ENTITY_NAME = "TrainingGameResult";

    public static final String SEQUENCE_TRAINING_GAME_RELATIONSHIP = "sequenceTrainingGame";


    public static final String IMAGE_ATTRIBUTE = "image";
    public static final String UID_ATTRIBUTE = "uid";
    public static final String FROM_ATTRIBUTE = "from";
    public static final String POSITION_ATTRIBUTE = "position";
    public static final String TO_ATTRIBUTE = "to";
    public static final String MESSAGE_ATTRIBUTE = "message";
    public static final String RESULT_IMAGE_ATTRIBUTE = "resultImage";

    /**
     * Map keys read by updateWithMap; they differ from the attribute names for uid ("id") and
     * message ("msg").
     */
    public static final String IMAGE_KEY = "image";
    public static final String UID_KEY = "id";
    public static final String FROM_KEY = "from";
    public static final String POSITION_KEY = "position";
    public static final String TO_KEY = "to";
    public static final String MESSAGE_KEY = "msg";
    public static final String RESULT_IMAGE_KEY = "resultImage";


    public static final Class REALM_CLASS = RealmTrainingGameResult.class;

    /**
     * Neither relationship map is filled in this class, so both lookup methods below return null
     * for any relationship name.
     */
    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();

    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

    public static String relationshipsKeyMapping(String relationshipName) {
        return mapRelationshipsKeyMapping.get(relationshipName);
    }

    public static String relationshipsMapping(String relationshipName) {
        return mapRelationshipsMapping.get(relationshipName);
    }

    /**
     * Backing Realm object that every getter and setter reads or writes, so it has to stay valid
     * (see isRealmObjectValid) while this wrapper is in use.
     */
    protected RealmTrainingGameResult realmObject;

    protected AbstractTrainingGameResult(RealmTrainingGameResult realmObject) {
        this.realmObject = realmObject;
    }

    @Override
    public void configureWithDefaultValues() {
        // Only position gets a default; the string fields and from/to keep whatever the Realm
        // object already holds.
        this.setPosition(0);
    }

    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }

    @Override
    public void updateWithMap(Map<String, Object> map) {
        // Each key is applied only when it is present and non-null, so missing keys keep the
        // current value; position is not read from the map. For example {"id": "a1", "msg": null}
        // sets uid from "a1" and leaves message unchanged.
        Object imageValue =
                map.get(IMAGE_KEY);
        if (imageValue != null) {
            this.setImage(
                    ValuesUtils.stringFromObject(
                            imageValue
                    )
            );
        }

        Object uidValue =
                map.get(UID_KEY);
        if (uidValue != null) {
            this.setUid(
                    ValuesUtils.stringFromObject(
                            uidValue
                    )
            );
        }

        Object fromValue =
                map.get(FROM_KEY);
        if (fromValue != null) {
            this.setFrom(
                    ValuesUtils.integerFromObject(
                            fromValue
                    )
            );
        }

        Object toValue =
                map.get(TO_KEY);
        if (toValue != null) {
            this.setTo(
                    ValuesUtils.integerFromObject(
                            toValue
                    )
            );
        }

        Object messageValue =
                map.get(MESSAGE_KEY);
        if (messageValue != null) {
            this.setMessage(
                    ValuesUtils.stringFromObject(
                            messageValue
                    )
            );
        }

        Object resultImageValue =
                map.get(RESULT_IMAGE_KEY);
        if (resultImageValue != null) {
            this.setResultImage(
                    ValuesUtils.stringFromObject(
                            resultImageValue
                    )
            );
        }
    }

    /**
     * Orders by position after widening both ints to Long: positions 2 and 5 give a negative
     * result, so the lower position sorts first.
     */
    public int compareTo(TrainingGameResult object) {
        return new Long(this.getPosition()).compareTo(new Long(object.getPosition()));
    }

    @Override
    public void delete() {
        // The relationship is cleared first, which removes this row from the game's results list,
        // because a Realm object can no longer be read once deleteFromRealm has run.
        this.setSequenceTrainingGame(null);
        realmObject.deleteFromRealm();
    }

    @Override
    public boolean isRealmObjectValid() {
        return realmObject.isValid();
    }

    /*
        Based on attributes
     */
    public String getImage() {
        return realmObject.getImage();
    }

    @Override
    public String getUid() {
        return realmObject.getUid();
    }

    public int getFrom() {
        return realmObject.getFrom();
    }

    public int getPosition() {
        return realmObject.getPosition();
    }

    public int getTo() {
        return realmObject.getTo();
    }

    public String getMessage() {
        return realmObject.getMessage();
    }

    public String getResultImage() {
        return realmObject.getResultImage();
    }

    /*
        Based on relationships
     */
    public SequenceTrainingGame getSequenceTrainingGame() {
        if (realmObject.getSequenceTrainingGame() == null) {
            return null;
        }

        // Wraps the linked Realm object through EntitiesFactory and casts the result, so the
        // factory has to map that Realm class to SequenceTrainingGame for the cast to succeed.
        return (SequenceTrainingGame) EntitiesFactory.entityForRealmObject(realmObject.getSequenceTrainingGame());
    }


    public void setImage(String image) {
        realmObject.setImage(
                image
        );
    }

    public void setUid(String uid) {
        realmObject.setUid(
                uid
        );
    }

    public void setFrom(int from) {
        realmObject.setFrom(
                from
        );
    }

    public void setPosition(int position) {
        realmObject.setPosition(
                position
        );
    }

    public void setTo(int to) {
        realmObject.setTo(
                to
        );
    }

    public void setMessage(String message) {
        realmObject.setMessage(
                message
        );
    }

    public void setResultImage(String resultImage) {
        realmObject.setResultImage(
                resultImage
        );
    }

    /**
     * Updates only this side of the link: unlike setSequenceTrainingGame it makes no call back
     * into the game, so the two setters cannot keep calling each other. It still drops this row
     * from any previous game's results list before pointing at the new game.
     */
    protected void setSequenceTrainingGameInverseRelationship(AbstractSequenceTrainingGame sequenceTrainingGame) {
        if (realmObject.getSequenceTrainingGame() != null) {
            realmObject.getSequenceTrainingGame().getResults().remove(this.realmObject);
        }
        if (sequenceTrainingGame == null) {
            realmObject.setSequenceTrainingGame(null);
            return;
        }


        realmObject.setSequenceTrainingGame(sequenceTrainingGame.realmObject);
    }

    public void setSequenceTrainingGame(SequenceTrainingGame sequenceTrainingGame) {
        // Detaching from the old game's results first keeps a result from sitting in two games'
        // lists after a move; with null the method stops once the link is cleared.
        if (realmObject.getSequenceTrainingGame() != null) {
            realmObject.getSequenceTrainingGame().getResults().remove(this.realmObject);
        }
        if (sequenceTrainingGame == null) {
            realmObject.setSequenceTrainingGame(null);
            return;
        }
        realmObject.setSequenceTrainingGame(sequenceTrainingGame.realmObject);
        // Hands this result to the new game so that side can record the link as well.
        sequenceTrainingGame.setResultsInverseRelationship(this);
    }
}
