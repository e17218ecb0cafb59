package com.solvovio.client.event;

/**
 * An exam sign-up was sent: the sign-up screens close.
 */
public class SignUpFinishedEvent {
}
