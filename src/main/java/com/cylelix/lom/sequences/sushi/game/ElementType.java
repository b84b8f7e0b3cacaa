package com.cylelix.lom.sequences.sushi.game;

/** What a sushi shows: an image file or a text. */
public enum ElementType {
    IMAGE, TEXT
}
