/*
 * Plain data holder with no logic: adapters and fragments fill it through setters and read it
 * back, and every field starts as null or false.
 */
package com.garrano.whoviewmyprofile;

/**
 * One contact row: name and number, and for a visitor which detail is still hidden.
 */
public class ContactModel {

    /**
     * No field is checked, so a null name or number is stored as given.
     */
    private String name;
    private String number;
    private boolean privates;
    /**
     * nameLock and timeLock are separate flags, and this class enforces no relation between them
     * or with privates.
     */
    private boolean nameLock;
    private boolean timeLock;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isPrivates() {
        return privates;
    }

    public void setPrivates(boolean privates) {
        this.privates = privates;
    }

    public boolean isNameLock() {
        return nameLock;
    }

    public void setNameLock(boolean nameLock) {
        this.nameLock = nameLock;
    }

    public boolean isTimeLock() {
        return timeLock;
    }

    public void setTimeLock(boolean timeLock) {
        this.timeLock = timeLock;
    }
}
