/*
 * Opens "Food safety basics" from the first screen by clicking its row. The test checks that the
 * detail lists the title of every sequence in a standard coaching. It reads those titles straight
 * from the bundled English content files.
 */
package com.cylelix.lom.trainingDetail;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.StartDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TrainingDetailTest {

    /**
     * This path is relative to the working directory the tests run in.
     */
    private static final String CONTENT = "src/main/assets/food-safety/database/en/";

    @Test
    public void aTrainingOpenedFromTheFirstScreenShowsItsSequences() throws Exception {
        StartDriver.startServer();
        AbstractMainActivity main = StartDriver.startToMain();
        StartDriver.waitForSampleTrainings(main);

        View row = StartDriver.findText(main.getWindow().getDecorView(), "Food safety basics");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();

        List<String> titles = pathSequenceTitles();
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof TrainingDetailFragment
                && StartDriver.texts(main).containsAll(titles));
        // Requiring more than one title keeps containsAll from passing on an empty or near-empty
        // list.
        assertTrue(titles.size() > 1);
    }

    /** The titles of the sequences of the standard coachings (toolboxes have their own screen). */
    private static List<String> pathSequenceTitles() throws Exception {
        Set<String> standard = new HashSet<>();
        JSONArray coachings = read("coachings.json");
        for (int i = 0; i < coachings.length(); i++) {
            JSONObject coaching = coachings.getJSONObject(i);
            if ("standard".equals(coaching.getString("type"))) standard.add(coaching.getString("id"));
        }
        List<String> titles = new ArrayList<>();
        JSONArray sequences = read("sequences.json");
        for (int i = 0; i < sequences.length(); i++) {
            JSONObject sequence = sequences.getJSONObject(i);
            if (standard.contains(sequence.getString("level"))) titles.add(sequence.getString("title"));
        }
        return titles;
    }

    /**
     * Reads the whole file as UTF-8 and parses it as a JSON array.
     */
    private static JSONArray read(String file) throws Exception {
        return new JSONArray(new String(Files.readAllBytes(Paths.get(CONTENT + file)), StandardCharsets.UTF_8));
    }
}
