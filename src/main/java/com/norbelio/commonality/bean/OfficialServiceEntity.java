package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * IM/getOfficialAccountList.php: the IM accounts of the official service staff.
 */
public class OfficialServiceEntity implements Serializable {

    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
