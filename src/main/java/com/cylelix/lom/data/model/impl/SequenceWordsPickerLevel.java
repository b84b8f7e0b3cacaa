/*
 * One words-picker level holding correct and wrong words plus cursor and background images.
 * Configuration copies the incoming map, then fills empty image paths with defaults and rewrites
 * legacy paths. allShuffledWords mixes both word lists into one random order.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.lom.data.archive.ArchivableList;
import com.cylelix.lom.data.model.definition.AbstractSequenceWordsPickerLevel;
import com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SequenceWordsPickerLevel extends AbstractSequenceWordsPickerLevel
{

    public SequenceWordsPickerLevel(RealmSequenceWordsPickerLevel realmObject)
    {
        super(realmObject);
    }

    // Configuration

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        // Returns a shallow copy, so later changes to the returned map leave the caller's map
        // unchanged.
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        configureDefaultAssets();
    }

    public void configureDefaultAssets()
    {
        // Defaults are set before migration, so getBackgroundImage is non-empty when
        // migrateDefaultAssets calls startsWith on it.
        if (TextUtils.isEmpty(getCursorImage()))
        {
            setCursorImage("ui/gameWordsPicker/cursor.png");
        }
        if (TextUtils.isEmpty(getBackgroundImage()))
        {
            setBackgroundImage("ui/gameWordsPicker/background.jpg");
        }
        migrateDefaultAssets();
    }

    private void migrateDefaultAssets()
    {
        if ("img/wordspicker/cursor.png".equals(getCursorImage()))
        {
            setCursorImage("ui/gameWordsPicker/cursor.png");
        }
        // Any background path starting with this legacy prefix, whatever follows it, maps to the
        // single new background.
        if (getBackgroundImage().startsWith("img/wordspicker/fond"))
        {
            setBackgroundImage("ui/gameWordsPicker/background.jpg");
        }
    }

    public List<String> allShuffledWords()
    {
        List<String> shuffledWords = new ArrayList<>();
        // Both lists are copied, so shuffling does not reorder the stored words.
        ArrayList<String> correctWords = new ArrayList<>((ArchivableList) getCorrectWords());
        ArrayList<String> wrongWords = new ArrayList<>((ArchivableList) getWrongWords());
        Collections.shuffle(correctWords);
        Collections.shuffle(wrongWords);
        shuffledWords.addAll(correctWords);
        shuffledWords.addAll(wrongWords);
        // The appends leave correct words in one block and wrong words after them; this final
        // shuffle mixes the two together.
        Collections.shuffle(shuffledWords);
        return shuffledWords;
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map)
    {
    }
}
