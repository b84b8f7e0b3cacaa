/*
 * Supplies the APPLICATION_SERVER_ID value by asking the shared AppConfig instance for its server
 * application ID, so the result follows the current configuration and no argument changes it.
 */
package com.cylelix.lom.utils.placeholders.strategies;

import android.content.Context;

import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.utils.configuration.AppConfig;
import com.cylelix.lom.utils.placeholders.PlaceholderStrategy;

public class ApplicationServerID extends PlaceholderStrategy {

    public ApplicationServerID() {
        placeholder = "APPLICATION_SERVER_ID";
    }

    @Override
    public String getValue(Context context, String placeholder, Training training, Sequence sequence) {
        return AppConfig.sharedInstance().serverApplicationID();
    }

}
