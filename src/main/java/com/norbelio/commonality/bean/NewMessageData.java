package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * Part of NewProjectBean/OldProjectBean; no code reads its fields.
 */
public class NewMessageData implements Serializable {
}
