package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * Answer of ImClient_war/User/registerIm. The call is declared in WebService, but no code reads its fields.
 */
public class ImRegisterEntity implements Serializable {
}
