package com.syterix.injector.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * One game of the server's catalog, as Gson reads it from {@link CatalogEnvelope}: what the list
 * card and the detail page show, the mod library (.so) for each ABI with its expected SHA-256, the
 * optional variants, and how the sandbox loads the library. Serializable so that a page can keep it
 * in its arguments.
 */
public class RemoteGameEntry implements Serializable {

    @SerializedName("package_id")
    private String packageId;
    @SerializedName("name")
    private String name;
    @SerializedName("version")
    private String version;
    @SerializedName("logo_url")
    private String logoUrl;
    /** Short HTML shown on the card and the detail page. */
    @SerializedName("notes")
    private String notes;
    /** "public", "vip", "tester", "debug" or "authenticated". */
    @SerializedName("catalog_visibility")
    private String catalogVisibility;
    /** "stable", "still_stable", "new", "bug_fix", "update_needed", "risk", "beta" or "deprecated". */
    @SerializedName("compat_badge")
    private String compatBadge;
    @SerializedName("disabled")
    private boolean disabled;
    @SerializedName("vip_game")
    private boolean vipGame;
    @SerializedName("key_system_enabled")
    private boolean keySystemEnabled;
    @SerializedName("game_auth_token")
    private String gameAuthToken;
    @SerializedName("so_url_32")
    private String soUrl32;
    @SerializedName("so_url_64")
    private String soUrl64;
    @SerializedName("so_sha256_32")
    private String soSha256_32;
    @SerializedName("so_sha256_64")
    private String soSha256_64;
    /** Changes whenever the server republishes the library, so a cached copy counts as stale. */
    @SerializedName("so_revision")
    private String soCacheRevisionToken;
    /** Delay before the sandbox loads the library into the game. */
    @SerializedName("load_delay_ms")
    private long loadDelayMs;
    /** How the sandbox's loader injects the library (0 is its default way). */
    @SerializedName("load_mode")
    private int loadMode;
    @SerializedName("variants")
    private List<ModVariant> variants;

    public String getPackageId() { return packageId; }
    public String getName() { return name; }
    public String getVersion() { return version; }
    public String getLogoUrl() { return logoUrl; }
    public String getNotes() { return notes; }
    public String getCatalogVisibility() { return catalogVisibility; }
    /** Never null: an absent badge is "" (no chip). */
    public String getCompatBadge() { return compatBadge != null ? compatBadge : ""; }
    public boolean isDisabled() { return disabled; }
    public boolean isVipGame() { return vipGame; }
    public boolean isKeySystemEnabled() { return keySystemEnabled; }
    /** Never null. */
    public String getGameAuthToken() { return gameAuthToken != null ? gameAuthToken : ""; }
    public String getSoCacheRevisionToken() { return soCacheRevisionToken; }
    public long getLoadDelayMs() { return loadDelayMs; }
    public int getLoadMode() { return loadMode; }

    /** The library URL for the 64-bit or the 32-bit ABI, or null: there is no fallback to the other ABI. */
    public String pickSoUrlForNativeAbi(boolean use64) {
        return use64 ? soUrl64 : soUrl32;
    }

    /** The expected SHA-256 (hex) of that ABI's library; never null, "" when the catalog gives none. */
    public String getExpectedSoSha256ForAbi(boolean use64) {
        String h = use64 ? soSha256_64 : soSha256_32;
        return h != null ? h.trim() : "";
    }

    /** Never null. */
    public List<ModVariant> getVariants() {
        return variants != null ? variants : Collections.emptyList();
    }

    /** True when the game offers variants to choose from. */
    public boolean isMultiVariant() {
        return !getVariants().isEmpty();
    }
}
