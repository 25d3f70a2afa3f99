package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * Answer of IM/getCurrentMerchants.php. The call is declared in WebService, but no code reads its fields.
 */
public class MerchantsEntity implements Serializable {
}
