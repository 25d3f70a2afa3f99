/*
 * Callback contract that hands a File to its implementer through saveFile.
 */
package com.norbelio.commonality.publicInterface;

import java.io.File;

public interface OnFileSaveOverListener {
    void saveFile(File file);
}
