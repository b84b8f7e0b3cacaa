/*
 * Builds a Realm database from JSON asset files and exports the finished database file.
 * generateDatabase reads the list of trainings from a shared asset folder. For each training it
 * reads JSON files under that training's folder and inserts entities in dependency order:
 * profiles, notions, products, the training, coachings, sequences, then toolbox, unlock
 * conditions, games, tips and cards. Later steps resolve relationships through uid-keyed maps
 * returned by earlier steps, and each step opens and commits its own transaction on the one shared
 * Realm. Training categories are linked after every training exists, and the Realm file is copied
 * out only when no training reported a failure.
 */
package com.cylelix.lom.utils.databaseGeneration;

import android.content.Context;
import android.text.TextUtils;

import com.cylelix.framework.utils.AlertsUtils;
import com.cylelix.framework.utils.DataUtils;
import com.cylelix.framework.utils.FileUtils;
import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.Coaching;
import com.cylelix.lom.data.model.impl.CoachingToolbox;
import com.cylelix.lom.data.model.impl.Notion;
import com.cylelix.lom.data.model.impl.Product;
import com.cylelix.lom.data.model.impl.Profile;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceGapFill;
import com.cylelix.lom.data.model.impl.SequenceGapFillSentence;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.model.impl.SequenceToolbox;
import com.cylelix.lom.data.model.impl.SequenceWordsPicker;
import com.cylelix.lom.data.model.impl.SequenceWordsPickerLevel;
import com.cylelix.lom.data.model.impl.Tip;
import com.cylelix.lom.data.model.impl.ToolboxCategory;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.impl.TrainingCategory;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.CoachingType;
import com.cylelix.lom.data.types.ImmutableList;
import com.cylelix.lom.data.types.SequenceType;
import com.cylelix.lom.utils.SortUtils;

import io.realm.Realm;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

public class DatabaseGeneration {


    /**
     * Asset file names; each is resolved against either DATABASE_GEN_PATH or a training's folder
     * by loadFileContent.
     */
    public static final String PROFILES_DATA_FILE = "profiles.json";
    public static final String UNLOCK_CONDITIONS_DATA_FILE = "unlockConditions.json";
    public static final String TRAININGS_DATA_FILE = "trainings.json";
    public static final String COACHINGS_DATA_FILE = "coachings.json";
    public static final String SEQUENCES_DATA_FILE = "sequences.json";
    public static final String GAP_FILL_GAME_DATA_FILE = "gapFillGame.json";
    public static final String WORDS_PICKER_GAME_DATA_FILE = "wordsPickerGame.json";
    public static final String NOTIONS_DATA_FILE = "notions.json";
    public static final String PRODUCTS_DATA_FILE = "products.json";
    public static final String TOOLBOX_DATA_FILE = "toolbox.json";
    public static final String CARDS_DATA_FILE = "cards.json";
    public static final String TIPS_DATA_FILE = "tips.json";
    public static final String BADGES_DATA_FILE = "badges.json";
    public static final String TRAINING_CATEGORIES_DATA_FILE = "trainingCategories.json";

    /**
     * Shared folder checked by copyDatabaseToDesktop; when it exists the Realm file is copied
     * there instead of to app storage.
     */
    private static final String DESKTOP_PATH = "/mnt/shared/genymotion/";
    /**
     * Asset folder holding the cross-training files: the trainings list and the training
     * categories.
     */
    private static final String DATABASE_GEN_PATH = "shared/applicationData/DatabaseGen";
    /**
     * Key in a sequence's data whose value names the asset file holding that quiz's questions,
     * relative to the training folder.
     */
    public static final String FILE_KEY = "file";

