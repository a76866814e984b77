/*
 * Mutable folder holder. Id and count are primitive ints, so an unset folder reads 0 for both
 * rather than null, and the setters accept any int, including negatives.
 */
package com.torsavio.nrbjobs.models;

/**
 * Resume folder: id, name and the number of resumes in it.
 */
public class EmpResumeFolderModel {

    private int folderId;
    private String folderName;
    private int folderNo;

    public int getFolderId() {
        return folderId;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getFolderNo() {
        return folderNo;
    }

    public void setFolderNo(int folderNo) {
        this.folderNo = folderNo;
    }
}
