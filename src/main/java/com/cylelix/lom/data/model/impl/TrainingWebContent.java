/*
 * Gives a stored RealmTraining the web content behavior of AbstractTrainingWebContent, adding
 * nothing of its own.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractTrainingWebContent;
import com.cylelix.lom.data.model.realm.RealmTraining;

/**
 * A training made of a web page shown from its index file.
 */
public class TrainingWebContent extends AbstractTrainingWebContent {

    public TrainingWebContent(RealmTraining realmObject) {
        super(realmObject);
    }
}