    /**
     * Returns true only if every training generated without a false result. The &= keeps the loop
     * going after a failure, so later trainings are still inserted, but any single failure blocks
     * the export. A missing or unreadable trainings file aborts before anything is written.
     */
    public static boolean generateDatabase (Context context) {
        boolean databaseGenerationSuccess = true;
        Realm realm = RealmManager.getDefaultRealm();
        List<Map<String, Object>> trainingsData = loadFileContent(context, TRAININGS_DATA_FILE, DATABASE_GEN_PATH);
        if(trainingsData == null) {
            AlertsUtils.alertError("<"+TRAININGS_DATA_FILE+"> file format seems incorrect");
            return false;
        }
        for(Map<String, Object> trainingData:trainingsData) {
            // For id "t1" and defaultLanguageCode "en" this yields "t1/database/en" on Android's
            // "/" separator; a missing value is concatenated as the text null.
            String trainingPath =  (String) trainingData.get("id")
                    + File.separator
                            + "database"
                                + File.separator + (String)trainingData.get("defaultLanguageCode");
            databaseGenerationSuccess &= generateTraining(trainingData, trainingPath, realm, context);
        }
        // Runs after the loop because it looks trainings up from the whole Realm; it also runs
        // when a training failed, since its result is not checked.
        insertTrainingCategories(context, realm);
        if(databaseGenerationSuccess) {
            copyDatabaseToDesktop(context, realm);
        }
        return databaseGenerationSuccess;
    }


    /**
     * The call order is required: sequences need the coaching, profile and notion maps, and
     * everything after them needs the sequence map. Returns false when the coachings, sequences or
     * cards file cannot be loaded; whatever was committed before that point stays in the Realm.
     */
    private static boolean generateTraining(Map<String, Object> trainingData, String trainingPath, Realm realm, Context context) {
        Map<String, Profile> profiles = insertObjects(context, "Profile", PROFILES_DATA_FILE, realm, trainingPath);
        Map<String, Notion> notions = insertObjects(context, "Notion", NOTIONS_DATA_FILE, realm, trainingPath);
        Map<String, Product> products = insertObjects(context, "Product", PRODUCTS_DATA_FILE, realm, trainingPath);
        Training training = insertTraining(context, trainingData, realm);
        // The training is created only after profiles, notions and products, so their back-links
        // are set here in a separate write; refreshLocalizedData is called once the product
        // already has its training.
        realm.beginTransaction();
        for (Profile profile:profiles.values()) {
            profile.setTraining(training);
        }
        for (Notion notion:notions.values()) {
            notion.setTraining(training);
        }
        for (Product product:products.values()) {
            product.setTraining(training);
            product.refreshLocalizedData();
        }
        realm.commitTransaction();
        Map<String, Coaching> coachings = insertCoachings(context, realm, trainingPath);
        if(coachings == null) {
            return false;
        }

        realm.beginTransaction();
        // Realm accepts this write only inside a transaction, hence the short begin/commit pair
        // around it.
        training.setCoachings(new ArrayList<>(coachings.values()));
        realm.commitTransaction();

        Map<String, Sequence> sequences = insertSequences(context, coachings, profiles, notions, realm, trainingPath);
        if(sequences == null) {
            return false;
        }
        insertToolbox(context, coachings, sequences, training, realm, trainingPath);
        insertUnlockConditions(context, coachings, sequences, training, realm, trainingPath);
        insertGames(context, sequences, realm, trainingPath);
        insertTips(context, sequences, training, realm, trainingPath);
        if(!insertCards(context, coachings, sequences, realm, trainingPath)){
            return false;
        }
        return true;
    }

    /**
     * Returns a raw map keyed by each JSON object's "id" value, used later to resolve references
     * by that id. A missing or unparsable file yields an empty map, so the profile, notion and
     * product files are optional. With a duplicate id, both objects are inserted but the map keeps
     * only the later one.
     */
    private static Map insertObjects(Context context, String entityName, String fileName, Realm realm, String trainingPath){
        realm.beginTransaction();

        realm.commitTransaction();

        Map dataModelMap = new HashMap();
        List<Map<String,Object>> rawDatas = loadFileContent(context, fileName, trainingPath);
        if(rawDatas == null) {
            return dataModelMap;
        }
        realm.beginTransaction();
        for (Map<String, Object> rawData:  rawDatas){
            RootObject obj = EntitiesFactory.insertNewEntity(entityName, realm);
            obj.configureWithMap(rawData, realm);
            dataModelMap.put(rawData.get("id"), obj);
        }
        realm.commitTransaction();
        return dataModelMap;
    }

