package com.cylelix.lom.data.model;

/**
 * Marks the sequences whose answers can be reviewed in a correction screen.
 */
public interface SequenceCorrection {
}
