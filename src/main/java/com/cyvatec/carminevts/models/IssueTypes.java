/*
 * Holds an array of issue type strings; setter and getter pass the same array reference, uncopied.
 */
package com.cyvatec.carminevts.models;

public class IssueTypes {
    String[] issuetype;

    public String[] getIssuetype() {
        return issuetype;
    }

    public void setIssuetype(String[] issuetype) {
        this.issuetype = issuetype;
    }

}