    /**
     * Returns coachings keyed by uid, or null when the file cannot be loaded, which makes the
     * whole training fail. Among coachings sorted by position, only STANDARD ones are flagged.
     * Example: standard coachings at positions 1, 2, 3 and a non-standard one at 4 flag position 1
     * as first and 3 as last. With no standard coaching no flag is set, and a single one gets both
     * flags.
     */
    private static Map<String, Coaching> insertCoachings(Context context, Realm realm, String trainingPath) {
        Map<String, Coaching> rawCoachings = new HashMap();

        final List<Map<String,Object>> datas = loadFileContent(context, COACHINGS_DATA_FILE, trainingPath);
        if(datas == null) {
            return null;
        }

        realm.beginTransaction();
        for (Map<String, Object> rawData:  datas){
            Coaching coaching = Coaching.insertNewCoaching(rawData, realm);
            coaching.configureWithMap(rawData, realm);
            rawCoachings.put(coaching.getUid(), coaching);
        }
        List<Coaching> sortedCoachings = new ArrayList<>(rawCoachings.values());

        // sort of all coachings by position
        Collections.sort(sortedCoachings, new Comparator<Coaching>() {
            @Override
            public int compare(Coaching obj1, Coaching obj2) {
                return SortUtils.INSTANCE.compare(obj1.getPosition(), obj2.getPosition());
            }
        });

        Coaching firstCoaching = null;
        Coaching lastCoaching = null;
        for(Coaching coaching : sortedCoachings) {
            if(coaching.coachingType() == CoachingType.STANDARD) {
                if(firstCoaching == null) {
                    firstCoaching = coaching;
                }
                lastCoaching = coaching; // last standard coaching
            }
        }
        if(firstCoaching != null) {
            firstCoaching.setFirstCoaching(true);
        }
        if(lastCoaching != null) {
            lastCoaching.setLastCoaching(true);
        }

        // The flags are set before this commit so they land in the same write as the inserts.
        realm.commitTransaction();


        return rawCoachings;

    }

    /**
     * Returns sequences keyed by uid, or null when the file cannot be loaded. The coaching link is
     * set before configureWithMap, and profiles and notions are looked up by the ids listed in the
     * data. Quiz sequences also load their questions from their own file.
     */
    private static Map<String, Sequence> insertSequences(Context context, Map<String, Coaching> coachings, Map<String, Profile> profiles, Map<String, Notion> notions, Realm realm, String trainingPath) {
        Map<String, Sequence> sequences = new HashMap();
        List<Map<String,Object>> datas = loadFileContent(context, SEQUENCES_DATA_FILE, trainingPath);
        if(datas == null) {
            return null;
        }
        realm.beginTransaction();
        String coachingKey = Sequence.relationshipsKeyMapping("coaching");
        String profilesKey = Sequence.relationshipsKeyMapping("profiles");
        String notionsKey = Sequence.relationshipsKeyMapping("notions");
        for (Map<String, Object> data:  datas){
            Sequence sequence = Sequence.insertNewSequence(data, realm);
            // The reference is looked up in this training's coaching map, so a sequence can only
            // belong to a coaching from the same training.
            Coaching obj = coachings.get(data.get(coachingKey));
            sequence.setCoaching(obj);
            sequence.configureWithMap(data, realm);
            List<String> profileKeys = (List<String>)data.get(profilesKey);
            if(profileKeys != null)
            {
                for(String key: profileKeys)
                {
                    Profile profile = profiles.get(key);
                    sequence.addProfilesObject(profile);
                }
            }
            List<String> notionKeys = (List<String>)data.get(notionsKey);
            if(notionKeys != null)
            {
                for(String key: notionKeys)
                {
                    Notion notion = notions.get(key);
                    sequence.addNotionsObject(notion);
                }
            }
            sequences.put(sequence.getUid(), sequence);

            if(sequence.sequenceType()== SequenceType.QUIZ) {
                String filePath = ValuesUtils.stringFromObject(data.get(FILE_KEY));
                // The file path is passed whole and resolved under trainingPath; the question list
                // is handed to the quiz as is, cleaned by loadFileContent.
                List<Map<String,Object>> quizFileContent = loadFileContent(context, filePath, trainingPath);
                ((SequenceQuiz)sequence).configureQuestions((List) quizFileContent, realm);
            }
        }

        // Finalize Sequences Configuration (configure lastSequence property)
        for (Coaching coaching: coachings.values()) {
            // Runs inside the open transaction after all inserts, so each coaching's sorted list
            // already includes this file's sequences.
            List<Sequence> sortedSequences = coaching.sortedSequences(realm);
            // A coaching with no sequences is skipped, since get(0) on an empty list would throw.
            // A coaching with one sequence gets both flags on it.
            if(sortedSequences.isEmpty()) {
                continue;
            }
            Sequence lastSequence = sortedSequences.get(sortedSequences.size()-1); // last sequence of coaching
            lastSequence.setLastSequence(true);
            Sequence firstSequence = sortedSequences.get(0); // first sequence of coaching
            firstSequence.setFirstSequence(true);
        }
        realm.commitTransaction();
        return sequences;
    }

