/*
 * Records a project id, logo and name. There are no setters, so values come from the
 * three-argument constructor or from deserialization, and the no-arg constructor leaves all three
 * null.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * A recently viewed project, kept as a JSON list in SP ProjectSPName/LatelyVisit.
 */
public class LatelyVisitEntity implements Serializable {

    private String projectID;
    private String logo;
    private String projectName;

    public LatelyVisitEntity() {
    }

    public LatelyVisitEntity(String projectID, String logo, String projectName) {
        this.projectID = projectID;
        this.logo = logo;
        this.projectName = projectName;
    }

    public String getProjectID() {
        return projectID;
    }

    public String getLogo() {
        return logo;
    }

    public String getProjectName() {
        return projectName;
    }
}
