/*
 * Getters only; the fields are filled by reflection.
 */
package com.cylelix.lom.trainingDetail.summary;

import java.util.ArrayList;
import java.util.List;

/** A coaching of the server's training summary with its sequences, read by Gson. */
public class SummaryCoachingData {

    private String name;
    private String type;
    /**
     * Gson runs this initializer through the no-arg constructor, so a missing "sequences" key
     * leaves an empty list; an explicit null still gives null.
     */
    private List<SummarySequenceData> sequences = new ArrayList<>();

    public String getName() { return name; }

    public String getType() { return type; }

    public List<SummarySequenceData> getSequences() { return sequences; }
}
