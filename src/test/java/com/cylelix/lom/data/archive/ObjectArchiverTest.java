/*
 * Checks that archiving and then unarchiving a list round-trips: nested maps and lists come back
 * as ArchivableMap and ArchivableList, and element order and values are kept.
 */
package com.cylelix.lom.data.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Lists and maps stored as strings by the model come back with their nesting and order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ObjectArchiverTest {

    @Test
    public void nestedListsAndMapsComeBackAsArchivableOnes() {
        Map<String, Object> subtitle = new HashMap<>();
        subtitle.put("language", "en");
        subtitle.put("sizes", Arrays.asList(1, 2));
        // Putting "b" ahead of "a" makes any sorting during the round trip fail the first
        // assertion, and the map and the one-element list cover each kind of nesting.
        List<Object> list = Arrays.asList("b", "a", subtitle, Collections.singletonList("x"));

        ArchivableList<Object> back = (ArchivableList<Object>) ObjectArchiver.unarchiveObject(ObjectArchiver.archiveObject(list));

        assertEquals(Arrays.asList("b", "a"), back.subList(0, 2));
        ArchivableMap<Object> map = (ArchivableMap<Object>) back.get(2);
        assertEquals("en", map.get("language"));
        // Checking the type as well as the contents shows that nested collections are converted
        // too, not only the outer list.
        assertTrue(map.get("sizes") instanceof ArchivableList);
        assertEquals(Arrays.asList(1, 2), map.get("sizes"));
        assertEquals(Collections.singletonList("x"), back.get(3));
    }
}
