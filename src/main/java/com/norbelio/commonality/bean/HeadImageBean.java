package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * Answer of uploadAvator.php through Retrofit. The call is declared in WebService, but no code reads its fields.
 */
public class HeadImageBean implements Serializable {
}
