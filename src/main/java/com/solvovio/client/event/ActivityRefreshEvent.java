package com.solvovio.client.event;

/**
 * An art activity, sign-up or withdrawal changed: open activity screens reload or close.
 */
public class ActivityRefreshEvent {
}
