/*
 * Initializes the application's shared services in a fixed order when the process starts, and
 * keeps the running application reachable through a static accessor. Logging, files, preferences,
 * Firebase and Fresco come first, then the Realm database, the server connection, localization,
 * styles and fonts. The instance configuration is settled next.
 * updateApplicationConfigurationDependantClasses then rebuilds the web service clients, the
 * placeholders and the optional Estimote support from that configuration, and because it is public
 * it can also be called from outside onCreate.
 */
package com.cylelix.lom;

import android.app.Application;
import android.os.Build;

import com.cylelix.framework.utils.FileUtils;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.serverConnection.ServerConnection;
import com.cylelix.lom.utils.LoginManager;
import com.cylelix.lom.utils.StringUtils;
import com.cylelix.lom.utils.configuration.AppConfig;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.instances.InstancesManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.utils.preferences.PreferencesUtils;
import com.cylelix.lom.utils.typefaces.TypefacesManager;
import com.cylelix.lom.wsTom.RetrofitProvider;
import com.cylelix.lom.wsTom.RetrofitProviderGson;
import com.cylelix.lom.wsTom.RetrofitProviderGsonOAuth2Authenticator;
import com.estimote.sdk.EstimoteSDK;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import com.google.firebase.FirebaseApp;

import io.realm.Realm;

/**
 * Sets up, before any screen, what the application runs on: preferences, images, database,
 * strings, styles and fonts, then the configuration of the instance and the web services built on
 * it.
 */
public class LOMCoreApplication extends Application {

    private static LOMCoreApplication instance;

    public static Application get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before anything else so that get() returns this application to the code run
        // by the initializers below, and get() returns null before onCreate.
        instance = this;
        // Logging is verbose for every build type except PRODUCTION.
        LogUtils.configure(getString(R.string.app_name), BuildType.currentBuildType() != BuildType.PRODUCTION);
        FileUtils.sharedInstance().initialize(this);
        PreferencesUtils.initialize(this);
        FirebaseApp.initializeApp(this);
        initializeFresco();

        // Realm must be initialized before RealmManager configures and opens the database.
        Realm.init(this);
        RealmManager.initialize(this);
        RealmManager.openRealm();

        ServerConnection.initialize(this);
        LocalizationManager.INSTANCE.configureManager();
        StyleManager.initialize(this);
        TypefacesManager.initialize(this);

        InstancesManager instancesManager = InstancesManager.sharedInstance();
        // With no zone chosen and only one instance, the default instance is used; otherwise the
        // configuration already in place rebuilds the dependent classes at once.
        if (!instancesManager.zoneAlreadySet() && !instancesManager.hasMultipleInstances()) {
            instancesManager.useDefaultInstance();
        } else {
            updateApplicationConfigurationDependantClasses();
        }
        // Login state is initialized last, after the database, the connection and the
        // configuration above.
        LoginManager.sharedInstance().initialize();
    }

    /** Fresco's native code does not load on a JVM host (Robolectric): images are then decoded in Java. */
    private void initializeFresco() {
        boolean nativeCode = !"robolectric".equals(Build.FINGERPRINT);
        ImagePipelineConfig.Builder config = ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true);
        if (!nativeCode) {
            config.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).experiment().setNativeCodeDisabled(true);
        }
        // The last argument tells Fresco whether to load its native libraries, and it is false
        // under Robolectric.
        Fresco.initialize(this, config.build(), null, nativeCode);
    }

    /** Rebuilds what reads the configuration: the web services on the server's address, the placeholders. */
    public void updateApplicationConfigurationDependantClasses() {
        RetrofitProvider.INSTANCE.updateRetrofitServer();
        RetrofitProviderGson.INSTANCE.updateRetrofitServer();
        RetrofitProviderGsonOAuth2Authenticator.INSTANCE.updateRetrofitServer();
        StringUtils.resetPublicPlaceholders();
        AppConfig config = AppConfig.sharedInstance();
        // Estimote is set up only when the configuration enables it, using the app ID and token
        // from that configuration.
        if (config.estimoteEnabled()) {
            EstimoteSDK.initialize(this, config.estimoteAppID(), config.estimoteAppToken());
        }
    }
}
