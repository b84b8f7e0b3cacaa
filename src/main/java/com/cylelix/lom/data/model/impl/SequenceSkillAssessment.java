/*
 * Configures a skill-assessment sequence from an import map and picks a result for a score. After
 * the base configuration, the sequence skills and then the skill results are each deleted and
 * rebuilt from a list found under the mapped relationship key, with positions numbered from zero.
 * Each sequence skill must reference an existing Skill by id. resultForScore scans the rebuilt
 * results in their stored order.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.definition.AbstractSequenceSkillAssessment;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmSequence;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

public class SequenceSkillAssessment extends AbstractSequenceSkillAssessment {

    /**
     * Sub-map key naming the Skill that a sequence skill points to.
     */
    private final static String SKILL_ID_KEY = "skillId";

    public SequenceSkillAssessment(RealmSequence item)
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
        insertSkills(map, realm);
        insertSkillResults(map, realm);
    }

    private void insertSkills(Map<String, Object> map, Realm realm)
    {
        for(SequenceSkill hierarchy : getSequencesSkills())
        {
            hierarchy.delete();
        }
        String skillsKey = relationshipsMapping("sequencesSkills");
        List<Map<String, Object>> skills = (List<Map<String, Object>>) map.get(skillsKey);
        if(skills == null) return;
        // Position counts only inserted skills, so skipped entries leave no gaps. For example, the
        // entries [valid, unknown skill, valid] get positions 0 and 1.
        int position = 0;
        for(Map<String, Object> skillMap : skills)
        {
            String uid = ValuesUtils.stringFromObject(skillMap.get(SKILL_ID_KEY));
            if(TextUtils.isEmpty(uid)) continue;
            Skill skill = EntitiesFactory.entityForUID("Skill", uid,realm);
            if(skill == null) continue;
            // Skill, sequence and position are set before configureWithMap, so the sub-map is
            // applied to an already linked entity.
            SequenceSkill sequenceSkill = EntitiesFactory.<SequenceSkill>insertNewEntity("SequenceSkill",realm);
            sequenceSkill.setSkill(skill);
            sequenceSkill.setSequence(this);
            sequenceSkill.setPosition(position);
            sequenceSkill.configureWithMap(skillMap,realm);
            position++;
        }
    }

    private void insertSkillResults(Map<String, Object> map, Realm realm)
    {
        for(SkillAssessmentResult hierarchy : getSkillResults())
        {
            hierarchy.delete();
        }
        String resultsKey = relationshipsMapping("skillResults");
        List<Map<String, Object>> results = (List<Map<String, Object>>) map.get(resultsKey);
        if(results == null) return;
        // Nothing is skipped here, so each result's position equals its index in the list.
        int resultIndex = 0;
        for(Map<String, Object> resultMap : results)
        {
            SkillAssessmentResult result = EntitiesFactory.<SkillAssessmentResult>insertNewEntity("SkillAssessmentResult",realm);
            result.configureWithMap(resultMap,realm);
            result.setPosition(resultIndex);
            result.setSequenceSkillAssessment(this);
            resultIndex += 1;
        }
    }

    /**
     * Returns the first matching result or null; the iteration order of getSkillResults decides
     * ties.
     */
    public SkillAssessmentResult resultForScore(double score)
    {
        for(SkillAssessmentResult result : getSkillResults())
        {
            if(result.matchesUserScore(score))
                return result;
        }
        return null;
    }

    /* Exported configuration */
    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
}