    /**
     * Returns false only when the cards file cannot be loaded. Sits last in generateTraining, so
     * it also runs finalizeConfiguration on every sequence and then every coaching once toolbox,
     * unlock conditions, games and tips are in place.
     */
    private static boolean insertCards(Context context, Map<String, Coaching> coachings, Map<String, Sequence> sequences, Realm realm, String trainingPath) {
        List<Map<String,Object>> datas = loadFileContent(context, CARDS_DATA_FILE, trainingPath);
        if(datas == null) {
            return false;
        }
        realm.beginTransaction();
        String sequenceKey = Card.relationshipsKeyMapping("sequence");
        for (Map<String, Object> data:  datas){
            Card card = Card.insertNewCard(data, realm);
            // Cards are linked only to sequences of this training; a card's sequence id is
            // resolved through the map built by insertSequences.
            card.setSequence(sequences.get(data.get(sequenceKey)));
            card.configureWithMap(data, realm);
        }
        for(Sequence sequence :sequences.values()) {
            sequence.finalizeConfiguration(realm);
        }

        // Becomes true if any coaching of this training is a certification; it is never set back
        // to false.
        boolean isTrainingCertification = false;
        Coaching coaching = null;
        for(Coaching c :coachings.values()) {
            coaching = c;
            coaching.finalizeConfiguration(realm);
            if(coaching.isCertification()) {
                isTrainingCertification = true;
            }
        }
        // The training is reached through the last coaching visited by the loop; with no coachings
        // nothing is set.
        if(coaching != null && coaching.getTraining() != null) {
            coaching.getTraining().setCertificationEnabled(isTrainingCertification);
        }

        realm.commitTransaction();
        return true;
    }

    /**
     * Creates and configures the training in its own transaction so later steps can link to a
     * committed object.
     */
    private static Training insertTraining(Context context, Map<String, Object> data, Realm realm) {
        realm.beginTransaction();
        Training training = (Training) EntitiesFactory.insertNewEntity("Training", realm);
        training.configureWithMap(data, realm);
        realm.commitTransaction();
        return training;
    }

    /**
     * Works in passes inside one transaction. The first pass creates every category, so a children
     * list may name a category that appears later in the file. The second pass links children and
     * sequences, and the third attaches the training and the coaching. A missing toolbox file
     * leaves the training without a toolbox and is not a failure.
     */
    private static void insertToolbox(Context context, Map<String, Coaching> coachings, Map<String, Sequence> sequences, Training training, Realm realm, String trainingPath) {
        List<Map<String,Object>> datas = loadFileContent(context, TOOLBOX_DATA_FILE, trainingPath);
        if(datas == null) {
            return;
        }
        realm.beginTransaction();

        Map<String, ToolboxCategory> categories = new HashMap<>();
        Map<String, Map<String, Object>> categoriesData = new HashMap<>();

        for (Map<String, Object> data:  datas){
            // Keeps the cleaned data by uid because the linking pass needs each category's raw id
            // lists after configuration.
            Map<String, Object> cleanData = DataUtils.cleanMapStrings(data);
            ToolboxCategory category = (ToolboxCategory) EntitiesFactory.insertNewEntity("ToolboxCategory", realm);
            category.configureWithMap(cleanData, realm);
            categoriesData.put(category.getUid(), cleanData);
            categories.put(category.getUid(), category);
        }
        String childrenKey = ToolboxCategory.relationshipsKeyMapping("children");
        String sequencesKey = ToolboxCategory.relationshipsKeyMapping("sequences");
        String coachingKey = ToolboxCategory.relationshipsKeyMapping("coaching");
        for(ToolboxCategory category : categories.values()) {
            Map<String, Object> data = categoriesData.get(category.getUid());
            List<String> sequencesUids = (List<String>)data.get(sequencesKey);
            List<String> childrenUids = (List<String>)data.get(childrenKey);

            if(childrenUids != null) {
                // Positions follow list order: childrenUids ["b", "c"] give b position 0 and c
                // position 1. The same numbering is used for sequences below.
                int position = 0;
                for(String childUid : childrenUids) {
                    ToolboxCategory child = categories.get(childUid);
                    child.setPosition(position);
                    category.addChildrenObject(child);
                    position ++;
                }
            }

            if(sequencesUids != null) {
                int position = 0;
                for(String sequenceUid : sequencesUids) {
                    SequenceToolbox sequenceToolbox = (SequenceToolbox) sequences.get(sequenceUid);
                    sequenceToolbox.setPosition(position);
                    // The toolbox sequence's direct coaching link is cleared, so it is reached
                    // through its category rather than through a coaching.
                    sequenceToolbox.setCoaching(null);
                    category.addSequencesObject(sequenceToolbox);
                    position ++;
                }
            }

        }

        // Every category gets the training, but only categories without a parent get a coaching,
        // looked up from the category's own data.
        for(ToolboxCategory category : categories.values()) {
            category.setTraining(training);
            if(category.getParent() != null) {
                continue; // rootCategories only
            }
            CoachingToolbox categoryCoaching = (CoachingToolbox) coachings.get(categoriesData.get(category.getUid()).get(coachingKey));
            category.setCoaching(categoryCoaching);
        }
        realm.commitTransaction();

    }

