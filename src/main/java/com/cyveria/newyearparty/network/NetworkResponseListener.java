/*
 * Callback contract for NetworkManager's general sends, which deliver each reply or failure tagged
 * with its RequestType.
 */
package com.cyveria.newyearparty.network;

public interface NetworkResponseListener {

    void onNetworkResponseReceived(String response, NetworkManager.RequestType requestType);
    void onNetworkResponseFailed(NetworkManager.RequestType requestType);

}
