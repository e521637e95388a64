/*
 * Callback pair for a request: the response text on success, the request type alone on failure.
 */
package com.cyveria.newyearparty.network;

public interface NetworkResponseListenerForConcierge {

    void onNetworkResponseReceivedForConcierge(String response, NetworkManager.RequestType requestType);
    void onNetworkResponseFailedForConcierge(NetworkManager.RequestType requestType);

}
