/*
 * Configures a recommendation-quiz sequence from an import map and picks a result for a score.
 * After the base configuration, didConfigureWithMap replaces the themes and then the global
 * evaluation results. In each case the existing children are deleted, then new ones are inserted
 * from a list found under the mapped relationship key, configured from their sub-map and linked
 * back to this quiz. resultForScore later scans those results.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.definition.AbstractSequenceRecommendationQuiz;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmSequence;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

public class SequenceRecommendationQuiz extends AbstractSequenceRecommendationQuiz {

    /**
     * Sub-map key holding a theme's id; entries without it are not imported.
     */
    private final static String THEME_ID_KEY = "themeId";

    public SequenceRecommendationQuiz(RealmSequence item)
    {
        super(item);
    }

    /* Map configuration */

    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        return super.willConfigureWithMap(map, realm);
    }

    public void didConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        super.didConfigureWithMap(map, realm);
        insertThemes(map, realm);
        insertThemeResults(map, realm);
    }

    /**
     * A missing list leaves the quiz with no themes, since the old ones are already deleted by
     * then.
     */
    private void insertThemes(Map<String, Object> map, Realm realm)
    {
        for(RecommendationQuizTheme theme : getSequencesThemes())
        {
            theme.delete();
        }
        String themesKey = relationshipsMapping("sequencesThemes");
        List<Map<String, Object>> themes = (List<Map<String, Object>>) map.get(themesKey);
        if(themes == null) return;
        for(Map<String, Object> themeMap : themes)
        {
            String uid = ValuesUtils.stringFromObject(themeMap.get(THEME_ID_KEY));
            if(TextUtils.isEmpty(uid)) continue;
            RecommendationQuizTheme theme = EntitiesFactory.<RecommendationQuizTheme>insertNewEntity("RecommendationQuizTheme",realm);
            theme.configureWithMap(themeMap, realm);
            theme.setSequenceRecommendationQuiz(this);
        }
    }

    /**
     * Unlike themes, every result entry is imported with no id check.
     */
    private void insertThemeResults(Map<String, Object> map, Realm realm)
    {
        for(RecommendationQuizResult theme : getGlobalEvaluation())
        {
            theme.delete();
        }
        String resultsKey = relationshipsMapping("globalEvaluation");
        List<Map<String, Object>> themes = (List<Map<String, Object>>) map.get(resultsKey);
        if(themes == null) return;
        for(Map<String, Object> themeMap : themes)
        {
            RecommendationQuizResult theme = EntitiesFactory.<RecommendationQuizResult>insertNewEntity("RecommendationQuizResult",realm);
            theme.configureWithMap(themeMap, realm);
            theme.setSequenceRecommendationQuiz(this);
        }
    }

    /* Helpers */

    public RecommendationQuizResult resultForScore(double score)
    {
        for(RecommendationQuizResult result : getGlobalEvaluation())
        {
            if(result.matchesUserScore(score)) return result;
        }
        return null;
    }


    /* Exported configuration */
    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
}
