/*
 * Runs as one lazily created instance that registers itself with NetworkManager in its constructor
 * and keeps only the SIGN_UP, SIGN_IN and FORGOT_PASSWORD replies. Each send method first clears
 * its own error field, then builds a JSON body and posts it through sendRequest. The reply handler
 * parses every reply as a SignUpResponseObject, treats status 0 as success and routes the result
 * by request type. Screens attach through the two register methods, and the manager holds only one
 * listener of each kind, so a new registration replaces the old one.
 */
package com.cyveria.newyearparty.login;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.network.NetworkManager;
import com.cyveria.newyearparty.network.NetworkResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the account requests (sign-up, sign-in, forgot password) through NetworkManager and hands
 * each reply to the screen that asked: sign-up replies to the SignUpResponseListener, sign-in and
 * forgot-password replies to the LoginResponseListener. When a request fails, the server's
 * description (or "" when there was no reply) is left in signupErrorDescription or
 * loginErrorDescription.
 */
public class RaynaLoginManager implements NetworkResponseListener {

    private static final String TAG = RaynaLoginManager.class.getSimpleName();
    private static RaynaLoginManager mInstance;

    /**
     * Name and e-mail of the account last signed in during this run.
     */
    public String userName;
    public String loginUserName;
    /**
     * Each send resets this to "". It then holds the server's description after an unsuccessful
     * reply, or "" after a network failure, and it is set before the failure callback runs.
     */
    public String signupErrorDescription;
    public String loginErrorDescription;

    /**
     * The manager keeps one listener per kind, and each call to a register method overwrites the
     * previous one.
     */
    private SignUpResponseListener signUpResponseListener;
    private LoginResponseListener loginResponseListener;

    /**
     * Receives the sign-in and forgot-password results.
     */
    public interface LoginResponseListener {
        void onSignInResponseReceived(SignUpResponseObject object);

        void onForgotPasswordResponseReceived(String message);

        void onLoginResponseFailed(NetworkManager.RequestType requestType);
    }

    /**
     * Registering in the constructor means it happens only once, because the instance is kept, and
     * the manager hears replies from its first getInstance onward.
     */
    private RaynaLoginManager() {
        NetworkManager.getInstance().registerListener(this);
    }

    public static RaynaLoginManager getInstance() {
        if (mInstance == null) {
            mInstance = new RaynaLoginManager();
        }
        return mInstance;
    }

    public void registerSignUPListener(SignUpResponseListener signUpResponseListener) {
        this.signUpResponseListener = signUpResponseListener;
    }

    /**
     * Null clears the listener, e.g. when its screen closes.
     */
    public void registerLoginListener(LoginResponseListener loginResponseListener) {
        this.loginResponseListener = loginResponseListener;
    }

    public void sendSignUpRequest(Context context, RaynaSignUpObject raynaSignUpObject) {
        signupErrorDescription = "";
        // Like sign-in, the sign-up body carries the stored guest id.
        raynaSignUpObject.setGuestUserId(new AppPreference(context).getUserId());
        // The object is written to a JSON string with Gson, and sendRequest parses that string
        // back into a JSONObject.
        sendRequest(context, NetworkManager.getInstance().getSignUpRequest(),
                new Gson().toJson(raynaSignUpObject), NetworkManager.RequestType.SIGN_UP);
    }

    /**
     * Body {"Email", "Password", "GuestUserId"}: the guest id the cart is kept under until now.
     */
    public void sendSignInRequest(Context context, String email, String password) {
        loginErrorDescription = "";
        try {
            JSONObject body = new JSONObject();
            body.put("Email", email);
            body.put("Password", password);
            body.put("GuestUserId", new AppPreference(context).getUserId());
            sendRequest(context, NetworkManager.getInstance().getSignInRequest(), body.toString(),
                    NetworkManager.RequestType.SIGN_IN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Body {"Email"}.
     */
    public void sendForgotPasswordRequest(Context context, String email) {
        loginErrorDescription = "";
        try {
            JSONObject body = new JSONObject();
            body.put("Email", email);
            sendRequest(context, NetworkManager.getInstance().getForgotPasswordRequest(), body.toString(),
                    NetworkManager.RequestType.FORGOT_PASSWORD);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the body string cannot be parsed, the exception is only logged and no request is sent, so
     * no callback follows either.
     */
    private void sendRequest(Context context, String url, String body, NetworkManager.RequestType requestType) {
        try {
            NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, url,
                    new JSONObject(body), requestType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkResponseReceived(String response, NetworkManager.RequestType requestType) {
        // Replies to any other request type are ignored here.
        if (requestType != NetworkManager.RequestType.SIGN_UP
                && requestType != NetworkManager.RequestType.SIGN_IN
                && requestType != NetworkManager.RequestType.FORGOT_PASSWORD) {
            return;
        }
        Log.d(TAG, requestType + " response:" + response);
        SignUpResponseObject object = null;
        try {
            // Malformed JSON leaves object null, and the code below then takes the failure path
            // with an empty description.
            object = new Gson().fromJson(response, SignUpResponseObject.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        String description = object == null || object.getDescription() == null ? "" : object.getDescription();
        // Status 0 means success, and any other status, or a reply that could not be parsed, is a
        // failure; for example, a reply with status 1 and the description "Email exists" fails
        // with that text.
        boolean success = object != null && object.getStatus() == 0;

        switch (requestType) {
            case SIGN_UP:
                // With no sign-up listener the reply is dropped, and signupErrorDescription is not
                // updated either.
                if (signUpResponseListener == null) {
                    break;
                }
                if (success) {
                    signUpResponseListener.onSignUpResponseReceived(object);
                } else {
                    signupErrorDescription = description;
                    signUpResponseListener.onSignUpResponseFailed();
                }
                break;
            case SIGN_IN:
                // Sign-in stores the user's name and e-mail even when no screen is listening,
                // while the other two cases drop the reply in that case.
                if (success) {
                    // The two names are joined with a space, so first name "A" and last name "B"
                    // give "A B".
                    userName = object.getFirstName() + " " + object.getLastName();
                    loginUserName = object.getEmail();
                    if (loginResponseListener != null) {
                        loginResponseListener.onSignInResponseReceived(object);
                    }
                } else {
                    loginErrorDescription = description;
                    if (loginResponseListener != null) {
                        loginResponseListener.onLoginResponseFailed(requestType);
                    }
                }
                break;
            case FORGOT_PASSWORD:
                if (loginResponseListener == null) {
                    break;
                }
                if (success) {
                    // On success the server's description is passed on as the message, or "" if
                    // the reply had none.
                    loginResponseListener.onForgotPasswordResponseReceived(description);
                } else {
                    loginErrorDescription = description;
                    loginResponseListener.onLoginResponseFailed(requestType);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType requestType) {
        // A network failure brings no reply to read, so the error field is reset to "" before the
        // listener is told.
        if (requestType == NetworkManager.RequestType.SIGN_UP) {
            signupErrorDescription = "";
            if (signUpResponseListener != null) {
                signUpResponseListener.onSignUpResponseFailed();
            }
        } else if (requestType == NetworkManager.RequestType.SIGN_IN
                || requestType == NetworkManager.RequestType.FORGOT_PASSWORD) {
            loginErrorDescription = "";
            if (loginResponseListener != null) {
                // The request type is passed on so the screen can tell a failed sign-in from a
                // failed forgot-password request.
                loginResponseListener.onLoginResponseFailed(requestType);
            }
        }
    }
}
