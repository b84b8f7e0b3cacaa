/*
 * Wraps the trainings web service in static calls that return RxJava observables. The refresh
 * calls pass each JSON response to a Realm transaction through RealmRxHelper, which merges it into
 * the stored data. Trainings are merged first, followed by their badges, products and locks.
 * Categories are merged next and linked to the trainings, and EventBus events announce the
 * updates. updateService must run before any other call, because every call goes through the
 * static service.
 */
package com.cylelix.lom.wsTom.services.api;

import android.text.TextUtils;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.framework.utils.DataUtils;
import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Badge;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Product;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.impl.TrainingCategory;
import com.cylelix.lom.data.types.GuestAccessType;
import com.cylelix.lom.data.types.LearnerAccessType;
import com.cylelix.lom.events.TrainingsUpdatedEvent;
import com.cylelix.lom.events.model.TrainingCategoriesUpdatedEvent;
import com.cylelix.lom.utils.LoginManager;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.wsTom.RetrofitProvider;
import com.cylelix.lom.wsTom.services.retrofit.TrainingsWS;
import com.cylelix.lom.wsTom.tools.ModelHelper;
import com.cylelix.lom.wsTom.tools.RealmRxHelper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class Trainings {
    /**
     * The statuses in a register response are compared to these values ignoring case.
     */
    private static final String STATUS_NO_CONTENT_VALUE = "no-content";
    private static final String STATUS_DUPLICATED_VALUE = "duplicate";

    /**
     * Stays null until updateService is called.
     */
    private static TrainingsWS service;

    private Trainings() {
    }

    /**
     * Registers the learner with a training code and emits the matching stored Training. A
     * response without trainingId fails, and status no-content fails with
     * TrainingNotPublishedException. Status duplicate emits the stored training at once if it
     * exists. In every other case, refreshTraining stores the training and the user profile is
     * refreshed before the training is emitted.
     */
    public static Observable<Training> register(String trainingCode) {
        return service.register(buildRegisterBody(trainingCode))
                .flatMap(ModelHelper.responseJsonObjectExtractor)
                .flatMap(new Function<JSONObject, ObservableSource<Training>>() {
                    @Override
                    public ObservableSource<Training> apply(JSONObject data) throws Exception {
                        String trainingId = data.optString("trainingId");
                        if (TextUtils.isEmpty(trainingId)) {
                            return Observable.error(new RuntimeException());
                        }

                        String statusValue = data.optString("status");
                        if (STATUS_NO_CONTENT_VALUE.equalsIgnoreCase(statusValue)) {
                            return Observable.error(new TrainingNotPublishedException());
                        }

                        // A duplicate whose training is not stored locally falls through to a full
                        // refresh.
                        if (STATUS_DUPLICATED_VALUE.equalsIgnoreCase(statusValue)) { //We already have this training
                            Training storedTraining = (Training) EntitiesFactory.entityForUID("Training", trainingId);
                            if (storedTraining != null) {
                                return Observable.just(storedTraining);
                            }
                        }

                        return refreshTraining(trainingId)
                                .flatMap(trainingsWebServiceResponse -> {
                                    // The lookup happens after refreshTraining has written the
                                    // response, so a newly registered training can be found here.
                                    Training retrievedTraining = (Training) EntitiesFactory.entityForUID("Training", trainingId);
                                    if (retrievedTraining != null) {
                                        // zip emits the training only once the profile refresh has
                                        // emitted, and the combiner drops the profile JSON.
                                        return Observable.zip(UserProfile.refresh(retrievedTraining), Observable.just(retrievedTraining), (jsonObject, training) -> training);
                                    }
                                    return Observable.error(new RuntimeException());
                                });
                    }
                });
    }

    public static Observable<? extends JSONObject> refreshAllTrainings() {
        // Requests all trainings once per publisher emission; concatMap runs the requests one
        // after another. Each response is merged in its own transaction and followed by a
        // TrainingsUpdatedEvent. The merge is a full sync: stored trainings and categories that
        // are missing from the response are deleted.
        return Publishers.getPublishers().concatMap(ignore -> service.refreshAllTrainings(ModelHelper.getLearnerId()))
                .compose(RealmRxHelper.consumeResponseToJsonObject(new RealmRxHelper.TransactionForResponse<JSONObject>() {
                    @Override
                    public void execute(Realm realm, JSONObject data) {
                        // Filled by injectTrainings with each training's raw response map, keyed
                        // by uid, and read by injectCategories to find root categories.
                        Map<String, Object> dataForRelationships = new HashMap<>();
                        Map<String, Training> mapTrainings = injectTrainings(data, dataForRelationships, realm, false);
                        // Categories come second because their links are resolved against the
                        // trainings map that injectTrainings returns.
                        injectCategories(data, mapTrainings, dataForRelationships, realm, false);
                    }
                })).doOnNext(jsonObject -> EventBus.getDefault().post(new TrainingsUpdatedEvent()));
    }

    public static Observable<? extends JSONObject> refreshTraining(String trainingId) {
        // Same as refreshAllTrainings but for a single training. singleTraining is true, so no
        // other stored training or category is deleted.
        return Publishers.getPublishers().concatMap(ignore -> service.refreshTraining(trainingId, ModelHelper.getLearnerId()))
                .compose(RealmRxHelper.consumeResponseToJsonObject(new RealmRxHelper.TransactionForResponse<JSONObject>() {
                    @Override
                    public void execute(Realm realm, JSONObject data) {
                        Map<String, Object> dataForRelationships = new HashMap<>();
                        Map<String, Training> mapTrainings = injectTrainings(data, dataForRelationships, realm, true);
                        injectCategories(data, mapTrainings, dataForRelationships, realm, true);
                    }
                })).doOnNext(jsonObject -> EventBus.getDefault().post(new TrainingsUpdatedEvent()));
    }

    public static Observable<JSONObject> refreshConfiguration(final Training originalTraining) {
        final String trainingId = originalTraining.getUid();
        // A learner id is sent only when login is required; otherwise the request carries null.
        String learnerId = LoginManager.sharedInstance().loginRequired() ? ModelHelper.getLearnerId() : null;
        return service.refreshConfiguration(trainingId, learnerId)
                .compose(RealmRxHelper.consumeResponseToJsonObject(new RealmRxHelper.TransactionForResponse<JSONObject>() {
                    @Override
                    public void execute(Realm realm, JSONObject jsonData) {
                        // Expects the training to be stored already; the lookup uses the
                        // transaction's realm so the writes below apply to it.
                        Training innerTraining = (Training) EntitiesFactory.entityForUID("Training", trainingId, realm);
                        Map<String, Object> data = JSONUtils.jsonObjectToMap(jsonData);
                        innerTraining.refreshTraining(data, realm);
                        injectBadges((List<Map<String, Object>>) data.get(Training.relationshipsMapping("badges")), innerTraining, realm);
                        innerTraining.refreshTrainingLockConditionsWithData((List<Map<String, Object>>) data.get("locks"), realm);
                    }
                }));
    }

    public static Observable<JSONObject> refreshProgress(final Training originalTraining) {
        final String trainingID = originalTraining.getUid();
        // Replaces the stored progress of one training. Nothing happens if that training is not
        // stored.
        return service.refreshProgress(ModelHelper.getLearnerId(), trainingID).compose(RealmRxHelper.consumeResponseToJsonObject(new RealmRxHelper.TransactionForResponse<JSONObject>() {
            @Override
            public void execute(Realm realm, JSONObject data) {

                Training training = (Training) EntitiesFactory.entityForUID("Training", trainingID, realm);
                if (training == null) return;

                // The steps run in order: non-downloaded progress is reset, the received progress
                // is applied, unlock conditions are recomputed, then the training is marked as
                // synced.
                training.resetNonDownloadedTrainingProgress();
                //trainingProgressData contient la progression pour tous les modules ainsi que la progression du training (globale)
                Map<String, Object> trainingProgressData = JSONUtils.jsonObjectToMap(data);
                training.refreshTrainingWithProgressData(trainingProgressData, realm);

                //Check unlock conditions
                training.refreshUnlockConditions(realm);
                training.setProgressSynced(true);


            }
        }));
    }

    public static Observable<JSONObject> getManifest(Training training) {
        // Returns the raw response; nothing is stored.
        return service.retrieveInformations(training.getUid(), training.getVersion());
    }


    public static Observable<JSONObject> getSummary(final Training training) {
        return service.getSummary(training.getUid());
    }

    ///////////////////////////////////////////////////////////////////////////
    // Trainings data processing
    ///////////////////////////////////////////////////////////////////////////

    private static JSONObject buildRegisterBody(String trainingCode) {
        // The register request body holds the current learner id and the code that was entered.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("learnerId", ModelHelper.getLearnerId());
        dataMap.put("code", trainingCode);
        return JSONUtils.javaMapToJSONObject(dataMap);
    }

    /**
     * Merges the response's trainings into the stored ones and returns every training keyed by
     * uid. Example: with A and B stored and a response of A and C, A is updated or recreated, C is
     * inserted and B is deleted unless singleTraining is true. The returned map also keeps stored
     * trainings that were not in the response.
     */
    private static Map<String, Training> injectTrainings(JSONObject data, Map<String, Object> trainingsData, Realm realm, boolean singleTraining) {

        List<Training> storedTrainings = Training.allTrainings(realm);
        List<Training> trainingsNotInResponse = new ArrayList<>(storedTrainings);
        Map<String, Training> mapTrainings = new HashMap<>();
        for (Training training : storedTrainings) {
            mapTrainings.put(training.getUid(), training);
        }

        JSONArray trainingsArray = data.optJSONArray("trainings");
        if (trainingsArray != null) {
            List<Map<String, Object>> responseTrainings = JSONUtils.jsonArrayToList(trainingsArray);
            for (Map<String, Object> responseTraining : responseTrainings) {
                // Response trainings are matched to stored ones by the response field id.
                Training training = mapTrainings.get(responseTraining.get("id"));
                if (training == null) { // Every condition is good to create a training.
                    training = Training.insertNewTraining(responseTraining, realm);
                    training.configureWithMap(responseTraining, realm);
                    mapTrainings.put(training.getUid(), training);
                } else { // The training exists. We must check learner or guest access type for its update
                    // Guests are checked against the guestAccess field and everyone else against
                    // learnerAccess.
                    if (Learner.currentLearner().learnerLoggedAsGuest()) { // Checking guest access
                        // An accessible training whose new access type is not DOWNLOADABLE is
                        // deleted and rebuilt from the response rather than updated in place.
                        if (training.isAccessible() && GuestAccessType.fromString(ValuesUtils.stringFromObject(responseTraining.get("guestAccess"))) != GuestAccessType.DOWNLOADABLE) {
                            training.delete();
                            training = Training.insertNewTraining(responseTraining, realm);
                            training.configureWithMap(responseTraining, realm);
                            mapTrainings.put(training.getUid(), training);
                        } else {
                            training.refreshTraining(responseTraining, realm);
                        }
                    } else { // Checking learner access
                        if (training.isAccessible() && LearnerAccessType.fromString(ValuesUtils.stringFromObject(responseTraining.get("learnerAccess"))) != LearnerAccessType.DOWNLOADABLE) {
                            training.delete();
                            training = Training.insertNewTraining(responseTraining, realm);
                            training.configureWithMap(responseTraining, realm);
                            mapTrainings.put(training.getUid(), training);
                        } else {
                            training.refreshTraining(responseTraining, realm);
                        }
                    }
                }

                // The raw map is saved under the final object's uid, so a recreated training is
                // still found by injectCategories.
                trainingsData.put(training.getUid(), responseTraining);

                // Badges, products and lock conditions are replaced from this training's entry in
                // the response, whatever branch was taken above.
                injectBadges((List<Map<String, Object>>) responseTraining.get(Training.relationshipsMapping("badges")), training, realm);
                injectProducts((List<Map<String, Object>>) responseTraining.get(Training.relationshipsMapping("products")), training, realm);
                training.refreshTrainingLockConditionsWithData((List<Map<String, Object>>) responseTraining.get("locks"), realm);
                trainingsNotInResponse.remove(training);
            }

        }

        // Remove Trainings not in the latest response from WS.
        if (!singleTraining) {
            for (Training t : trainingsNotInResponse) {
                t.delete();
            }
        }

        return mapTrainings;
    }

    /**
     * Merges categories in three passes. The first creates or updates every category in the
     * response. The second links children and trainings once all categories exist. The third
     * assigns categories and a root category to every linked training. On a full refresh,
     * categories missing from the response are then deleted.
     */
    private static void injectCategories(JSONObject data, Map<String, Training> mapTrainings, Map<String, Object> trainingsData, Realm realm, boolean singleTraining) {

        List<TrainingCategory> storedTrainingCategories = TrainingCategory.allTrainingCategories(realm);
        List<TrainingCategory> trainingCategoriesNotInResponse = new ArrayList<>(storedTrainingCategories);
        Map<String, TrainingCategory> mapTrainingCategories = new HashMap<>();

        for (TrainingCategory category : storedTrainingCategories) {
            mapTrainingCategories.put(category.getUid(), category);
        }

        JSONArray categoriesArray = data.optJSONArray("categories");
        //need to save relationship for ToMany Trainings / Categories
        List<Training> trainingsWithRelationship = new ArrayList<>();
        Map<String, List<TrainingCategory>> trainingsToCategoriesDictionary = new HashMap<>();
        if (categoriesArray != null) {
            Map<String, Map<String, Object>> trainingCategoriesData = new HashMap<>();
            List<Map<String, Object>> responseTrainingsCategories = JSONUtils.jsonArrayToList(categoriesArray);
            for (Map<String, Object> responseTrainingsCategory : responseTrainingsCategories) {
                // Strings in the map are cleaned before the id is read.
                responseTrainingsCategory = DataUtils.cleanMapStrings(responseTrainingsCategory);
                TrainingCategory category = mapTrainingCategories.get(responseTrainingsCategory.get("id"));

                if (category == null) { // Unknown category: create it.
                    category = (TrainingCategory) EntitiesFactory.insertNewEntity("TrainingCategory", realm);
                }

                // The uid is read after configureWithMap, so a newly created category is keyed by
                // the uid it got from the map.
                category.configureWithMap(responseTrainingsCategory, realm);
                trainingCategoriesData.put(category.getUid(), responseTrainingsCategory);
                mapTrainingCategories.put(category.getUid(), category);
                trainingCategoriesNotInResponse.remove(category);
            }


            final String childrenRelationshipKey = TrainingCategory.relationshipsKeyMapping("children");
            final String trainingsRelationshipKey = TrainingCategory.relationshipsKeyMapping("trainings");
            // Linking happens in a separate pass so that a category can name as children
            // categories that come later in the response.
            for (String key : trainingCategoriesData.keySet()) {
                TrainingCategory linkedCategory = mapTrainingCategories.get(key);
                Map<String, Object> categoryRelationships = trainingCategoriesData.get(key);

                List<String> childrenIds = (List<String>) categoryRelationships.get(childrenRelationshipKey);
                List<String> trainingIds = (List<String>) categoryRelationships.get(trainingsRelationshipKey);

                if (childrenIds != null) {
                    // Positions follow the order of the children list and count only children that
                    // were found: for children [x, unknown, y], x gets 0 and y gets 1.
                    int position = 0;
                    for (String categoryId : childrenIds) {
                        TrainingCategory subCategory = mapTrainingCategories.get(categoryId);
                        // A child id that is absent from both stored and returned categories gives
                        // null here; it is only logged and skipped.
                        if (subCategory == null) {
                            LogUtils.d(Trainings.class.getSimpleName(), "Unknown category <" + categoryId + ">");
                            continue;
                        }
                        subCategory.setPosition(position++);
                        linkedCategory.addChildrenObject(subCategory);
                    }
                }

                if (trainingIds != null) {
                    for (String trainingId : trainingIds) {
                        // Ids are resolved against the map from injectTrainings, which holds both
                        // stored trainings and trainings from the response.
                        Training linkedTraining = mapTrainings.get(trainingId);
                        if (linkedTraining == null) {
                            LogUtils.d(Trainings.class.getSimpleName(), "Unknown training <" + trainingId + ">");
                        } else {
                            List<TrainingCategory> trainingCategories = trainingsToCategoriesDictionary.get(linkedTraining.getUid());
                            if (trainingCategories == null) {
                                trainingCategories = new ArrayList<>();
                                trainingsToCategoriesDictionary.put(linkedTraining.getUid(), trainingCategories);
                            }
                            trainingCategories.add(linkedCategory);
                            // A training listed by several categories is added several times; each
                            // repeat applies the same category list.
                            trainingsWithRelationship.add(linkedTraining);
                        }
                    }
                }

                // The style manager is reloaded for each category in the response after it has
                // been linked.
                StyleManager.reloadStyleManagerForTrainingCategory(linkedCategory);
            }
        }

        // Only trainings that some category in the response lists get their categories and root
        // category set here.
        for (Training training : trainingsWithRelationship) {
            List<TrainingCategory> targetCategories = trainingsToCategoriesDictionary.get(training.getUid());
            training.setTrainingCategories(targetCategories);

            if (targetCategories.isEmpty()) {
                continue;
            }

            String rootCategoryUid = null;
            // On a single-training refresh this map holds only that response's trainings.
            Map<String, Object> trainingObjectData = (Map<String, Object>) trainingsData.get(training.getUid());
            if (trainingObjectData != null) {
                rootCategoryUid = ValuesUtils.stringFromObject(trainingObjectData.get(Training.relationshipsKeyMapping("rootCategory")));
            }

            if (!TextUtils.isEmpty(rootCategoryUid)) {//configure rootCategory according to the training's rootCategory attribute
                // The explicit root id is looked up in the realm; if nothing is found, the
                // fallback below applies.
                TrainingCategory rootCategory = (TrainingCategory) EntitiesFactory.entityForUID("TrainingCategory", rootCategoryUid, realm);
                training.setRootCategory(rootCategory);
            }

            // A training that already has a root category and gets no explicit root id keeps its
            // current root.
            if (training.getRootCategory() == null) {//no rootCategory found: take rootCategory of the first category
                TrainingCategory firstCategory = targetCategories.get(0);
                // The fallback uses the root of the first category that listed the training.
                TrainingCategory rootCategory = firstCategory.rootCategory();

                training.setRootCategory(rootCategory);
            }
        }

        if (!singleTraining) {
            // Remove trainingCategories not in the latest response from WS.
            for (TrainingCategory c : trainingCategoriesNotInResponse) {
                c.delete();
            }
        }

        // Posted on every call, even when the response has no categories.
        EventBus.getDefault().post(new TrainingCategoriesUpdatedEvent());
    }

    /**
     * Syncs a training's badges with the response by id. Matched badges are reconfigured only if
     * the response timestamp is newer: a stored 100 against 120 updates, 100 against 100 does not.
     * Unknown ids create badges linked to the training. Stored badges missing from the response
     * are deleted, so null or empty data removes all of them.
     */
    private static void injectBadges(List<Map<String, Object>> badgesData, Training training, Realm realm) {
        Map<String, Badge> storedBadges = new HashMap<>();
        for (Badge badge : training.getBadges()) {
            storedBadges.put(badge.getUid(), badge);
        }

        if (!CollectionUtils.isEmpty(badgesData)) {
            for (Map<String, Object> badgeData : badgesData) {
                String uid = (String) badgeData.get("id");
                Badge badge = storedBadges.get(uid);
                if (badge != null) {
                    storedBadges.remove(uid);
                } else {
                    badge = (Badge) EntitiesFactory.insertNewEntity("Badge", realm);
                    badge.setTraining(training);
                }

                long timestamp = ValuesUtils.longFromObject(badgeData.get("timestamp"));
                if (badge.getTimestamp() < timestamp) {
                    badge.configureWithMap(badgeData, realm);
                }
            }
        }

        for (Badge remainingBadge : storedBadges.values()) {
            remainingBadge.delete();
        }
    }

    /**
     * Syncs products with the same rules as injectBadges: matching by id, updating only on a newer
     * timestamp, creating unknown ids and deleting products missing from the response.
     */
    private static void injectProducts(List<Map<String, Object>> productsData, Training training, Realm realm) {
        Map<String, Product> storedProducts = new HashMap<>();
        for (Product product : training.getProducts()) {
            storedProducts.put(product.getUid(), product);
        }

        if (!CollectionUtils.isEmpty(productsData)) {
            for (Map<String, Object> productData : productsData) {
                String uid = (String) productData.get("id");
                Product product = storedProducts.get(uid);
                if (product != null) {
                    storedProducts.remove(uid);
                } else {
                    product = (Product) EntitiesFactory.insertNewEntity("Product", realm);
                    product.setTraining(training);
                }

                long timestamp = ValuesUtils.longFromObject(productData.get("timestamp"));
                if (product.getTimestamp() < timestamp) {
                    product.configureWithMap(productData, realm);
                }
            }
        }

        for (Product remainingProduct : storedProducts.values()) {
            remainingProduct.delete();
        }
    }

    public static void updateService() {
        // Replaces the shared service; every later call uses the new instance.
        service = RetrofitProvider.INSTANCE.create(TrainingsWS.class);
    }

    /**
     * Emitted by register when the response status is no-content.
     */
    public static class TrainingNotPublishedException extends Exception {
    }

}
