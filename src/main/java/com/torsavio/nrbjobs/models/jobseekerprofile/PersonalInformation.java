package com.torsavio.nrbjobs.models.jobseekerprofile;

/**
 * Account part of the resume: id, e-mail, image and the resume's created and updated dates.
 */
public class PersonalInformation {

    private int id;
    private String email;
    private String imageName;
    private String resumeCreated;
    private String resumeUpdatedOn;

    public void setId(int id) {
        this.id = id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setResumeCreated(String resumeCreated) {
        this.resumeCreated = resumeCreated;
    }

    public void setResumeUpdatedOn(String resumeUpdatedOn) {
        this.resumeUpdatedOn = resumeUpdatedOn;
    }
}
