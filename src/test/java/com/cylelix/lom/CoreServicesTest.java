/*
 * Checks the localized-string lookup and how a training's AssetsManager resolves a file: a
 * downloaded copy listed in the updated assets data wins over the file shipped with the training.
 */
package com.cylelix.lom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cylelix.framework.utils.FileUtils;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreServicesTest {

    @Test
    public void stringsFallBackToTheApplicationLanguageAndFillPlaceholders() {
        // The French lookup of globals.ok gives OK; an unknown key comes back unchanged as its own
        // text.
        assertEquals("OK", LocalizationManager.localizedString("globals.ok", "fr"));
        assertEquals("No.such.key", LocalizationManager.localizedString("No.such.key"));
        Map<String, String> names = new HashMap<>();
        names.put("FIRST_NAME", "Ada");
        names.put("LAST_NAME", "Lovelace");
        // globals.userDisplayName is filled from the map, with the first and last names joined by
        // a space.
        assertEquals("Ada Lovelace", LocalizationManager.localizedStringWithPlaceholders("globals.userDisplayName", names));
    }

    @Test
    public void aTrainingFileIsTakenDownloadedFirstThenShippedThenFromTheApplication() throws Exception {
        AssetsManager training = AssetsManager.Companion.forID("food-safety");
        assertEquals("asset:///food-safety/cover.png", String.valueOf(training.frescoDescriptorForFile("cover.png")));
        assertNotNull(training.inputStreamForFile("fonts/fonts.json"));
        assertNull(training.inputStreamForFile("no/such/file.png"));

        // The downloaded copy is stored under the name from md5AssetsFileNameFromFile, and the
        // updated data maps cover.png to that name.
        String encoded = training.md5AssetsFileNameFromFile("cover.png");
        training.assetsFolder().mkdirs();
        FileUtils.writeString("downloaded", new File(training.assetsFolder(), encoded));
        FileUtils.writeString("{\"cover.png\": {\"file\": \"" + encoded + "\"}}", training.updatedAssetsDataFile());
        training.reloadAssetsData();
        assertTrue(training.fileWasUpdated("cover.png"));
        // Only "downloaded" was written, so the expected trailing newline comes from
        // stringContent.
        assertEquals("downloaded\n", FileUtils.stringContent(training.inputStreamForFile("cover.png")));

        // Once the downloaded files are removed, the shipped asset is used again.
        training.removeAssetsFiles();
        assertFalse(training.fileWasUpdated("cover.png"));
        assertEquals("asset:///food-safety/cover.png", String.valueOf(training.frescoDescriptorForFile("cover.png")));
    }
}
