/*
 * Getters only; the fields are set by reflection from the summary JSON.
 */
package com.cylelix.lom.trainingDetail.summary;

/** A sequence of the server's training summary, read by Gson. */
public class SummarySequenceData {

    private String title;
    private String type;
    /**
     * A missing key leaves position at 0 and live at false.
     */
    private int position;
    private boolean live;

    public String getTitle() { return title; }

    public String getType() { return type; }

    public int getPosition() { return position; }

    public boolean isLive() { return live; }
}
