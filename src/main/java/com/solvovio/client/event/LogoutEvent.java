package com.solvovio.client.event;

/**
 * The user has logged out: screens that show the user's state reset.
 */
public class LogoutEvent {
}
