/*
 * Holds the app's settings as one flat key–value map read from JSON asset files and offers typed
 * getters over it. The map is filled from a common file and, when an instance code is set, from
 * that instance's file, whose entries override common ones. The file name to read is chosen once,
 * from the build type or confs/current.json. Every getter goes through valueForKey, which lets a
 * key with the .android suffix win over the plain key, and then converts or interprets the value.
 */
package com.cylelix.lom.utils.configuration;

import android.content.Context;
import android.text.TextUtils;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.framework.utils.FileUtils;
import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.BuildType;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.login.LoginMethodObject;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.types.LoginMethod;
import com.cylelix.lom.utils.StringUtils;
import com.cylelix.lom.utils.instances.InstancesManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.utils.messages.MessageQueue;
import com.cylelix.lom.utils.preferences.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class AppConfig {
    private static final String TAG = AppConfig.class.getSimpleName();

    private static AppConfig sharedInstance;

    private static final String COMMON_CONFIGURATIONS_FOLDER = "confs/common";
    private static final String COMMON_PATH_TO_CONFIG = COMMON_CONFIGURATIONS_FOLDER + "/%s.json";

    /**
     * These two paths are computed when the class loads and recomputed in
     * reloadInstanceConfiguration, so after a change of instance that method must be called for
     * the new folder to be read.
     */
    private static String INSTANCE_CONFIGURATIONS_FOLDER = "confs/" + InstancesManager.sharedInstance().currentInstanceCode();
    private static String INSTANCE_PATH_TO_CONFIG = INSTANCE_CONFIGURATIONS_FOLDER + "/%s.json";

    private static final String CURRENT_CONFIGURATION_FILE = "confs/current.json";
    private static final String CURRENT_KEY = "current";

    private static final String PLATFORM_SUFFIX = ".android";

    private static final String EXTERNAL_KEY = "external";

    private String currentConfigurationFilename;

    private Map<String, Object> applicationConfigurationMap = new HashMap<>();

    public static AppConfig sharedInstance()
    {
        // The single instance is created on the first call, and its constructor is where the
        // configuration files are first read.
        if( sharedInstance ==null ) {
            sharedInstance = new AppConfig();
        }
        return sharedInstance;
    }

    private AppConfig()
    {
        // The file name must be known before either load, since both paths are formatted with it;
        // the instance file is read only when an instance code is set.
        this.currentConfigurationFilename = this.currentConfigurationFilename();
        this.reloadCommonConfiguration();
        if (!TextUtils.isEmpty(InstancesManager.sharedInstance().currentInstanceCode()))
        {
            this.reloadInstanceConfiguration();
        }
    }

    private void reloadCommonConfiguration()
    {
        // With a configuration name of "x", for example, this reads confs/common/x.json; putAll
        // lets its keys overwrite entries of the same name already in the map.
        this.applicationConfigurationMap.putAll(this.readConfigurationFile(String.format(Locale.getDefault(),COMMON_PATH_TO_CONFIG, this.currentConfigurationFilename)));
    }

    public void reloadInstanceConfiguration()
    {
        INSTANCE_CONFIGURATIONS_FOLDER = "confs/" + InstancesManager.sharedInstance().currentInstanceCode();
        INSTANCE_PATH_TO_CONFIG = INSTANCE_CONFIGURATIONS_FOLDER + "/%s.json";

        // The map is rebuilt from the common file, so keys left over from an earlier instance are
        // removed.
        this.applicationConfigurationMap.clear();
        this.reloadCommonConfiguration();
        // This file is read after the common file, so for any key present in both, the instance
        // value is the one kept.
        this.applicationConfigurationMap.putAll(this.readConfigurationFile(String.format(Locale.getDefault(),INSTANCE_PATH_TO_CONFIG, this.currentConfigurationFilename)));
    }

    private String currentConfigurationFilename()
    {
        // ADHOC and PRODUCTION builds always use the build type's own file name and ignore
        // confs/current.json; other builds take the "current" field of that file when it exists
        // and parses, and fall back to the build type's name on any read or JSON error.
        if( BuildType.currentBuildType() == BuildType.ADHOC || BuildType.currentBuildType() == BuildType.PRODUCTION ) {
            return BuildType.currentBuildType().getFilename();
        } else {
            if (AssetsManager.Companion.sharedInstance().fileExists(CURRENT_CONFIGURATION_FILE)) {
                try {
                    String content = FileUtils.stringContent(AssetsManager.Companion.sharedInstance().inputStreamForFile(CURRENT_CONFIGURATION_FILE));

                    return new JSONObject(content).getString(CURRENT_KEY);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, "Error while parsing application configuration (current.json): " + e.getMessage());
                }
            }
            return BuildType.currentBuildType().getFilename();
        }
    }

    private Map<String, Object> readConfigurationFile(String filePath)
    {
        // Starts empty, so a missing or unreadable file yields an empty map and not null.
        Map<String, Object> configurationMap = new HashMap<>();
        try
        {
            String content = FileUtils.stringContent(AssetsManager.Companion.sharedInstance().inputStreamForFile(filePath));

            LogUtils.w(TAG, "Configuration loaded: "+filePath);

            // The parsed JSON is flattened before it is returned; the getters below look values up
            // with dotted keys such as "server.scheme".
            configurationMap = CollectionUtils.flattenMap((Map)JSONUtils.jsonObjectToJavaObject(new JSONObject(content)));
        }
        catch (Exception e)
        {
            // Any failure to read or parse a file also resets the current instance, logs the
            // learner out, clears two preference flags, flushes the message queue and reconfigures
            // localization, and then the empty map is returned.
            InstancesManager.sharedInstance().resetCurrentInstance();
            Learner.logout();

            PreferencesUtils.clean(new String[]{
                    "has_shown_avatar",
                    "has_shown_intro"});

            MessageQueue.flush();
            LocalizationManager.INSTANCE.configureManager();

            LogUtils.e(TAG, "Error while parsing application configuration (" + filePath + ")");
            e.printStackTrace();
        }

        return configurationMap;
    }

    public Object valueForKey(String key) {

        String platformKey = key + AppConfig.PLATFORM_SUFFIX;
        // A platform entry takes precedence: if both "login.guestEnabled.android" and
        // "login.guestEnabled" exist, the first is returned. containsKey is used so that a present
        // .android key wins even when its value is null.
        return this.applicationConfigurationMap.containsKey(platformKey) ? this.applicationConfigurationMap.get(platformKey) : this.applicationConfigurationMap.get(key);
    }

    public String stringForKey(String key) {
        return ValuesUtils.stringFromObject(this.valueForKey(key));
    }

    public int integerForKey(String key) {
        return ValuesUtils.integerFromObject(this.valueForKey(key));
    }

    public boolean booleanForKey(String key) {
        return ValuesUtils.booleanFromObject(this.valueForKey(key));
    }

    private String urlForKey(String key, boolean privateUrl)
    {
        String url = this.stringForKey(key);
        // A missing or empty entry returns null before any placeholder resolution; otherwise
        // placeholders are resolved with URL encoding, and privateUrl is passed through to
        // StringUtils.
        if(TextUtils.isEmpty(url))
        {
            return null;
        }
        return StringUtils.resolvedStringPlaceholders(url, StringUtils.EscapingMethod.URLEncode, privateUrl);
    }

    // Facebook
    public boolean analyticsFacebookEnabled() {
        // Facebook counts as enabled as soon as an application ID is configured; the display name
        // is not checked.
        return !TextUtils.isEmpty(this.stringForKey(EXTERNAL_KEY + ".facebook.applicationID"));
    }

    public String facebookApplicationID() {
        return this.stringForKey(EXTERNAL_KEY + ".facebook.applicationID");
    }

    public String facebookDisplayName() {
        return this.stringForKey(EXTERNAL_KEY + ".facebook.displayName");
    }

    // Google Analytics
    public boolean analyticsGoogleAnalyticsEnabled() {
        Object trackerIDs = this.valueForKey(EXTERNAL_KEY + ".googleAnalytics.UA");
        if (trackerIDs == null) {
            return false;
        } else {
            // A single string counts as enabled whatever its content, while a list must have at
            // least one element; any other value type gives false.
            if (trackerIDs instanceof String) {
                return true;
            } else if (trackerIDs instanceof List && !((List) trackerIDs).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public List<String> googleAnalyticsTrackerIDs() {
        List<String> trackerIDs = new ArrayList<>();

        Object trackerIDsObject = this.valueForKey(EXTERNAL_KEY + ".googleAnalytics.UA");
        // Accepts the same two shapes as analyticsGoogleAnalyticsEnabled: a string becomes a
        // one-element list, a list's elements are added without checking their types, and anything
        // else yields an empty list.
        if (trackerIDsObject instanceof String) {
            trackerIDs.add((String) trackerIDsObject);
        }
        else if (trackerIDsObject instanceof List) {
            trackerIDs.addAll((List<String>) trackerIDsObject);
        }
        return trackerIDs;
    }

    // Estimote
    public boolean estimoteEnabled() {
        // Both the app ID and the token must be non-empty.
        return !TextUtils.isEmpty(this.estimoteAppID()) && !TextUtils.isEmpty(this.estimoteAppToken());
    }

    public String estimoteAppID() {
        return stringForKey(EXTERNAL_KEY + ".estimote.appID");
    }

    public String estimoteAppToken() {
        return stringForKey(EXTERNAL_KEY + ".estimote.appToken");
    }

    // wechat
    public boolean isWeChatEnabled() {
        // WeChat is enabled only when the login method list contains a WECHAT entry and that
        // entry's data is non-empty; weChatAppID returns an empty string when there is no such
        // entry.
        return LoginMethodObject.Companion.containSpecificLoginMethodIntoList(LoginMethod.WECHAT) && !TextUtils.isEmpty(this.weChatAppID());
    }

    public String weChatAppID() {
        LoginMethodObject loginMethodObject = LoginMethodObject.Companion.getLoginMethodObjectFromList(LoginMethod.WECHAT);
        if (loginMethodObject != null) {
            return loginMethodObject.getData();
        }
        return "";
    }

    public boolean licensingEnabled() {
        return this.booleanForKey("android.enableLicensing");
    }

    public String licensingPublicKey() {
        return this.stringForKey("android.licensingPublicKey");
    }

    public byte[] licensingSalt() {
        // The value is a comma-separated list of integers, one byte each; byteValue keeps the low
        // eight bits, so "1,2,200" gives 1, 2 and -56, and a part that is not an integer throws
        // NumberFormatException.
        String[] saltParts = this.stringForKey("android.salt").split(",");
        byte[] salt = new byte[saltParts.length];
        for (int i = 0; i < saltParts.length; i++) {
            salt[i] = Integer.valueOf(saltParts[i]).byteValue();
        }

        return salt;
    }

    public String dlcDate() {
        return this.stringForKey("dlc.dlcDate");
    }

    // logNetwork
    public boolean logNetwork() {
        // Production builds never log network traffic, whatever the configuration says.
        if (BuildType.currentBuildType() == BuildType.PRODUCTION) {
            return false;
        }
        return this.booleanForKey("logNetwork");
    }

    // share
    public String shareApplicationUrl() {
        return this.stringForKey("shareApplicationUrl");
    }

    // update
    public String updateApplicationUrl() {
        return this.stringForKey("updateApplicationUrl");
    }

    //server
    public String serverApplicationID() {
        return this.stringForKey("server.applicationID");
    }
    public String serverScheme() {
        return this.stringForKey("server.scheme");
    }
    public String serverDomainUserData() {
        return this.stringForKey("server.domainUserData");
    }
    public String serverDomainContent() {
        return this.stringForKey("server.domainContent");
    }
    public String serverSecretKey() {
        return this.stringForKey("server.secretKey");
    }
    public String serverApiKey() {
        return this.stringForKey("server.apiKey");
    }

    public String registrationUrl() {
        return this.urlForKey("server.registrationUrl", false);
    }

    public String lostPasswordUrl() {
        return this.urlForKey("server.lostPasswordUrl", false);
    }

    /**
     * Edition URL with its placeholders resolved, private placeholders included.
     */
    public String editionUrlRaw() {
        return this.urlForKey("server.editionUrl",true);
    }

    public void editionUrl(Context context, StringUtils.PlaceholderCompletion completion) {
        String url = this.stringForKey("server.editionUrl");
        // With no URL configured the method returns without calling completion, so callers cannot
        // count on the callback arriving.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        StringUtils.resolvePlaceholdersAsync(context,url,null,null, StringUtils.EscapingMethod.URLEncode,true,completion);
    }
    public String loginUrl() {
        return this.urlForKey("server.loginUrl",true);
    }
    public String loginScormHelpUrl() {
        return this.urlForKey("login.scormHelpUrl", true);
    }
    public boolean resetCredentialsEnabled() {
        return this.booleanForKey("login.forgottenPasswordEnabled");
    }

    public boolean disableVideoStreaming() {
        return this.booleanForKey("options.disableVideoStreaming");
    }
    public boolean disableSocialApi() {
        return this.booleanForKey("options.disableSocialApi");
    }
    public boolean enableVideoComments() {
        return this.booleanForKey("options.enableVideoComments");
    }

    // contact
    public String contactMail() {
        return stringForKey("options.mail.contact");
    }

    // help
    public String helpUrl() {
        return stringForKey("options.help.url");
    }

    // guest
    public boolean guestEnabled() {
        return this.booleanForKey("login.guestEnabled");
    }
    // sessionExpirationDelay
    public int sessionExpirationDelay() {
        return this.integerForKey("login.sessionExpirationDelay");
    }

    // login methods
    public List<LoginMethodObject> loginMethods() {
        Object loginMethods = this.valueForKey("login.method");

        List<LoginMethodObject> loginMethodObjectList = new ArrayList<>();
        // A value that is not a list gives an empty list; each element is read as a map whose
        // "type" and "data" entries are cast to String.
        if( loginMethods instanceof List ) {
            List<HashMap> loginMethodsList = (List<HashMap>) loginMethods;

            for (HashMap loginMethodMap : loginMethodsList) {
                LoginMethodObject object = new LoginMethodObject(LoginMethod.fromString((String) loginMethodMap.get("type")),(String) loginMethodMap.get("data"));
                loginMethodObjectList.add(object);
            }
        }

        return loginMethodObjectList;
    }

    public boolean hasLoginMethod(LoginMethod loginMethod) {
        // The list holds LoginMethodObject entries: their type is what is compared.
        return LoginMethodObject.Companion.containSpecificLoginMethodIntoList(loginMethod);
    }
}
