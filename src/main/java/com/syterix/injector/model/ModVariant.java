package com.syterix.injector.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One variant of a game's mod (another build of its library), named uniquely within its game, with
 * a library URL and expected SHA-256 for each ABI.
 */
public class ModVariant implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("so_url_32")
    private String soUrl32;
    @SerializedName("so_url_64")
    private String soUrl64;
    @SerializedName("so_sha256_32")
    private String soSha256_32;
    @SerializedName("so_sha256_64")
    private String soSha256_64;

    public String getName() { return name; }

    /** The library URL for the requested ABI, or null. */
    public String pickSoUrl(boolean use64) {
        return use64 ? soUrl64 : soUrl32;
    }

    /** Never null: "" when the catalog gives no hash for that ABI. */
    public String getExpectedSha256(boolean use64) {
        String h = use64 ? soSha256_64 : soSha256_32;
        return h != null ? h.trim() : "";
    }
}
