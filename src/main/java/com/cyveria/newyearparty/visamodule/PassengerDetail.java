/*
 * Mutable holder for one passenger's name, lead value and passport number, with plain getters and
 * setters and no validation.
 */
package com.cyveria.newyearparty.visamodule;

public class PassengerDetail {
private String Name;
/**
 * Boxed Integer, so it stays null until set rather than defaulting to zero.
 */
private Integer Lead;
private String PassportNo;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Integer getLead() {
        return Lead;
    }

    public void setLead(Integer lead) {
        Lead = lead;
    }

    public String getPassportNo() {
        return PassportNo;
    }

    public void setPassportNo(String passportNo) {
        PassportNo = passportNo;
    }
}
