/*
 * Resolves AUTH_TOKEN by finding the current learner and asking AuthTokenManager for the token
 * stored under that learner's uid, so the value always belongs to whichever learner is current.
 */
package com.cylelix.lom.utils.placeholders.strategies;

import android.content.Context;

import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.utils.authentication.AuthTokenManager;
import com.cylelix.lom.utils.placeholders.PlaceholderStrategy;

public class AuthenticationToken extends PlaceholderStrategy {

    public AuthenticationToken() {
        placeholder = "AUTH_TOKEN";
    }

    @Override
    public String getValue(Context context, String patch, Training training, Sequence sequence) {
        Learner currentLearner = Learner.currentLearner();
        // With no current learner there is no uid to look up, so the placeholder resolves to null
        // instead of reaching the token manager.
        if (currentLearner == null) {
            return null;
        }
        return AuthTokenManager.retrieveAuthenticationToken(currentLearner.getUid());
    }

}
