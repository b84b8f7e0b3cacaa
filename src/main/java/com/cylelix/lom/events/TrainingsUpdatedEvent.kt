/*
 * A field-less event. ListScreenFragment subscribes to it on the main thread and reloads its rows.
 */
package com.cylelix.lom.events

class TrainingsUpdatedEvent
