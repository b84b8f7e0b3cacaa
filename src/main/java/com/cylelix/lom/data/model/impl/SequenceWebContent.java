/*
 * Describes a sequence that shows an HTML file from the training's assets folder. Progress arrives
 * as a "progress" value and is stored as the viewed-cards count, measured against a fixed count of
 * 100 cards. A completed sequence is shown as fully viewed. getIndexFileContent reads the file
 * found by getIndexFile under getRootFolder and resolves its placeholders with JS escaping.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.framework.utils.FileUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.definition.AbstractSequenceWebContent;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.utils.StringUtils;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class SequenceWebContent extends AbstractSequenceWebContent
{
    /**
     * Fallback file name, used when the sequence has no index file name set.
     */
    private static final String INDEX_FILE_NAME = "index.html";

    public SequenceWebContent(RealmSequence realmObject)
    {
        super(realmObject);
    }

    @Override
    public boolean isSessionsCountLimitEnabled()
    {
        // The session-count limit is always off for web content.
        return false;
    }

    // Configuration

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        return super.willConfigureWithMap(map, realm);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        super.didConfigureWithMap(map, realm);
    }

    @Override
    public void finalizeConfiguration(Realm realm)
    {
        super.finalizeConfiguration(realm);
        // With the cards count fixed at 100, the viewed count taken from progress is measured
        // against 100.
        setCardsCount(100);
    }

    // Progress
    @Override
    public void updateWithProgressData(Map<String, Object> progressData)
    {
        super.updateWithProgressData(progressData);
        // The value is read as a double and truncated toward zero; for example, 42.9 becomes 42.
        int score = (int)ValuesUtils.doubleFromObject(progressData.get("progress"));
        setViewedCardsCount(score);
    }

    @Override
    public void refreshProgressPostUpdate()
    {
        // Completion overrides the last progress value; for example, the viewed count becomes 100
        // even if progress said 97.
        if(isCompleted())
        {
            setViewedCardsCount(getCardsCount());
        }
    }

    // Data
    public File getRootFolder()
    {
        File archivesFolder = AssetsManager.Companion.forTraining(getTraining()).assetsFolder();
        // The root path is resolved relative to the training's assets folder.
        return new File(archivesFolder, getRootPath());
    }

    public String getIndexFileContent()
    {
        File indexFile = getIndexFile();
        // Returns null when the index file is missing, and also when reading fails; the read error
        // is only printed.
        if(indexFile == null)
        {
            return null;
        }
        try
        {
            String data = FileUtils.stringContent(indexFile);
            return StringUtils.resolvedStringPlaceholders(data, this, StringUtils.EscapingMethod.JSEscaping, false);
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public File getIndexFile()
    {
        // A null or empty index file name falls back to index.html.
        String indexFilename = TextUtils.isEmpty(getIndexFilename()) ? INDEX_FILE_NAME : getIndexFilename();
        File file = new File(getRootFolder(), indexFilename);
        // Returns null instead of a missing file, so callers must check before reading.
        if (!file.exists())
        {
            return null;
        }
        return file;
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map)
    {
    }
}