    /**
     * Skips silently when the file is missing. Single targets (unlocked sequence or coaching) come
     * from this training's maps, while the sequences and coachings lists are resolved by uid
     * through EntitiesFactory.entitiesForUIDs with the Realm.
     */
    private static void insertUnlockConditions(Context context, Map<String, Coaching> coachings, Map<String, Sequence> sequences, Training training, Realm realm, String trainingPath) {
        final List<Map<String,Object>> datas = loadFileContent(context, UNLOCK_CONDITIONS_DATA_FILE, trainingPath);
        if(datas == null) {
            return;
        }
        realm.beginTransaction();
        String unlockedSequenceKey = UnlockCondition.relationshipsKeyMapping("unlockedSequence");
        String unlockedCoachingKey = UnlockCondition.relationshipsKeyMapping("unlockedCoaching");
        String sequencesKey = UnlockCondition.relationshipsKeyMapping("sequences");
        String coachingsKey = UnlockCondition.relationshipsKeyMapping("coachings");
        for (Map<String, Object> data:  datas){
            UnlockCondition condition = (UnlockCondition) EntitiesFactory.insertNewEntity("UnlockCondition", realm);
            condition.configureWithMap(data, realm);
            condition.setUnlockedSequence(sequences.get(data.get(unlockedSequenceKey)));
            condition.setUnlockedCoaching(coachings.get(data.get(unlockedCoachingKey)));
            condition.setSequences(EntitiesFactory.entitiesForUIDs("Sequence", (List)data.get(sequencesKey), realm));
            condition.setCoachings(EntitiesFactory.entitiesForUIDs("Coaching", (List)data.get(coachingsKey), realm));
            // reset is called only after all relationships are set, as the last step before the
            // training link.
            condition.reset();
            condition.setTraining(training);
        }
        realm.commitTransaction();
    }

    /**
     * Gap fill is inserted before words picker; each skips silently when its file is missing.
     */
    private static void insertGames(Context context, Map<String, Sequence> sequences, Realm realm, String trainingPath){
        insertGapFillGame(context, sequences, realm, trainingPath);
        insertWordsPickerGame(context, sequences, realm, trainingPath);
    }

    /**
     * Tips are optional; each tip is linked to a sequence of this training and to the training
     * itself.
     */
    private static void insertTips(Context context, Map<String, Sequence> sequences, Training training, Realm realm, String trainingPath){
        final List<Map<String,Object>> datas = loadFileContent(context, TIPS_DATA_FILE, trainingPath);
        if(datas == null) {
            return;
        }
        realm.beginTransaction();
        String sequenceKey = Tip.relationshipsKeyMapping("sequence");
        for (Map<String, Object> data:  datas){
            Tip tip = (Tip) EntitiesFactory.insertNewEntity("Tip", realm);
            tip.configureWithMap(data, realm);
            tip.setSequence(sequences.get(data.get(sequenceKey)));
            tip.setTraining(training);
        }
        realm.commitTransaction();
    }

