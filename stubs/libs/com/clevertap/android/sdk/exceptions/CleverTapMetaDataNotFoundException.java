// Stand-in for an exception of the CleverTap analytics SDK, which no registry here serves.
package com.clevertap.android.sdk.exceptions;

public class CleverTapMetaDataNotFoundException extends Exception {
    public CleverTapMetaDataNotFoundException(String message) {
        super(message);
    }
}
