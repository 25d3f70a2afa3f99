/*
 * Wraps a list of NewJoinConditionText records so they travel as one serializable object, set by
 * the constructor or setter and read back through the getter.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class NewJoinConditionTextBean implements Serializable {

    private List<NewJoinConditionText> newJoinConditionText;

    public NewJoinConditionTextBean() {
    }

    public NewJoinConditionTextBean(List<NewJoinConditionText> newJoinConditionText) {
        this.newJoinConditionText = newJoinConditionText;
    }

    public List<NewJoinConditionText> getNewJoinConditionText() {
        return newJoinConditionText;
    }

    public void setNewJoinConditionText(List<NewJoinConditionText> newJoinConditionText) {
        this.newJoinConditionText = newJoinConditionText;
    }
}