    /**
     * Levels are sorted by their "order" value before insertion, so orders 3, 1, 2 are created as
     * 1, 2, 3. configureDefaultAssets is called after the sequence link is set.
     */
    private static void insertWordsPickerGame(Context context, Map<String, Sequence> sequences, Realm realm, String trainingPath){
        final List<Map<String,Object>> datas = loadFileContent(context, WORDS_PICKER_GAME_DATA_FILE, trainingPath);
        if(datas == null) {
            return;
        }
        realm.beginTransaction();
        String sequenceKey = SequenceWordsPickerLevel.relationshipsKeyMapping("sequence");
        // sort
        Collections.sort(datas, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> objectA, Map<String, Object> objectB) {
                int a = ValuesUtils.integerFromObject(objectA.get("order"));
                int b = ValuesUtils.integerFromObject(objectB.get("order"));
                return a-b;
            }
        });

        for (Map<String, Object> data : datas) {
            SequenceWordsPickerLevel level = (SequenceWordsPickerLevel) EntitiesFactory.insertNewEntity("SequenceWordsPickerLevel", realm);
            level.configureWithMap(data, realm);
            // The cast expects the referenced sequence to be a words picker sequence.
            level.setSequence((SequenceWordsPicker) sequences.get(data.get(sequenceKey)));
            level.configureDefaultAssets();
        }

        realm.commitTransaction();
    }

    /**
     * Sentences are inserted in file order with no sorting, unlike words picker levels.
     */
    private static void insertGapFillGame(Context context, Map<String, Sequence> sequences, Realm realm, String trainingPath){
        List<Map<String,Object>> datas = loadFileContent(context, GAP_FILL_GAME_DATA_FILE, trainingPath);
        if(datas == null) {
            return;
        }
        realm.beginTransaction();
        String sequenceKey = SequenceGapFillSentence.relationshipsKeyMapping("sequence");
        for (Map<String, Object> data:  datas){
            SequenceGapFillSentence sentence = (SequenceGapFillSentence) EntitiesFactory.insertNewEntity("SequenceGapFillSentence", realm);
            sentence.configureWithMap(data, realm);
            // The cast expects the referenced sequence to be a gap fill sequence.
            sentence.setSequence((SequenceGapFill) sequences.get(data.get(sequenceKey)));
        }
        realm.commitTransaction();
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String,Object>> loadFileContent(Context context, String fileName, String trainingPath){
        String filePath = fileName;
        if(!TextUtils.isEmpty(trainingPath)) {
            filePath = trainingPath + File.separator + fileName;
        }
        InputStream is;
        try {
            is = context.getAssets().open(filePath);
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            // The whole stream is read into a string, parsed as a JSONArray and converted to plain
            // lists and maps.
            List<Map<String,Object>> jsonObjects = (List<Map<String,Object>>) JSONUtils.jsonArrayToList(new JSONArray(FileUtils.stringContent(is)));
            List<Map<String, Object>>  result = new ArrayList<>();
            for (Map<String, Object> data:  jsonObjects) {
                // Each element goes through DataUtils.cleanMapStrings before callers see it.
                Map<String, Object> cleanData = DataUtils.cleanMapStrings(data);
                result.add(cleanData);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            AlertsUtils.alertError("<"+fileName+"> file format seems incorrect. No data loaded");
        }
        return null;
    }


    /**
     * Copies the Realm file under its base name, to the shared folder when that folder exists and
     * otherwise to the app's external files directory. A missing destination file is first created
     * readable and writable by all users. Any exception is printed and swallowed, so export
     * problems never change generateDatabase's result.
     */
    private static void copyDatabaseToDesktop(Context context, Realm realm) {
        try {
            File srcFile = new File(realm.getPath());
            File destFile = new File(DESKTOP_PATH + FileUtils.fileBasename(srcFile.getPath()));

            // If genymotion shared folder is not available, put databases in sdcard.
            if (new File(DESKTOP_PATH).exists()) {
                LogUtils.d(DatabaseGeneration.class.getSimpleName(), "Info : Shared folder exists");
                if (!destFile.exists()) {
                    LogUtils.d(DatabaseGeneration.class.getSimpleName(), "Info : Creating missing realm file in shared folder");
                    destFile.createNewFile();
                    destFile.setReadable(true, false);
                    destFile.setWritable(true, false);
                }
                FileUtils.copyFile(srcFile, destFile);
                LogUtils.d(DatabaseGeneration.class.getSimpleName(), "Info : Realm file copied successfully to Genymotion shared folder");
            } else {
                LogUtils.d(DatabaseGeneration.class.getSimpleName(), "Info : Shared folder do not exist --> on device or emulator");

                File toAdb = new File(context.getExternalFilesDir(null), FileUtils.fileBasename(srcFile.getPath()));

                if (!toAdb.exists()) {
                    LogUtils.d(DatabaseGeneration.class.getSimpleName(), "Info : Creating missing realm file on sd card");
                    toAdb.createNewFile();
                    toAdb.setReadable(true, false);
                    toAdb.setWritable(true, false);
                }

                FileUtils.copyFile(srcFile, toAdb);
                LogUtils.d(DatabaseGeneration.class.getSimpleName(), "Info : Realm file copied successfully to " + toAdb.getAbsolutePath());
                // Logs the absolute path as a ready-made adb pull command for fetching the file.
                LogUtils.i(DatabaseGeneration.class.getSimpleName(), String.format(Locale.getDefault(), "Get the database file with \"adb pull %1$s ~/Desktop/\"", toAdb.getAbsolutePath()));
                // The working Realm is deleted only in this branch; after a shared-folder copy it
                // is left in place.
                RealmManager.deleteRealm();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once over all trainings in the Realm, using the same create-then-link passes as the
     * toolbox. A missing file leaves categories out without failing generation.
     */
    private static void insertTrainingCategories (Context context, Realm realm) {
        final List<Map<String,Object>> datas= loadFileContent(context, TRAINING_CATEGORIES_DATA_FILE, DATABASE_GEN_PATH);
        if(datas == null) {
            return;
        }

        realm.beginTransaction();

        // The uid map covers every training already committed, which is why this runs after all
        // trainings are generated.
        List<Training> trainings = Training.allTrainings(realm);
        Map<String,Training> trainingsMap = new HashMap<>();
        for(Training training : trainings) {
            trainingsMap.put(training.getUid(), training);
        }

        Map<String, Map<String,Object>> categoriesData = new HashMap<>();
        Map<String, TrainingCategory> categories = new HashMap<>();

        for (Map<String, Object> data:  datas){
            Map<String, Object> cleanData = DataUtils.cleanMapStrings(data);
            TrainingCategory category = (TrainingCategory) EntitiesFactory.insertNewEntity("TrainingCategory", realm);
            category.configureWithMap(cleanData, realm);
            categoriesData.put(category.getUid(), cleanData);
            categories.put(category.getUid(), category);
        }

        String childrenKey = TrainingCategory.relationshipsKeyMapping("children");
        String trainingsKey = TrainingCategory.relationshipsKeyMapping("trainings");
        List<Training> modifiedTrainings = new ArrayList<>();

        for(String key: categories.keySet()) {
            TrainingCategory category = categories.get(key);
            Map<String, Object> categoryData = categoriesData.get(key);
            List<String> childrenKeys = (List<String>) categoryData.get(childrenKey);
            List<String> trainingKeys = (List<String>)categoryData.get(trainingsKey);

            if(childrenKeys != null) {
                int position = 0;
                // Child positions follow list order, starting at 0 for each parent.
                for(String childKey : childrenKeys) {
                    TrainingCategory child = categories.get(childKey);
                    child.setPosition(position);
                    category.addChildrenObject(child);
                    position ++;
                }
            }

            if(trainingKeys != null) {
                for(String trainingKey : trainingKeys) {
                    Training training = trainingsMap.get(trainingKey);
                    training.addTrainingCategoriesObject(category);
                    // A training listed by two categories is added twice and handled twice below,
                    // with the same result each time.
                    modifiedTrainings.add(training);
                }
            }
        }

        // Each linked training gets as root the rootCategory of the first of its categories; a
        // training with an empty category list is skipped.
        for(Training training : modifiedTrainings) {
            ImmutableList<TrainingCategory> results = training.getTrainingCategories();
            if(results.size() == 0) {
                continue;
            }
            TrainingCategory rootCategory = results.first().rootCategory();
            training.setRootCategory(rootCategory);
        }

        realm.commitTransaction();

    }
}
