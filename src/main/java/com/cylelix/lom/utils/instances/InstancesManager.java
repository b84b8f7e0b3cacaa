/*
 * Loads the list of server instances from a bundled JSON asset and tracks which one the user has
 * picked. The lazily created singleton parses the file once into an ordered list of codes and a
 * map from each code to its raw entry. A malformed file is only logged, and the collections may
 * then stay null. Choosing an instance, whether directly, through the default or from the
 * selection dialog, stores the code in preferences, posts an InstanceSelectedEvent on the default
 * EventBus and reloads the configuration-dependent classes. The chosen code is read back from
 * preferences, so it survives restarts.
 */
package com.cylelix.lom.utils.instances;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.cylelix.framework.utils.FileUtils;
import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.LOMCoreApplication;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;
import com.cylelix.lom.utils.configuration.AppConfig;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.utils.preferences.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class InstancesManager {

    /**
     * Empty marker event posted when an instance is chosen; it carries no data, so subscribers
     * read the new code through currentInstanceCode().
     */
    public class InstanceSelectedEvent {
    }

    private static final String TAG = "InstancesManager";
    private static final String CODE_KEY = "code";
    private static final String NAME_KEY = "name";
    private static final String DEFAULT_KEY = "default";
    private static final String INSTANCES_KEY = "instances";

    private static final String INSTANCES_FILE_NAME = "confs/instances.json";
    /**
     * Preferences key that holds the selected code; zoneAlreadySet tests only whether this key is
     * present.
     */
    private static final String CURRENT_INSTANCE_CODE_KEY = "InstancesManager.currentInstanceCode";

    private static InstancesManager sharedInstance;

    /**
     * Codes in file order, which sets the order of the selector rows. A repeated code appears
     * twice here but only once in instancesMap, which keeps its last entry.
     */
    private List<String> instancesCodes;
    private Map<String, Map<String, Object>> instancesMap;
    private String defaultInstanceCode;

    /**
     * In-memory selection, set only by setCurrentInstanceCode and resetCurrentInstance; it starts
     * null in each process even when preferences already hold a code.
     */
    private String currentInstanceCode;

    /**
     * Created and parsed on the first call; later calls reuse the same object and do not reread
     * the file.
     */
    public static InstancesManager sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new InstancesManager();
            sharedInstance.initWithFile(INSTANCES_FILE_NAME, AssetsManager.Companion.sharedInstance());
        }
        return sharedInstance;
    }

    private InstancesManager() {
    }


    private void initWithFile(String filePath, AssetsManager assetsManager) {
        try {
            String content = FileUtils.stringContent(assetsManager.inputStreamForFile(filePath));
            JSONObject jsonObject = new JSONObject(content);
            // The cast assumes the top-level JSON is an object; a null result is logged the same
            // way as a parse failure.
            Map<String, Object> configurationData = (Map<String, Object>) JSONUtils.jsonObjectToJavaObject(jsonObject);

            if (configurationData == null) {
                LogUtils.e(TAG, "Critical error, <" + filePath + "> is malformed");
            } else {
                configureWithData(configurationData);
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "Critical error, <" + filePath + "> is malformed");
        }
    }

    private void configureWithData(Map<String, Object> configurationData) {

        instancesCodes = new ArrayList<>();
        instancesMap = new HashMap<>();

        // The default code is taken as given and not checked against the listed instances.
        defaultInstanceCode = ValuesUtils.stringFromObject(configurationData.get(DEFAULT_KEY));

        List<Map<String, Object>> instances = (List<Map<String, Object>>) configurationData.get(INSTANCES_KEY);
        if (instances != null) {
            for (Map<String, Object> instance : instances) {
                String instancePrimaryKey = ValuesUtils.stringFromObject(instance.get(CODE_KEY));
                instancesCodes.add(instancePrimaryKey);
                instancesMap.put(instancePrimaryKey, instance);
            }
        }
    }

    /**
     * True once a code has been stored under the key, whichever path stored it.
     */
    public boolean zoneAlreadySet() {
		return PreferencesUtils.contains(CURRENT_INSTANCE_CODE_KEY);
	}

	public void resetCurrentInstance() {
		currentInstanceCode = null;
		PreferencesUtils.remove(CURRENT_INSTANCE_CODE_KEY);
	}

	public boolean hasMultipleInstances() {
        // Returns false when loading failed, since the map is then null, and also when only one
        // instance is listed.
        return instancesMap != null && instancesMap.size() > 1;
    }

	public void useDefaultInstance() {
		setCurrentInstanceCode(defaultInstanceCode);
	}

	/**
	 * Each name is a map from language code to text. The current language is tried first, then the
	 * app default if that result is empty; for example, current "de" and default "en" with only
	 * "en" present gives the English name. Returns null if the code or its name map is absent.
	 */
	private String localizedNameForInstanceCode(String instanceCode) {
		Map<String, Object> instanceInfos = instancesMap.get(instanceCode);
		if (instanceInfos != null) {
			Map<String, Object> localizedName = (Map<String, Object>) instanceInfos.get(NAME_KEY);
			if (localizedName != null) {
				String name = ValuesUtils.stringFromObject(localizedName.get(LocalizationManager.INSTANCE.getCurrentLanguageCode()));
				if (TextUtils.isEmpty(name)) {
					name = ValuesUtils.stringFromObject(localizedName.get(LocalizationManager.INSTANCE.getApplicationDefaultLanguageCode()));
				}
				return name;
			}
		}
		return null;
	}

	/**
	 * Updates tracking, memory and preferences before posting the event and reloading, so anything
	 * reacting already finds the new code stored.
	 */
	public void setCurrentInstanceCode(String instanceCode) {
		EventsTrackingManager.setInstance(instanceCode);
		currentInstanceCode = instanceCode;
		PreferencesUtils.set(CURRENT_INSTANCE_CODE_KEY, instanceCode);
		EventBus.getDefault().post(new InstanceSelectedEvent());
		this.reloadConfigurationDependantClasses();
	}

	public String currentInstanceCode() {
		// Reads preferences, not the field, so it returns the saved code after a restart and null
		// when none was saved.
		return PreferencesUtils.get(CURRENT_INSTANCE_CODE_KEY, null);
	}

	public void reloadConfigurationDependantClasses() {
		AppConfig.sharedInstance().reloadInstanceConfiguration();

		// The cast requires the running Application to be a LOMCoreApplication.
		LOMCoreApplication application = (LOMCoreApplication) LOMCoreApplication.get();
		application.updateApplicationConfigurationDependantClasses();
	}

	public void showInstanceSelector(Context context, final Runnable postSelectionRunnable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(LocalizationManager.localizedString("InstancesManagerUtils.chooseAnInstance.caption"));

		// Builds parallel arrays of display names and codes, indexed like the field. The local
		// instancesCodes shadows the field, which is why the field is reached through this.
		CharSequence[] instancesNames = new CharSequence[instancesCodes.size()];
		final CharSequence[] instancesCodes = new CharSequence[this.instancesCodes.size()];
		// -1 leaves no row checked; it stays -1 when the field is null or matches no code.
		int currentInstanceIndex = -1;
		for (int i = 0; i < this.instancesCodes.size(); i++) {
			instancesNames[i] = this.localizedNameForInstanceCode(this.instancesCodes.get(i));
			instancesCodes[i] = this.instancesCodes.get(i);
			if (this.instancesCodes.get(i).equals(currentInstanceCode)) {
				currentInstanceIndex = i;
			}
		}

		builder.setSingleChoiceItems(instancesNames, currentInstanceIndex, (dialogInterface, selectedIndex) -> {
			dialogInterface.dismiss();
			// Picking the instance that is already current only dismisses the dialog; otherwise
			// the new code is applied. The callback runs in both cases.
			if (currentInstanceCode == null || !currentInstanceCode.contentEquals(instancesCodes[selectedIndex])) {
				setCurrentInstanceCode(instancesCodes[selectedIndex].toString());
				reloadConfigurationDependantClasses();
			}
			if (postSelectionRunnable != null) {
				postSelectionRunnable.run();
			}
		});
		builder.setNegativeButton(LocalizationManager.localizedString("globals.cancel"), (dialogInterface, i) -> dialogInterface.dismiss());
		AlertDialog dialog = builder.create();
		// The context must be an Activity. Nothing is shown if it is finishing, and the callback
		// then never runs.
		Activity activity = (Activity) context;
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}
}
