/*
 * Declares an abstract type whose subclasses each supply one int through getData.
 */
package com.cyveria.newyearparty.Utils;

public abstract class MyClass {

    public abstract int getData();

}
