// Stand-in for Hyphenate's EMNoActiveCallException (thrown when there is no call to answer or end).
package com.hyphenate.exceptions;

public class EMNoActiveCallException extends HyphenateException {

    public EMNoActiveCallException(String description) {
        super(description);
    }
}
