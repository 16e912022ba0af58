/*
 * Describes one day entry with an int type, a date string, the is_sign and is_continuity booleans
 * and a recite_num count; its four constructors set the type, the date, both or neither.
 */
package com.drabera.japan.http.entity.discover;

public class SignInDayItemBean {
    private int type;
    /**
     * The no-arg constructor leaves type at 0 and date null; no constructor sets the booleans or
     * recite_num, so they always start as false, false and 0.
     */
    public SignInDayItemBean (){}
    public SignInDayItemBean (int type){
        this.type = type;
    }
    public SignInDayItemBean (String date){
        this.date = date;
    }
    public SignInDayItemBean (int type,String date){
        this.type = type;
        this.date = date;
    }

    /**
     * This field is declared after the constructors that assign it, which is allowed because Java
     * resolves fields regardless of where they sit in the class.
     */
    private String date;
    private boolean is_sign;
    private boolean is_continuity;

    private int recite_num;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isIs_sign() {
        return is_sign;
    }

    public void setIs_sign(boolean is_sign) {
        this.is_sign = is_sign;
    }

    public boolean isIs_continuity() {
        return is_continuity;
    }

    public void setIs_continuity(boolean is_continuity) {
        this.is_continuity = is_continuity;
    }

    public int getRecite_num() {
        return recite_num;
    }

    public void setRecite_num(int recite_num) {
        this.recite_num = recite_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
