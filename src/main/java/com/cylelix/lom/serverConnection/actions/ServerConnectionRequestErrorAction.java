/*
 * Subclasses put the failure handling in the argument-less execute method.
 */
package com.cylelix.lom.serverConnection.actions;

/**
 * Run once a server request has failed.
 */
public abstract class ServerConnectionRequestErrorAction {
    public abstract void execute();
}
