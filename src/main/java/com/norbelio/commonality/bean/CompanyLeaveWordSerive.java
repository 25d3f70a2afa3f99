/*
 * Groups a list of CompanyLeaveMessageData items, one CompanyLeaveWordAccurateSerive record and a
 * message_service string, each with a getter and a setter. It declares no toString, so printing
 * it, including through CompanyLeaveWordSeriveBean.toString, shows only Object's
 * class-name-and-hash form.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * CompanyLeaveWordSerive
 * <p>留言回复内容
 */
public class CompanyLeaveWordSerive implements Serializable{
    /**
     * May be null or empty. The list is stored and returned as the same reference, so changes made
     * through getMessage_data affect this object.
     */
    private List<CompanyLeaveMessageData> message_data;
    private CompanyLeaveWordAccurateSerive accurate_serive;
    private String message_service;

    public CompanyLeaveWordSerive() {
        super();
    }

    public CompanyLeaveWordSerive(List<CompanyLeaveMessageData> message_data, CompanyLeaveWordAccurateSerive accurate_serive, String message_service) {
        this.message_data = message_data;
        this.accurate_serive = accurate_serive;
        this.message_service = message_service;
    }

    public List<CompanyLeaveMessageData> getMessage_data() {
        return message_data;
    }

    public void setMessage_data(List<CompanyLeaveMessageData> message_data) {
        this.message_data = message_data;
    }

    public CompanyLeaveWordAccurateSerive getAccurate_serive() {
        return accurate_serive;
    }

    public void setAccurate_serive(CompanyLeaveWordAccurateSerive accurate_serive) {
        this.accurate_serive = accurate_serive;
    }

    public String getMessage_service() {
        return message_service;
    }

    public void setMessage_service(String message_service) {
        this.message_service = message_service;
    }
}
