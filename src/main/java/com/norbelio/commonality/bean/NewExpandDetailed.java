package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * Part of NewProjectBean/OldProjectBean; no code reads its fields.
 */
public class NewExpandDetailed implements Serializable {
}
