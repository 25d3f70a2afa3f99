package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * Answer of get_ad.php. The call is declared in WebService, but no code reads its fields.
 */
public class AdShowEntity implements Serializable {
}
