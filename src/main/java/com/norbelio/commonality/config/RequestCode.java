/*
 * Two response codes kept as String, so "000" keeps its leading zeros.
 */
package com.norbelio.commonality.config;

public interface RequestCode {

     String requestSuccess = "000";
     String dataNull = "411";

}
