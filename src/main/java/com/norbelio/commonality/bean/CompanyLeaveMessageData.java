package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * Element of CompanyLeaveWordSerive.message_data; no code reads its fields.
 */
public class CompanyLeaveMessageData implements Serializable {
}
