/*
 * Callback contract for sign-up replies, with one method for success and one for failure.
 */
package com.cyveria.newyearparty.login;

public interface SignUpResponseListener {
    public void onSignUpResponseReceived(SignUpResponseObject object);

    public void onSignUpResponseFailed();
}
