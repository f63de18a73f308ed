/*
 * Holds one record with an id, a user id, a creation time, a date text, a score and an
 * is_replenish value, as public fields with plain accessors that neither validate nor convert.
 */
package com.zenlanex.blindbox.bean;

public class SigninBean  {

    /**
     * The id is a String while user_id is an int, and score is text too, so comparing or summing
     * these needs conversion first.
     */
    public String id;
    public int user_id;
    /**
     * createtime is held as an int, so values outside the int range cannot be stored.
     */
    public int createtime;
    public String date;
    public String score;
    public int is_replenish;

    public String getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getCreatetime() {
        return createtime;
    }

    public String getDate() {
        return date;
    }

    public String getScore() {
        return score;
    }

    public int getIs_replenish() {
        return is_replenish;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setIs_replenish(int is_replenish) {
        this.is_replenish = is_replenish;
    }
}
