/*
 * A field-less event, matched by subscribers on its class only.
 */
package com.cylelix.lom.events

class ProfileUpdatedEvent
