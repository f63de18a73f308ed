/*
 * Holds five separate integer counters, each kept in a public field with a plain getter and
 * setter; nothing links, derives or checks them.
 */
package com.zenlanex.blindbox.bean;

public class OrderNumBean {

    /**
     * Every counter starts at 0 until it is set, so 0 looks the same as a value that was never
     * assigned.
     */
    public int aftersale;
    public int nocomment;
    public int noget;
    public int nopay;
    public int nosend;

    public int getAftersale() {
        return aftersale;
    }

    public int getNocomment() {
        return nocomment;
    }

    public int getNoget() {
        return noget;
    }

    public int getNopay() {
        return nopay;
    }

    public int getNosend() {
        return nosend;
    }

    public void setAftersale(int aftersale) {
        this.aftersale = aftersale;
    }

    public void setNocomment(int nocomment) {
        this.nocomment = nocomment;
    }

    public void setNoget(int noget) {
        this.noget = noget;
    }

    public void setNopay(int nopay) {
        this.nopay = nopay;
    }

    public void setNosend(int nosend) {
        this.nosend = nosend;
    }
}
