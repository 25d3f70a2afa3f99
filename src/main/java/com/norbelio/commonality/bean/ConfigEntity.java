package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * Answer of growing.php. The call is declared in WebService, but no code reads its fields.
 */
public class ConfigEntity implements Serializable {
}
