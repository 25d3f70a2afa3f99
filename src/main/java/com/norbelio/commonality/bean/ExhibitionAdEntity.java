package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * Exhibition ad of ExhibitionAdv.php: image_type "2" hides it, a type containing "1" shows the
 * countdown; url is the H5 page a tap opens.
 */
public class ExhibitionAdEntity implements Serializable {

    private String image_type;
    private String image_url;
    private String url;

    public String getImage_type() {
        return image_type;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getUrl() {
        return url;
    }
}
