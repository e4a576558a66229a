/*
 * Wraps a single int count, num, which reads 0 until set.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class ProposalNumBean implements Serializable {

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
