/*
 * Carries two string values, a begin time and a retreat flag. Both are set once through the
 * two-argument constructor and are then only read. It is Serializable, so it can be written out as
 * part of a CompanyLeaveWordSerive.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * CompanyLeaveWordAccurateSerive
 * <p>企业留言服务默认开通时间
 */
public class CompanyLeaveWordAccurateSerive implements Serializable{

    private String begin_time;
    private String is_retreat;

    public CompanyLeaveWordAccurateSerive(String begin_time, String is_retreat) {
        this.begin_time = begin_time;
        this.is_retreat = is_retreat;
    }
    public CompanyLeaveWordAccurateSerive() {
        super();
    }
    public String getBegin_time() {
        return begin_time;
    }

    public String getIs_retreat() {
        return is_retreat;
    }

    @Override
    public String toString() {
        return "CompanyLeaveWordAccurateSerive{" +
                "begin_time='" + begin_time + '\'' +
                ", is_retreat='" + is_retreat + '\'' +
                '}';
    }
}
