package com.cylelix.lom.data.model;

/**
 * Marks the sequences played as a game.
 */
public interface SequenceGame {
}
