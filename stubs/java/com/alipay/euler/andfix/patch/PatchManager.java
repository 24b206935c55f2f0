/*
 * Stand-in for com.alipay.euler.andfix.patch.PatchManager (AndFix is not served).
 * Plain stand-in: no method is ever replaced. It keeps the list of patch files it was given for
 * the app version passed to init; a new app version drops the old list.
 */
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PatchManager {

    private final Context context;
    private final List<String> patchPaths = new ArrayList<>();
    private String appVersion;
    private boolean loaded;

    public PatchManager(Context context) {
        this.context = context;
    }

    /** Sets the app version the patches belong to; a different version than before drops them. */
    public void init(String appVersion) {
        if (this.appVersion != null && !this.appVersion.equals(appVersion)) {
            patchPaths.clear();
        }
        this.appVersion = appVersion;
    }

    /** Would apply the kept patches; in this stand-in it only marks them as loaded. */
    public void loadPatch() {
        loaded = true;
    }

    /** Keeps the patch file at path; it must exist. */
    public void addPatch(String path) throws IOException {
        if (path == null || !new File(path).isFile()) {
            throw new IOException("patch file not found: " + path);
        }
        patchPaths.add(path);
    }

    /** Drops every kept patch. */
    public void removeAllPatch() {
        patchPaths.clear();
    }

    /** The patch files kept so far, in the order added. */
    public List<String> getPatchPaths() {
        return Collections.unmodifiableList(patchPaths);
    }

}
