package com.cylelix.lom.sequences.sushi.game;

/** One item to sort: its category (the right receiver), its id, and the image or text it shows. */
public class ItemModel {

    private final String categoryID;
    private final String elementID;
    private final String elementValue;
    private final ElementType elementType;

    public ItemModel(String categoryID, String elementID, String elementValue, ElementType elementType) {
        this.categoryID = categoryID;
        this.elementID = elementID;
        this.elementValue = elementValue;
        this.elementType = elementType;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public String getElementID() {
        return elementID;
    }

    public String getElementValue() {
        return elementValue;
    }

    public ElementType getElementType() {
        return elementType;
    }
}
