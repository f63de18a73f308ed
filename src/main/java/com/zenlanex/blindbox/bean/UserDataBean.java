/*
 * Holds a set of order counts plus the next expert level for a user. The counts sit in a nested
 * object reached through order_num, and the remaining fields describe that next level.
 */
package com.zenlanex.blindbox.bean;

public class UserDataBean {

    /**
     * Stays null until assigned, so code reading the counts must check it first.
     */
    public OrderNumBean order_num;
    public String next_expert;
    /**
     * The id is an int and defaults to 0 when never set, while the two text fields default to
     * null.
     */
    public int next_expert_id;
    public String next_expert_str;

    public String getNext_expert() {
        return next_expert;
    }

    public int getNext_expert_id() {
        return next_expert_id;
    }

    public String getNext_expert_str() {
        return next_expert_str;
    }

    public OrderNumBean getOrder_num() {
        return order_num;
    }

    public void setNext_expert(String next_expert) {
        this.next_expert = next_expert;
    }

    public void setNext_expert_id(int next_expert_id) {
        this.next_expert_id = next_expert_id;
    }

    public void setNext_expert_str(String next_expert_str) {
        this.next_expert_str = next_expert_str;
    }

    public void setOrder_num(OrderNumBean order_num) {
        this.order_num = order_num;
    }

    /**
     * Static nested class, so it can be created without an outer instance. All four counts default
     * to 0, and nothing here keeps all equal to the sum of the others.
     */
    public static class OrderNumBean{
        public int all;
        public int noget;
        public int finish;
        public int nosend;

        public int getAll() {
            return all;
        }

        public int getFinish() {
            return finish;
        }

        public int getNoget() {
            return noget;
        }

        public int getNosend() {
            return nosend;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public void setFinish(int finish) {
            this.finish = finish;
        }

        public void setNoget(int noget) {
            this.noget = noget;
        }

        public void setNosend(int nosend) {
            this.nosend = nosend;
        }
    }
}
