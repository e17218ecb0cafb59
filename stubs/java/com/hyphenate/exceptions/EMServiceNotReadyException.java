// Stand-in for Hyphenate's EMServiceNotReadyException (thrown when a call cannot be placed).
package com.hyphenate.exceptions;

public class EMServiceNotReadyException extends HyphenateException {

    public EMServiceNotReadyException(int errorCode, String description) {
        super(errorCode, description);
    }
}
