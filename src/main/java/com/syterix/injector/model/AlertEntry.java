package com.syterix.injector.model;

import com.google.gson.annotations.SerializedName;

/**
 * An admin alert of the catalog answer, shown once per id and session. Type is "info", "success",
 * "warning" or "danger".
 */
public class AlertEntry {

    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;

    public int getId() { return id; }
    /** Never null. */
    public String getType() { return type != null ? type : ""; }
    /** Never null. */
    public String getTitle() { return title != null ? title : ""; }
    public String getBody() { return body != null ? body : ""; }
}
