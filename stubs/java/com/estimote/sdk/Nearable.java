// Stands in for the Estimote SDK's nearable (a sticker beacon): its identifier.
package com.estimote.sdk;

/**
 * Only the identifier is held; the SDK's nearable also carries sensor readings.
 */
public class Nearable {

    public final String identifier;

    public Nearable(String identifier) {
        this.identifier = identifier;
    }
}
