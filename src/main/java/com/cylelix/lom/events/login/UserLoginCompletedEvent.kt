/*
 * An event with no fields, recognised by its class only.
 */
package com.cylelix.lom.events.login

class UserLoginCompletedEvent
