/*
 * Wraps stored products tied to a training. Configuring a product, or calling
 * refreshLocalizedData, sets its display name and description in the learner's language when the
 * training offers that language. Static queries find products by SKU, by training and purchase
 * state, or by the product ids listed in an unlock condition. productTrackingID chooses the
 * identifier used for tracking.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableList;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.definition.AbstractProduct;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmProduct;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.utils.RealmQueryUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Product extends AbstractProduct
{
    private static final String PRODUCTS_IDS_KEY = "products";
    private static final String PRODUCTS_TRACKING_ID_KEY = "productTrackingId";

    public Product(RealmProduct realmObject)
    {
        super(realmObject);
    }

    //region AbstractProduct
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        refreshLocalizedData();
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map)
    {

    }
    //endregion

    public void refreshLocalizedData()
    {
        // Without a training there is no language list or default language, so the stored name and
        // description are left unchanged.
        if (getTraining() == null)
        {
            return;
        }

        ArchivableList<String> languages = (ArchivableList<String>) getTraining().getAvailableLanguagesCodes();
        String preferredLanguageCode;
        // The learner's language is used only if the training lists it. With languages fr and en,
        // a learner set to en gets en, while one set to de gets the training's default.
        // currentLearner can return null, hence the null check.
        if ((languages != null) && (Learner.currentLearner() != null) && (languages.contains(Learner.currentLearner().getDefaultLanguageCode())))
        {
            preferredLanguageCode = Learner.currentLearner().getDefaultLanguageCode();
        }
        else
        {
            preferredLanguageCode = getTraining().getDefaultLanguageCode();
        }

        ArchivableMap<String> names = (ArchivableMap<String>) getLocalizedName();
        // The training's default language is also passed as the fallback for the lookup in the
        // localized map.
        setName(LocalizationManager.INSTANCE.getLocalizedValue(names, preferredLanguageCode, getTraining().getDefaultLanguageCode()));

        ArchivableMap<String> descriptions = (ArchivableMap<String>) getLocalizedProductDescription();
        setProductDescription(LocalizationManager.INSTANCE.getLocalizedValue(descriptions, preferredLanguageCode, getTraining().getDefaultLanguageCode()));
    }

    // DATA
    public static Product forSKU(String sku)
    {
        RealmProduct realmProduct = RealmManager.getDefaultRealm().where(RealmProduct.class).equalTo("sku", sku).findFirst();
        return (Product) EntitiesFactory.entityForRealmObject(realmProduct);
    }

    public static Map<String, Product> forSKUs(List<String> productsSkus)
    {
        Map<String, Product> result = new HashMap<>();

        Realm realm = RealmManager.getDefaultRealm();

        RealmQuery<RealmProduct> query = realm.where(REALM_CLASS);

        List<Product> products = EntitiesFactory.entitiesForRealmObjects(RealmQueryUtils.INSTANCE.in("sku", productsSkus, query).findAll());

        for (Product product : products)
        {
            // Keyed by SKU, so requested SKUs with no product are absent from the map. When
            // several products share a SKU, the last one in the results is kept.
            result.put(product.getSku(), product);
        }
        return result;
    }

    public String productTrackingID()
    {
        @SuppressWarnings("unchecked") Map<String, Object> params = (Map<String, Object>) getParams();
        if (params == null)
        {
            // Falls back to the SKU when there are no params or they hold no non-empty tracking
            // id.
            return getSku();
        }

        String productTrackingId = ValuesUtils.stringFromObject(params.get(Product.PRODUCTS_TRACKING_ID_KEY));
        if (TextUtils.isEmpty(productTrackingId))
        {
            return getSku();
        }

        return productTrackingId;
    }

    public static List<Product> allProducts(Realm realm)
    {
        RealmResults<RealmProduct> products = realm.where(REALM_CLASS).findAll();
        return EntitiesFactory.entitiesForRealmObjects(products);
    }

    public static List<Product> getPurchasedProductsForTraining(Realm realm, Training training)
    {
        // Returns only purchased products of the given training.
        RealmResults<RealmProduct> products = realm.where(REALM_CLASS).equalTo("training.uid", training.getUid()).equalTo("purchased", true).findAll();
        return EntitiesFactory.entitiesForRealmObjects(products);
    }

    public static List<String> allProductsSKUS(Realm realm)
    {
        List<Product> products = allProducts(realm);
        List<String> result = new ArrayList<>();
        for (Product product : products)
        {
            // Products without a SKU are left out of the list.
            if (!TextUtils.isEmpty(product.getSku()))
            {
                result.add(product.getSku());
            }
        }
        return result;
    }

    public static List<Product> productsForUnlockCondition(Realm realm, UnlockCondition unlockCondition)
    {
        Map<String, Object> unlockData = (Map<String, Object>) unlockCondition.getData();
        List<String> productsIds = (List<String>) unlockData.get(PRODUCTS_IDS_KEY);
        if (productsIds == null || productsIds.isEmpty())
        {
            // Returns null, not an empty list, when the condition names no products, so callers
            // must check for null.
            return null;
        }

        Training training = unlockCondition.getTraining();
        // Products are matched first by the condition's training, then by uid among the listed
        // ids.
        RealmQuery<RealmProduct> query = realm.where(REALM_CLASS).equalTo("training.uid", training.getUid());

        List<Product> products = EntitiesFactory.entitiesForRealmObjects(RealmQueryUtils.INSTANCE.in("uid", productsIds, query).findAll());

        return products;
    }
}
