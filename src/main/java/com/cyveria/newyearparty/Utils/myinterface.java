/*
 * Declares one contract: implementers return an int from getData.
 */
package com.cyveria.newyearparty.Utils;

public interface myinterface {
    int getData();
}
