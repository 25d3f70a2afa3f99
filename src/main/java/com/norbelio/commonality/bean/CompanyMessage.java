package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * Data of CompanyMessageBean; no code reads its fields.
 */
public class CompanyMessage implements Serializable {
}
