// Stand-in for an exception of the CleverTap analytics SDK, which no registry here serves.
package com.clevertap.android.sdk.exceptions;

public class InvalidEventNameException extends Exception {
    public InvalidEventNameException(String message) {
        super(message);
    }
}
