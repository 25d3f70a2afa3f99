/*
 * Wraps the list that Gson reads from the data key; getData returns null if that key is absent.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Investment ranges of getMoney.php.
 */
public class MoneyBean implements Serializable {

    private List<Money> data;

    public List<Money> getData() {
        return data;
    }
}
