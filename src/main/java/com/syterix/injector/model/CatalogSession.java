package com.syterix.injector.model;

import com.google.gson.annotations.SerializedName;

/**
 * How the catalog server sees the caller: its role ("public", "authenticated", "vip", "tester"),
 * whether its HWID is authorised, the account name, and a guest's remaining downloads.
 */
public class CatalogSession {

    @SerializedName("access_role")
    private String accessRole;
    @SerializedName("hwid_authorized")
    private boolean hwidAuthorized;
    @SerializedName("username")
    private String username;
    /** Null for a member: no quota. */
    @SerializedName("guest_downloads_remaining")
    private Integer guestDownloadsRemaining;

    public String getAccessRole() { return accessRole; }
    public boolean isHwidAuthorized() { return hwidAuthorized; }
    public String getUsername() { return username; }
    public Integer getGuestDownloadsRemaining() { return guestDownloadsRemaining; }
}
