/*
 * Pairs an int code with one Evaluate1831Data report, both set through the two-argument
 * constructor and read through getters. toString nests the report's own toString text.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * Evaluate1831Bean
 * <p> 新版测评报告
 */
public class Evaluate1831Bean implements Serializable{

    private int code;
    private Evaluate1831Data data;

    public Evaluate1831Bean() {
        super();
    }

    public Evaluate1831Bean(int code, Evaluate1831Data data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Evaluate1831Data getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Evaluate1831Bean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
