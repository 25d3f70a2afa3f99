package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * Answer of adStatus.php. The call is declared in WebService, but no code reads its fields.
 */
public class TicketShow implements Serializable {
}
