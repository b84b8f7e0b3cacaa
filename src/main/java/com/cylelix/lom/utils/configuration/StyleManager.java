/*
 * Loads style settings from JSON files or theme maps and builds a chain of StyleManager instances.
 * The chain runs from the bundled default style to the target style, then to per-category,
 * per-training and per-sequence managers, which are cached by uid. Each instance is built in three
 * steps: extractRawData, then aggregateWithParent, then resolveVariables. In that pipeline, child
 * variables and values override the parent's, and any value that names a variable is replaced by
 * that variable's value. Getters such as colorForKey and typefaceForKey read the resolved values
 * and fall back to the parent when a key is absent. The configure methods apply those values to
 * Android text views, buttons and tab layouts. initialize must run before any per-key manager is
 * requested, because the cache map is created only there.
 */
package com.cylelix.lom.utils.configuration;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.tabs.TabLayout;
import com.nicolasgoutaland.colorUtils.ColorUtils;
import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.framework.utils.FileUtils;
import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.framework.utils.UIUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.LOMCoreApplication;
import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.impl.TrainingCategory;
import com.cylelix.lom.data.types.ImmutableList;
import com.cylelix.lom.markupParser.markups.BaseMarkup;
import com.cylelix.lom.markupParser.markups.CustomMarkup;
import com.cylelix.lom.utils.Utils;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.utils.typefaces.TypefacesManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class StyleManager {
    private static final String TAG = "StyleManager";

    private static final int DEFAULT_LINE_SPACING = 1;
    public static final float LINE_MULTIPLIER = 1.3f;
    /**
     * Both configureTextView overloads pass this as the multiplier to setLineSpacing with zero
     * extra spacing, so lines are 1.1 times the font's normal height.
     */
    public static final float DEFAULT_LINE_MULTIPLIER = 1.1f;

    /**
     * Key inside the fonts variables map whose value becomes defaultTypefaceName, the font used
     * when a requested font cannot be found.
     */
    public static final String DEFAULT_FONT_KEY = "$font-regular";

    /**
     * These three strings are the only alignment values mapped in the static block;
     * textAlignmentFromString turns any other string, or null, into ALIGN_NORMAL.
     */
    public static final String MARKUP_ALIGNMENT_LEFT_VALUE = "left";
    public static final String MARKUP_ALIGNMENT_RIGHT_VALUE = "right";
    public static final String MARKUP_ALIGNMENT_CENTER_VALUE = "center";

    // JSON configuration file keys
    public static final String COLORS_KEY = "colors";
    /**
     * Names the font families map in fonts.json, and also the fonts section inside a style file's
     * variables map, where initWithContent stores those families.
     */
    public static final String FONTS_KEY = "fonts";
    public static final String NUMBERS_KEY = "numbers";
    public static final String VARIABLES_KEY = "variables";
    /**
     * Section whose nested map is flattened into flattenValues; valueForKey answers lookups from
     * the resolved form of this map.
     */
    public static final String VALUES_KEY = "values";
    public static final String BOLD_KEY = "bold";
    public static final String ITALIC_KEY = "italic";
    public static final String DEFAULT_KEY = "default";
    public static final String FALLBACKS_TYPEFACES_KEY = "fontsFallbacks";
    /**
     * Section read from fonts.json and copied into the style configuration before extraction, so
     * its bold and italic maps become the fallback font maps.
     */
    public static final String FONTS_FALLBACKS_KEY = "fontsFallbacks";
    public static final String MARKUP_KEY = "markup";
    /**
     * Base key that the button configure methods switch to when the requested key has no
     * background value.
     */
    public static final String DEFAULT_BUTTON_KEY = "defaultButton";

    // Style manager suffix
    public static final String BUTTON_HIGHLIGHTED_BACKGROUND_KEY = ".highlightedBackground";
    /**
     * These suffixes are appended to a button base key; for example "primary" + ".background"
     * gives "primary.background".
     */
    public static final String BUTTON_BACKGROUND_KEY = ".background";
    public static final String BUTTON_TEXT_KEY = ".text";
    public static final String BUTTON_BACKGROUND_RADIUS_KEY = ".radius";
    /**
     * colorForKey appends ".color" to this key, so the border lookup ends at "<key>.border.color",
     * the same key that hasValueForKey checks before a stroke is drawn.
     */
    public static final String BUTTON_BORDER_KEY = ".border";

    /**
     * valueForKey first tries key + suffix and then the bare key, so a value may be stored as
     * "title.color" or directly as "title".
     */
    public static final String COLOR_SUFFIX = ".color";
    public static final String FONT_SUFFIX = ".font";
    public static final String FONT_SIZE_SUFFIX = ".size";
    public static final String ALIGNMENT_SUFFIX = ".alignment";
    /**
     * Values whose key ends with this suffix are doubled on tablets, but only when they were
     * resolved from a variable.
     */
    public static final String RADIUS_SUFFIX = ".radius";

    /**
     * Top-level section of UI text sizes; loadFontsSizeConfiguration copies it into
     * typefacesSizes, scaled by 1.2 on tablets and rounded up.
     */
    public static final String UI_FONT_SIZE_KEY = "uiElementsTextSize";

    /**
     * Entry of a color theme map that names a variant; when it is not empty, styleManagerForKey
     * loads the "-<variant>" style files instead of using the map itself.
     */
    private static final String COLOR_THEME_TYPE = "type";

    // Files path
    private static final String FONT_CONFIGURATION_FILE_NAME = "fonts/fonts.json";
    /**
     * Read through the application Context's assets, so it must be bundled; the applicationData
     * path is read through an AssetsManager and may be absent.
     */
    private static final String DEFAULT_STYLE_CONFIGURATION_FILE_NAME = "style.json";
    private static final String TARGET_STYLE_CONFIGURATION_FILE_NAME = "applicationData/style.json";

    private Map<String, Object> variables;
    /**
     * After aggregateWithParent this holds the parent's entries plus this manager's own entries,
     * and an own entry wins over a parent entry of the same name; the same holds for the font and
     * number maps.
     */
    private Map<String, Object> colorVariables;
    private Map<String, Object> fontVariables;
    private Map<String, Object> numberVariables;
    /**
     * Values that have not been resolved yet, including inherited values; the parent's copy of
     * this map feeds the child's aggregation.
     */
    private Map<String, Object> flattenValues;
    private Map<String, Object> fontFallbacks;
    private Map<String, Object> boldFallbackFonts;
    private Map<String, Object> italicFallbackFonts;
    private Map<String, Object> markups;
    /**
     * Set from the fonts variables under "$font-regular", or inherited from the parent when this
     * configuration gives none.
     */
    private String defaultTypefaceName;
    /**
     * Not merged with the parent; applicationUIFontSizeForKey walks up the chain at lookup time
     * instead.
     */
    private Map<String, Integer> typefacesSizes;
    /**
     * Maps markup key to style key to a property map whose values are resolved against this
     * manager's variables; customStyle and customMarkups only read the "default" markup.
     */
    private Map<String, Map<String, Map<String, Object>>> markupsConfiguration;

    /**
     * Root of every chain; built from the bundled style.json and has no parent.
     */
    private static StyleManager defaultStyleManager;
    private static StyleManager targetStyleManager;

    /**
     * Set by initialize and read during resolution and size loading, so any manager built before
     * initialize runs gets no tablet scaling.
     */
    private static boolean isTablet = false;
    /**
     * The map that valueForKey and hasValueForKey read.
     */
    private Map<String, Object> resolvedFlattenValues;
    private boolean textAlignmentIsRTL;
    /**
     * Cache of per-key managers, keyed by uid; the reload methods remove entries so that the next
     * request rebuilds them.
     */
    private static Map<String, StyleManager> mapStyleManager;
    /**
     * Lookups that miss locally continue here; the target manager's parent is the default manager,
     * which has none.
     */
    private StyleManager parent;
    private String uid;
    /**
     * Lazily built by customMarkups and then returned unchanged on every later call.
     */
    private Map<String, BaseMarkup> customMarkups;
    private static Map<String, Layout.Alignment> mapTextAlignment = new HashMap<>();
    static {
        mapTextAlignment.put(MARKUP_ALIGNMENT_LEFT_VALUE, Layout.Alignment.ALIGN_NORMAL);
        mapTextAlignment.put(MARKUP_ALIGNMENT_RIGHT_VALUE, Layout.Alignment.ALIGN_OPPOSITE);
        mapTextAlignment.put(MARKUP_ALIGNMENT_CENTER_VALUE, Layout.Alignment.ALIGN_CENTER);
    }

    // Constructor
    private StyleManager() {
    }

    // Initializer
    public static StyleManager sharedInstance() {
        // Malformed or missing bundled styles throw IllegalStateException here, so the first call
        // fails rather than returning a half-built manager.
        if (defaultStyleManager == null) {
            defaultStyleManager = new StyleManager();
            defaultStyleManager.initWithMainAssetFile(DEFAULT_STYLE_CONFIGURATION_FILE_NAME, AssetsManager.Companion.sharedInstance());
            defaultStyleManager.uid = "defaultStyleManager";
            defaultStyleManager.textAlignmentIsRTL = LocalizationManager.INSTANCE.isCurrentLanguageRTL();
        }

        if (targetStyleManager == null) {
            targetStyleManager = new StyleManager();
            // The parent must be assigned before initWithFile, because aggregateWithParent reads
            // it during initialization to merge in the default values.
            targetStyleManager.parent = defaultStyleManager;
            targetStyleManager.initWithFile(TARGET_STYLE_CONFIGURATION_FILE_NAME, AssetsManager.Companion.sharedInstance());
            targetStyleManager.uid = "sharedInstance";
            targetStyleManager.textAlignmentIsRTL = LocalizationManager.INSTANCE.isCurrentLanguageRTL();
        }

        // Callers always receive the target manager; the default manager is reached only through
        // the parent chain.
        return targetStyleManager;
    }

    public static StyleManager styleManagerForSequence(Sequence sequence) {
        // The sequence manager's parent is the training's manager, so this call may also create
        // and cache the training and category managers.
        return styleManagerForKey(styleManagerKeyForSequence(sequence), sequence.getColorTheme(), AssetsManager.Companion.forTraining(sequence.getTraining()), styleManagerForTraining(sequence.getTraining()), sequence.getTraining().isCurrentLanguageIsRTL());
    }

    public static StyleManager styleManagerForTraining(Training training) {
        StyleManager manager = null;
        ImmutableList<TrainingCategory> trainingCategories = training.getTrainingCategories();
        // Only the first category is used as the parent; a training with no categories hangs
        // directly under the target manager.
        if (trainingCategories != null && !trainingCategories.isEmpty()) {
            manager = styleManagerForTrainingCategory((TrainingCategory) training.getTrainingCategories().get(0));
        } else {
            manager = sharedInstance();
        }

        return styleManagerForKey(styleManagerKeyForTraining(training), training.getColorTheme(), AssetsManager.Companion.forTraining(training), manager, training.isCurrentLanguageIsRTL());
    }

    public static StyleManager styleManagerForTrainingCategory(TrainingCategory trainingCategory) {
        // Recursion walks up the category parents and ends here, so the topmost category's parent
        // is the target manager.
        if (trainingCategory == null) {
            return sharedInstance();
        }

        return styleManagerForKey(styleManagerKeyForTrainingCategory(trainingCategory), trainingCategory.getColorTheme(), AssetsManager.Companion.sharedInstance(), styleManagerForTrainingCategory(trainingCategory.getParent()), LocalizationManager.INSTANCE.isCurrentLanguageRTL());
    }

    /**
     * Returns the cached manager for uid if there is one, ignoring a changed colorTheme; that is
     * why the reload methods remove the cache entry first.
     */
    private static StyleManager styleManagerForKey(String uid, Object colorTheme, AssetsManager assetsManager, StyleManager parent, boolean currentLanguageIsRTL) {
        StyleManager manager = mapStyleManager.get(uid);
        if (manager == null) {
            manager = new StyleManager();
            // A null parent is replaced by the target manager, so every per-key manager has a
            // chain that reaches the roots.
            manager.parent = (parent != null) ? parent : sharedInstance();
            manager.uid = uid;
            manager.textAlignmentIsRTL = currentLanguageIsRTL;
            if (colorTheme instanceof ArchivableMap) {
                ArchivableMap configurationData = (ArchivableMap) colorTheme;
                String variantKey = ValuesUtils.stringFromObject(configurationData.get(COLOR_THEME_TYPE));

                // With a variant such as "dark", two managers are built: one from the bundled
                // asset "style-dark.json" under the given parent, and one from
                // "applicationData/style-dark.json" whose parent is the first. Only the second is
                // cached and returned.
                if (!TextUtils.isEmpty(variantKey)) {
                    manager.initWithMainAssetFile(pathForStyleConfigurationVariantMain(variantKey), assetsManager);
                    StyleManager variantStyleManager = new StyleManager();
                    variantStyleManager.parent = manager;
                    variantStyleManager.initWithFile(pathForStyleConfigurationVariant(variantKey), assetsManager);
                    variantStyleManager.uid = uid;
                    variantStyleManager.textAlignmentIsRTL = LocalizationManager.INSTANCE.isCurrentLanguageRTL();
                    mapStyleManager.put(uid, variantStyleManager);
                    return variantStyleManager;
                }

                // Without a variant, the theme map itself is the configuration, so its variables,
                // values and markup sections apply; fonts.json is not merged in on this path, and
                // font settings come only from the theme map or the parent.
                manager.initWithData(configurationData);
            } else {
                // A theme that is not a map gives an empty configuration, so the manager only
                // inherits its parent's values.
                manager.initWithData(new HashMap<>());
            }

            mapStyleManager.put(uid, manager);
        }

        return manager;
    }

    // Public helpers
    public static void initialize(Context context) {
        // Must run before managers are built, because isTablet scaling is applied while values are
        // resolved and the cache map does not exist until this line.
        isTablet = context.getResources().getBoolean(R.bool.is_tablet);
        mapStyleManager = new HashMap<>();
    }

    private static String styleManagerKeyForSequence(Sequence sequence) {
        // Including the training uid keeps a sequence under two different trainings in separate
        // cache entries.
        return String.format(Locale.getDefault(), "SEQUENCE-%1$s-%2$s", sequence.getUid(), sequence.getTraining().getUid());
    }

    private static String styleManagerKeyForTraining(Training training) {
        return String.format(Locale.getDefault(), "TRAINING-%1$s", training.getUid());
    }

    private static String styleManagerKeyForTrainingCategory(TrainingCategory trainingCategory) {
        return String.format(Locale.getDefault(), "TRAINING_CATEGORY-%1$s", trainingCategory.getUid());
    }

    private static String pathForStyleConfigurationVariant(String variantKey) {
        // For example, the variant "dark" turns "applicationData/style.json" into
        // "applicationData/style-dark.json".
        return TARGET_STYLE_CONFIGURATION_FILE_NAME.replace(".json", "-" + variantKey + ".json");
    }

    private static String pathForStyleConfigurationVariantMain(String variantKey) {
        return DEFAULT_STYLE_CONFIGURATION_FILE_NAME.replace(".json", "-" + variantKey + ".json");
    }

    // MARK: Reload
    public static void reloadStyleManagerForSequence(Sequence sequence) {
        String key = styleManagerKeyForSequence(sequence);
        // Managers that were never requested are not built here; a cached one is dropped and
        // rebuilt from the sequence's current theme.
        if (!mapStyleManager.containsKey(key)) {
            return;
        }
        mapStyleManager.remove(key);
        styleManagerForSequence(sequence);
    }

    public static void reloadStyleManagerForTraining(Training training) {
        String key = styleManagerKeyForTraining(training);
        if (!mapStyleManager.containsKey(key)) {
            return;
        }
        // Only this entry is rebuilt; sequence managers already cached keep their reference to the
        // replaced training manager as their parent.
        mapStyleManager.remove(key);
        styleManagerForTraining(training);
    }

    public static void reloadStyleManagerForTrainingCategory(TrainingCategory trainingCategory) {
        String key = styleManagerKeyForTrainingCategory(trainingCategory);
        if (!mapStyleManager.containsKey(key)) {
            return;
        }
        mapStyleManager.remove(key);
        styleManagerForTrainingCategory(trainingCategory);
    }

    // Initializer
    private void initWithMainAssetFile(String styleFileName, AssetsManager assetsManager) {
        try {
            // The main style comes from the app's own assets, while fonts.json comes from the
            // given AssetsManager, so the font set depends on that manager.
            String jsonStyles = FileUtils.stringContent(LOMCoreApplication.get().getAssets().open(styleFileName));
            Map<String, Object> mainConfiguration = (Map<String, Object>) JSONUtils.jsonObjectToJavaObject(new JSONObject(jsonStyles));
            String fontConfiguration = FileUtils.stringContent(assetsManager.inputStreamForFile(FONT_CONFIGURATION_FILE_NAME));
            initWithContent(styleFileName, mainConfiguration, (Map<String, Object>) JSONUtils.jsonObjectToJavaObject(new JSONObject(fontConfiguration)));
        } catch (Exception ex) {
            // Any failure while reading or parsing is rethrown as IllegalStateException naming the
            // style file.
            throw new IllegalStateException("Critical error, <" + styleFileName + "> is malformed", ex.getCause());
        }
    }

    private void initWithFile(String styleFileName, AssetsManager assetsManager) {
        try {
            Map<String, Object> mainConfiguration = null;
            // A missing file is not an error: the configuration becomes empty and the manager
            // inherits everything; fonts.json is still required.
            if (assetsManager.inputStreamForFile(styleFileName) == null) {
                mainConfiguration = new HashMap<>();
            } else {
                String jsonStyles = FileUtils.stringContent(assetsManager.inputStreamForFile(styleFileName));
                mainConfiguration = (Map<String, Object>) JSONUtils.jsonObjectToJavaObject(new JSONObject(jsonStyles));
            }
            String fontConfiguration = FileUtils.stringContent(assetsManager.inputStreamForFile(FONT_CONFIGURATION_FILE_NAME));
            initWithContent(styleFileName, mainConfiguration, (Map<String, Object>) JSONUtils.jsonObjectToJavaObject(new JSONObject(fontConfiguration)));
        } catch (Exception ex) {
            throw new IllegalStateException("Critical error, <" + styleFileName + "> is malformed", ex.getCause());
        }
    }

    private void initWithContent(String fileName, Map<String, Object> configurationFile, Map<String, Object> fontsConfiguration) {
        if (configurationFile == null) {
            throw new IllegalStateException("Critical error, <" + fileName + "> is malformed");
        }

        if (fontsConfiguration == null) {
            throw new IllegalStateException("Critical error, <" + FONT_CONFIGURATION_FILE_NAME + "> is malformed");
        }

        // Copies the fallbacks from fonts.json into the style configuration so that extractRawData
        // finds them under the same key.
        configurationFile.put(FONTS_FALLBACKS_KEY, fontsConfiguration.get(FONTS_FALLBACKS_KEY));

        Map<String, Object> variables = (Map<String, Object>) configurationFile.get(VARIABLES_KEY);
        // The families from fonts.json are stored as variables.fonts on both branches, replacing
        // any fonts section the style file declared.
        Map<String, Object> fontFamilies = (Map<String, Object>) fontsConfiguration.get(FONTS_KEY);
        if (variables == null) {
            variables = new HashMap<>();
            variables.put(FONTS_KEY, fontFamilies);
            configurationFile.put(VARIABLES_KEY, variables);
        } else {
            ((Map<String, Object>) configurationFile.get(VARIABLES_KEY)).put(FONTS_KEY, fontFamilies);
        }
        initWithData(configurationFile);
    }

    /**
     * The order is required: aggregation needs the raw maps, and resolution needs the aggregated
     * variables.
     */
    private void initWithData(Map<String, Object> configurationFile) {
        extractRawData(configurationFile);
        aggregateWithParent();
        resolveVariables();
    }

    // Utils
    private void extractRawData(Map<String, Object> configurationFile) {
        variables = (Map<String, Object>) configurationFile.get(VARIABLES_KEY);
        if (variables != null) {
            colorVariables = (Map<String, Object>) variables.get(COLORS_KEY);
            fontVariables = (Map<String, Object>) variables.get(FONTS_KEY);
            numberVariables = (Map<String, Object>) variables.get(NUMBERS_KEY);
        }

        markups = (Map<String, Object>) configurationFile.get(MARKUP_KEY);
        // Values are flattened before aggregation, so parent and child entries are merged by their
        // composed key.
        flattenValues = CollectionUtils.flattenMap((Map<String, Object>) configurationFile.get(VALUES_KEY));
        fontFallbacks = (Map<String, Object>) configurationFile.get(FONTS_FALLBACKS_KEY);
        loadFontsSizeConfiguration(configurationFile);

        if (variables == null) {
            defaultTypefaceName = null;
        } else {
            // Reads the "$font-regular" entry from the fonts variables.
            defaultTypefaceName = (String) ((Map<String, Object>) variables.get(FONTS_KEY)).get(DEFAULT_FONT_KEY);
        }

        // Without fallbacks the bold and italic maps stay null here and are filled from the parent
        // during aggregation.
        if (fontFallbacks != null) {
            boldFallbackFonts = (Map<String, Object>) fontFallbacks.get(BOLD_KEY);
            italicFallbackFonts = (Map<String, Object>) fontFallbacks.get(ITALIC_KEY);
        }
    }

    /**
     * Font fallbacks and typefacesSizes are not merged here; markups are deep-merged, while the
     * other maps are merged one level deep with child entries winning.
     */
    private void aggregateWithParent() {
        if (parent == null) {
            return;
        }

        // Example: child colors {"$primary": "#000"} and parent colors {"$primary": "#fff",
        // "$accent": "#f00"} give {"$primary": "#000", "$accent": "#f00"}.
        colorVariables = aggregateFromParent(colorVariables, parent.getColorVariables());
        fontVariables = aggregateFromParent(fontVariables, parent.getFontVariables());
        numberVariables = aggregateFromParent(numberVariables, parent.getNumberVariables());
        markups = aggregateMarkupsFromParent(markups, parent.getMarkups());
        // The parent's values are merged in unresolved and then resolved with this manager's
        // variables, so a child that overrides "$primary" also changes inherited values that
        // reference "$primary".
        flattenValues = aggregateFromParent(flattenValues, parent.getFlattenValues());

        if (defaultTypefaceName == null) {
            defaultTypefaceName = parent.getDefaultTypefaceName();
        }

        boldFallbackFonts = aggregateFromParent(boldFallbackFonts, parent.getBoldFallbackFonts());
        italicFallbackFonts = aggregateFromParent(italicFallbackFonts, parent.getItalicFallbackFonts());
    }

    private void resolveVariables() {
        // Markups are resolved first; both steps use the aggregated variables, so inherited markup
        // styles pick up this manager's overrides.
        loadMarkupConfigurationUsingVariables(markups);

        if (CollectionUtils.isEmpty(flattenValues)) {
            resolvedFlattenValues = new HashMap<>();
        } else {
            resolvedFlattenValues = resolveValuesWithVariables(flattenValues);
        }
    }

    /**
     * Each value is read as a string and used as a variable name. A match replaces the value, and
     * no match leaves the value as it is. Only one level is resolved, so a variable whose value is
     * another variable name is not looked up again.
     */
    private Map<String, Object> resolveValuesWithVariables(Map<String, Object> values) {
        if (CollectionUtils.isEmpty(values)) {
            return values;
        }

        Map<String, Object> availableValues = new HashMap<>();
        // Colors, then fonts, then numbers are merged into one map, so a name that appears in
        // several sections resolves to the number, then the font, then the color.
        availableValues.putAll(colorVariables);
        availableValues.putAll(fontVariables);
        availableValues.putAll(numberVariables);

        Map<String, Object> resolvedValues = new HashMap<>(values);
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            String variableKey = ValuesUtils.stringFromObject(entry.getValue());
            Object value = availableValues.get(variableKey);
            if (value == null) {
                continue;
            }

            // Example: "card.radius" with the value "$radius", where numbers hold {"$radius": 8},
            // resolves to 8 on phones and to the Double 16.0 on tablets.
            if (isTablet && entry.getKey().endsWith(RADIUS_SUFFIX)) {
                resolvedValues.put(entry.getKey(), 2.0 * (Integer) value);
            } else {
                resolvedValues.put(entry.getKey(), value);
            }
        }

        return resolvedValues;
    }

    public void updateLanguage() {
        // Updates only this instance; other cached managers keep the flag they had when they were
        // built.
        textAlignmentIsRTL = LocalizationManager.INSTANCE.isCurrentLanguageRTL();
    }

    public boolean hasValueForKey(String key) {
        // Checks the exact key in the resolved map, which already holds inherited values; it
        // neither appends a suffix nor asks the parent.
        return resolvedFlattenValues != null && resolvedFlattenValues.containsKey(key);
    }

    public int colorForKey(String key) {
        // The value must be a String; a missing or unparsable color falls back to black.
        String color = (String) valueForKey(key, COLOR_SUFFIX);
        return ColorUtils.representedColorWithDefault(color, Color.BLACK);
    }

    public String stringForKey(String key) {
        // An empty suffix means the key is tried as given and then in the parents.
        return (String) valueForKey(key, "");
    }

    public Layout.Alignment alignmentForKey(String key) {
        // A missing alignment is passed on as null and ends up as ALIGN_NORMAL.
        String alignment = (String) valueForKey(key, ALIGNMENT_SUFFIX);
        return textAlignmentFromString(alignment, textAlignmentIsRTL);
    }

    public int integerForKey(String key) {
        return ValuesUtils.integerFromObject(valueForKey(key, ""));
    }

    public boolean booleanForKey(String key) {
        return ValuesUtils.booleanFromObject(valueForKey(key, ""));
    }

    public Typeface typefaceForKey(String key) {
        // Fallback order: the named font, then this chain's default font, then Typeface.DEFAULT,
        // with an error logged at each step down.
        String typefaceName = (String) valueForKey(key, FONT_SUFFIX);
        Typeface typeface = TypefacesManager.sharedInstance().typefaceForName(typefaceName);
        if (typeface == null) {
            // Only a configured but unknown name is logged; an unset key falls back to the default
            // font without a log entry.
            if (typefaceName != null) {
                LogUtils.e(TAG, "Missing referenced font: " + typefaceName + ". Reverting to referenced default font: " + defaultTypefaceName);
            }

            typeface = TypefacesManager.sharedInstance().typefaceForName(defaultTypefaceName);
            if (typeface == null) {
                LogUtils.e(TAG, "Missing referenced default font: " + defaultTypefaceName + ". Reverting to default Android font");
                typeface = Typeface.DEFAULT;
            }
        }
        return typeface;
    }

    public float fontSizeForKey(String key) {
        // Example: a configured size of 15 returns 18.0 on a tablet. Callers compare the result
        // with 0 to detect that no size was configured.
        if (isTablet) {
            return 1.2f * ValuesUtils.floatFromObject(valueForKey(key, FONT_SIZE_SUFFIX));
        } else {
            return ValuesUtils.floatFromObject(valueForKey(key, FONT_SIZE_SUFFIX));
        }
    }

    public String typefaceFileNameForKey(String key) {
        String typefaceName = (String) valueForKey(key, FONT_SUFFIX);
        String typefaceFile = TypefacesManager.sharedInstance().typefaceFileForName(typefaceName);
        if (typefaceFile != null) {
            return typefaceFile;
        }

        // Falls back to the default font's file when the requested font has no file.
        return TypefacesManager.sharedInstance().typefaceFileForName(defaultTypefaceName);
    }

    /**
     * Uses this manager's UI sizes when the key is present and otherwise asks the parent, so the
     * chain must reach a manager whose sizes contain the key.
     */
    public int applicationUIFontSizeForKey(String key) {
        if (typefacesSizes == null || typefacesSizes.isEmpty()) {
            return parent.applicationUIFontSizeForKey(key);
        }

        Integer fontSize = typefacesSizes.get(key);
        if (fontSize == null) {
            fontSize = parent.applicationUIFontSizeForKey(key);
        }

        return fontSize;
    }

    // Internal helpers
    public static Layout.Alignment textAlignmentFromString(String textAlignment, boolean textAlignmentIsRTL) {
        // A null or unrecognized string is not in the table, and the lookup returns ALIGN_NORMAL.
        Layout.Alignment alignment = mapTextAlignment.get(textAlignment);
        if (alignment == null) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }

        return alignment;
    }

    /**
     * For the key "title" and the suffix ".color", this tries "title.color", then "title", and
     * then repeats both lookups in the parent.
     */
    public Object valueForKey(String key, String suffix) {
        if (resolvedFlattenValues == null) {
            return null;
        }

        Object value = resolvedFlattenValues.get(key + suffix);
        if (value != null) {
            return value;
        }

        value = resolvedFlattenValues.get(key);
        if (value != null) {
            return value;
        }

        // Reached only when neither key is present in this manager's resolved values.
        if (parent != null) {
            return parent.valueForKey(key, suffix);
        }

        return null;
    }

    public Map<String, Object> customStyle(String styleSelectorString) {
        // Reads only the "default" markup; if that markup exists but lacks the selector, the
        // result is null and the parent is not asked.
        Map<String, Map<String, Object>> customStyleValues = markupsConfiguration.get(DEFAULT_KEY);
        if (customStyleValues == null) {
            return parent.customStyle(styleSelectorString);
        }
        return customStyleValues.get(styleSelectorString);
    }

    /**
     * Built once per instance; when this manager has no "default" markup, the parent's cached map
     * is shared.
     */
    public Map<String, BaseMarkup> customMarkups() {
        if (customMarkups != null) {
            return customMarkups;
        }

        Map<String, Map<String, Object>> styleValues = markupsConfiguration.get(DEFAULT_KEY);

        if (styleValues == null) {
            customMarkups = parent.customMarkups();
            return customMarkups;
        }

        Map<String, BaseMarkup> result = new HashMap<>();
        Set<String> styleKeys = styleValues.keySet();

        for (String key : styleKeys) {
            Map<String, Object> properties = styleValues.get(key);
            // Style entries with no property map are skipped, so every key in the result has a
            // CustomMarkup.
            if (properties == null) continue;

            result.put(key, new CustomMarkup(properties));
        }

        customMarkups = result;
        return result;
    }

    // Material UI button
    public void configureMaterialButton(MaterialButton button, String baseKey) {
        // A null title leaves the button's current text in place.
        this.configureMaterialButton(button, null, baseKey);
    }

    public void configureMaterialButton(MaterialButton button, String buttonTitle, String baseKey) {
        if (button == null) {
            return;
        }

        // If the key has no background, every style value below comes from "defaultButton", except
        // the font size, which is still read with baseKey.
        String effectiveKey = baseKey;
        if (!hasValueForKey(effectiveKey + BUTTON_BACKGROUND_KEY)) {
            effectiveKey = DEFAULT_BUTTON_KEY;
        }

        MaterialShapeDrawable drawable = new MaterialShapeDrawable();

        ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCorners(0, 100).build();
        drawable.setShapeAppearanceModel(shapeAppearanceModel);

        int[][] states = {new int[]{-android.R.attr.state_pressed}, new int[] {android.R.attr.state_pressed}};
        // The tint list picks the background color when the button is not pressed and the
        // highlighted color while it is pressed.
        int[] colors = {colorForKey(effectiveKey + BUTTON_BACKGROUND_KEY), colorForKey(effectiveKey + BUTTON_HIGHLIGHTED_BACKGROUND_KEY)};
        drawable.setTintList(new ColorStateList(states, colors));

        // A 2dp stroke is drawn only when a border color exists for the effective key.
        if (hasValueForKey(effectiveKey + ".border.color")) {
            int border = colorForKey(effectiveKey + BUTTON_BORDER_KEY);
            drawable.setStroke(Utils.INSTANCE.dpToPixel(button.getContext(), 2), border);
        }

        button.setBackground(drawable);

        if (Build.VERSION.SDK_INT >= 21) {
            button.setLetterSpacing(0.f);
        }

        float fontSize = fontSizeForKey(baseKey + BUTTON_TEXT_KEY);
        // A size of 0 means none was configured, so the shared "buttonTitle" UI size is used
        // instead; the one-argument setTextSize takes scaled pixels.
        if (fontSize == 0) {
            button.setTextSize(applicationUIFontSizeForKey("buttonTitle"));
        } else {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }

        button.setTypeface(typefaceForKey(effectiveKey + BUTTON_TEXT_KEY));
        button.setTextColor(colorForKey(effectiveKey + BUTTON_TEXT_KEY));

        if (!TextUtils.isEmpty(buttonTitle)) {
            button.setText(buttonTitle);
        }

        UIUtils.dpToPx(button.getContext(), 32f);
        // Clearing both minimums lets the button shrink to its content height.
        button.setMinimumHeight(0);
        button.setMinHeight(0);
        button.setGravity(Gravity.CENTER);

        if (Build.VERSION.SDK_INT > 21) {
            // Removes the press elevation animation; together with zero elevation the button stays
            // flat.
            button.setStateListAnimator(null);
        }

        button.setElevation(0.f);
    }

    public void configureButton(TextView button, String baseKey) {
        this.configureButton(button, null, baseKey);
    }

    public void configureButton(TextView button, String buttonTitle, String baseKey) {
        if (button == null) {
            return;
        }

        String effectiveKey = baseKey;
        // As in the Material variant, the background, border, typeface and color fall back to
        // "defaultButton", while the font size uses baseKey.
        if (!hasValueForKey(effectiveKey + BUTTON_BACKGROUND_KEY)) {
            effectiveKey = DEFAULT_BUTTON_KEY;
        }

        StateListDrawable stateListDrawable = new StateListDrawable();

        GradientDrawable pressed = new GradientDrawable();
        GradientDrawable normal = new GradientDrawable();
        // The radius is stored as an integer number of dp and converted to pixels once, then used
        // for both states.
        float radius = Utils.INSTANCE.dpToPixel(button.getContext(), integerForKey(effectiveKey + BUTTON_BACKGROUND_RADIUS_KEY));
        pressed.setCornerRadius(radius);
        normal.setCornerRadius(radius);
        pressed.setColor(colorForKey(effectiveKey + BUTTON_HIGHLIGHTED_BACKGROUND_KEY));
        normal.setColor(colorForKey(effectiveKey + BUTTON_BACKGROUND_KEY));

        if (hasValueForKey(effectiveKey + ".border.color")) {
            int border = colorForKey(effectiveKey + BUTTON_BORDER_KEY);
            int borderWidth = Utils.INSTANCE.dpToPixel(button.getContext(), 1);
            normal.setStroke(borderWidth, border);
            pressed.setStroke(borderWidth, border);
        }

        // A StateListDrawable uses the first state that matches, so the pressed entry must come
        // before the wildcard, which matches every state.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        stateListDrawable.addState(StateSet.WILD_CARD, normal);
        button.setBackground(stateListDrawable);

        float fontSize = fontSizeForKey(baseKey + BUTTON_TEXT_KEY);
        if (fontSize == 0) {
            button.setTextSize(applicationUIFontSizeForKey("buttonTitle"));
        } else {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }

        button.setTypeface(typefaceForKey(effectiveKey + BUTTON_TEXT_KEY));
        button.setTextColor(colorForKey(effectiveKey + BUTTON_TEXT_KEY));

        if (!TextUtils.isEmpty(buttonTitle)) {
            button.setText(buttonTitle);
        }

        button.setGravity(Gravity.CENTER);

        // Horizontal padding comes from a resource, and vertical padding is zero, so the height is
        // set by the text and the background.
        int paddingHorizontal = button.getResources().getDimensionPixelSize(R.dimen.button_block_horizontal_padding);
        button.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);

        if (Build.VERSION.SDK_INT > 21) {
            button.setStateListAnimator(null);
        }
    }

    public void configureTabLayout(TabLayout tabLayout, String styleKey, String uiSizeKey) {
        // The tab layout's first child must be a ViewGroup of tab views, and each tab view must
        // itself be a ViewGroup; other layouts fail the casts.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    // Every TextView in each tab gets the same style key and UI size key.
                    configureTextView((TextView) tabViewChild, styleKey, uiSizeKey);
                }
            }
        }
    }

    // Private helpers
    private void loadFontsSizeConfiguration(Map<String, Object> configurationFile) {
        // Reset on every load, so a configuration without this section leaves the map empty and
        // lookups go to the parent.
        typefacesSizes = new HashMap<>();
        Map<String, Object> typefacesSizeDictionary = (Map<String, Object>) configurationFile.get(UI_FONT_SIZE_KEY);

        if (CollectionUtils.isEmpty(typefacesSizeDictionary)) {
            return;
        }

        float scalingFactor = isTablet ? 1.2f : 1f;
        for (Map.Entry<String, Object> entry : typefacesSizeDictionary.entrySet()) {
            // Sizes are rounded up after scaling; on a tablet, 14 becomes ceil(16.8) = 17 and 15
            // becomes 18.
            this.typefacesSizes.put(entry.getKey(), (int) Math.ceil(ValuesUtils.floatFromObject(entry.getValue()) * scalingFactor));
        }
    }

    private void loadMarkupConfigurationUsingVariables(Map<String, Object> markupData) {
        markupsConfiguration = new HashMap<>();

        if (CollectionUtils.isEmpty(markupData)) {
            return;
        }

        Set<String> markupKeys = markupData.keySet();
        for (String markupKey : markupKeys) {
            Map<String, Map<String, Object>> rawValues = new HashMap<>();
            Map<String, Object> markupValues = (Map<String, Object>) markupData.get(markupKey);
            Set<String> stylesKeys = markupValues.keySet();
            for (String styleKey : stylesKeys) {
                Map<String, Object> value =(Map<String, Object>) markupValues.get(styleKey);
                // Each style's property map is resolved on its own with this manager's variables,
                // so property values may reference colors, fonts or numbers.
                rawValues.put(styleKey, resolveValuesWithVariables(value));
            }

            markupsConfiguration.put(markupKey, rawValues);
        }
    }

    // TXT
    public void configureTextView(TextView textView, String key) {
        if (textView == null) {
            return;
        }

        // With an empty key, the typeface, color and alignment are left unchanged, but the size
        // lookup and the line spacing still run.
        if (!TextUtils.isEmpty(key)) {
            textView.setTypeface(typefaceForKey(key));
            textView.setTextColor(colorForKey(key));
            configureAlignment(textView, alignmentForKey(key));
        }

        float fontSize = fontSizeForKey(key);
        // A zero size keeps the view's existing text size.
        if (fontSize != 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }

        textView.setLineSpacing(0, DEFAULT_LINE_MULTIPLIER);
    }

    public void configureTextView(TextView textView, String key, String uiSizeKey, String localizationKey) {
        configureTextView(textView, key, uiSizeKey);
        // The text is set after styling, with the localized string for the given key.
        textView.setText(LocalizationManager.localizedString(localizationKey));
    }

    public void styleAlignForTextView(TextView textView, String key) {
        configureTextView(textView, key);
        // configureTextView already applies the alignment for a non-empty key, so this only
        // repeats that step.
        configureAlignment(textView, alignmentForKey(key));
    }

    /**
     * Unlike the two-argument form, this overload leaves alignment alone and takes the size from
     * the UI sizes instead of the style values.
     */
    public void configureTextView(TextView textView, String key, String sizeKey) {
        if (textView == null) {
            return;
        }

        if (!TextUtils.isEmpty(key)) {
            textView.setTypeface(typefaceForKey(key));
            textView.setTextColor(colorForKey(key));
        }

        if (!TextUtils.isEmpty(sizeKey)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, applicationUIFontSizeForKey(sizeKey));
        }

        textView.setLineSpacing(0, DEFAULT_LINE_MULTIPLIER);
    }

    public void configureAlignment(TextView textview, Layout.Alignment alignment) {
        switch (alignment) {
            case ALIGN_NORMAL:
                textview.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case ALIGN_OPPOSITE:
                textview.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            case ALIGN_CENTER:
                textview.setGravity(Gravity.CENTER);
                break;
            default:
                // Any other alignment value gets top-start gravity without vertical centering.
                textview.setGravity(Gravity.START);
        }
    }

    // Getters
    public static boolean isTablet() {
        return isTablet;
    }

    public String getDefaultTypefaceName() {
        return defaultTypefaceName;
    }

    public StyleManager getParent() {
        return parent;
    }

    public Map<String, Object> getBoldFallbackFonts() {
        return boldFallbackFonts;
    }

    public Map<String, Object> getItalicFallbackFonts() {
        return italicFallbackFonts;
    }

    public Map<String, Object> getMarkups() {
        return markups;
    }

    public Map<String, Object> getColorVariables() {
        return colorVariables;
    }

    private Map<String, Object> getFontVariables() {
        return fontVariables;
    }

    private Map<String, Object> getNumberVariables() {
        return numberVariables;
    }

    private Map<String, Object> getFlattenValues() {
        return flattenValues;
    }

    public String getUid() {
        return uid;
    }

    // Debug helpers
    public boolean isTextAlignmentRTL() {
        return this.textAlignmentIsRTL;
    }

    public String description() {
        // Dumps the uid and every resolved value for debugging; it requires initialization to have
        // run.
        return uid + "\n-----\n" + resolvedFlattenValues.toString() + "\n";
    }

    @Override
    public String toString() {
        return uid;
    }

    /**
     * The child's entries are copied first and the parent only adds keys the child lacks; the
     * result is always a new, non-null map.
     */
    private Map<String, Object> aggregateFromParent(Map<String, ?> child, Map<String, Object> parent) {
        Map<String, Object> result = new HashMap<>();

        if (child != null) {
            result.putAll(child);
        }

        if (parent != null) {
            for (Map.Entry<String, Object> parentEntry : parent.entrySet()) {
                if (!result.containsKey(parentEntry.getKey())) {
                    result.put(parentEntry.getKey(), parentEntry.getValue());
                }
            }
        }

        return result;
    }

    private Map<String, Object> aggregateMarkupsFromParent(Map<String, Object> child, Map<String, Object> parent) {
        if (parent == null) {
            // When one side is missing, the other map itself is returned rather than a copy;
            // otherwise deepMerge receives the parent first and the child second.
            return child;
        }

        if (child == null) {
            return parent;
        }

        return CollectionUtils.deepMerge(parent, child);
    }
}
