/*
 * Declares nine private string fields with no constructors or accessors, so only this class or
 * reflection can read or write them.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

public class NewJoinConditionText implements Serializable {

    private String adminid;
    private String content;
    private String id;
    private String input_time;
    private String is_show;
    private String reason;
    private String target_id;
    private String type;
    private String update_time;
}
