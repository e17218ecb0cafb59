package com.solvovio.client.event;

/**
 * The user has logged in: screens that show the user's state reload.
 */
public class LoginSuccessEvent {
}
