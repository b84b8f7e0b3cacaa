/*
 * Resolves patches of the form metadata.<key> to entries in the current learner's metadata map. A
 * Realm opened on the default configuration serves only the LoginManager logged-in check and is
 * closed on both return paths.
 */
package com.cylelix.lom.utils.placeholders.strategies;

import android.content.Context;
import android.text.TextUtils;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.utils.LoginManager;
import com.cylelix.lom.utils.placeholders.PlaceholderStrategy;

import io.realm.Realm;

public class Metadata extends PlaceholderStrategy {

    private static final String PLACEHOLDER_METADATA_PREFIX = "metadata.";

    public Metadata() {
        placeholder = "metadata";
    }

    @Override
    public String getValue(Context context, String patch, Training training, Sequence sequence) {
        Realm realm = Realm.getInstance(RealmManager.defaultRealmConfiguration());

        // TextUtils.isEmpty also covers a null patch; an empty patch, one without the metadata.
        // prefix, or one with no logged-in user is returned unchanged below.
        if ((!TextUtils.isEmpty(patch)) && (patch.startsWith(PLACEHOLDER_METADATA_PREFIX)) && (LoginManager.sharedInstance().userLogged(realm))) {
            ArchivableMap metadata = (ArchivableMap) Learner.currentLearner().getMetadata();
            // replace strips every occurrence of the prefix, not only the leading one:
            // metadata.team gives team, and metadata.a.metadata.b gives a.b.
            String key = patch.replace(PLACEHOLDER_METADATA_PREFIX, "");
            realm.close();
            return ValuesUtils.stringFromObject(metadata.get(key));
        }
        realm.close();
        return patch;
    }

}
