/*
 * Holds two int values, gruop and child, each zero until its setter is called.
 */
package com.cyveria.newyearparty.tourmodule.setters;

public class ExpPositon {
int gruop;
int child;

    public int getGruop() {
        return gruop;
    }

    public void setGruop(int gruop) {
        this.gruop = gruop;
    }

    public int getChild() {
        return child;
    }

    public void setChild(int child) {
        this.child = child;
    }
}
