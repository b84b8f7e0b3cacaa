/*
 * Subclasses put the success handling in the argument-less execute method.
 */
package com.cylelix.lom.serverConnection.actions;

/**
 * Run once a server request has succeeded.
 */
public abstract class ServerConnectionRequestSuccessAction {
    public abstract void execute();
}
