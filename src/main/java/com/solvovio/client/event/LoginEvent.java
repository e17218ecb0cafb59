package com.solvovio.client.event;

/**
 * Asks for the login screen: the token is missing or no longer valid.
 */
public class LoginEvent {
}
