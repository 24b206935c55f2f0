/*
 * Exercises the patch flow that MainActivity starts at launch. runPatchService takes the
 * PatchService intent MainActivity queued and runs it by hand. The first run downloads the AndFix
 * patch named by the stored AppUpdate into mPatchManager and saves its number in preferences.
 * After the stub server's versionInfo is switched to a Tinker apk path, a second launch hands the
 * new file to TinkerInstaller. That run leaves no AndFix paths and saves the new number.
 */
package com.norlano.scf.start;

import android.content.Intent;

import com.norlano.scf.AppTestBase;
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.base.BaseApplication;
import com.norlano.scf.service.PatchService;
import com.norlano.scf.stubserver.StubServer;
import com.norlano.scf.utils.PreferencesUtils;
import com.google.gson.JsonObject;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's patch check: the patch that the stored AppUpdate names goes to AndFix or Tinker. */
public class PatchTest extends AppTestBase {

    private static void runPatchService(MainActivity main) {
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(PatchService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run started services by itself, so the service is built from the
        // captured intent and onStartCommand is called with flags 0 and start id 1.
        Robolectric.buildService(PatchService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void patchIsDownloadedAndHandedToThePatcher() throws Exception {
        MainActivity main = launch();
        runPatchService(main);
        // The download ends after the service call returns, so await polls until the patch manager
        // reports at least one path.
        await(() -> !BaseApplication.mPatchManager.getPatchPaths().isEmpty());
        File patch = new File(BaseApplication.mPatchManager.getPatchPaths().get(0));
        assertEquals("andfix_125.apatch", patch.getName());
        assertTrue(new String(Files.readAllBytes(patch.toPath()), "UTF-8").startsWith("SCF AndFix patch 1.2.5"));
        // 125 is the patch number 1.2.5 with its dots dropped, the same digits as in the file name
        // andfix_125.
        assertEquals(125, PreferencesUtils.get(main, "AppPatchVersion", 0));

        // a later patch in Tinker's form, seen at the next start
        JsonObject version = StubServer.store().object("versionInfo");
        version.addProperty("patchNo", "1.2.6");
        version.addProperty("path", "patch/scf_1.2.6.apk");
        main = launch();
        runPatchService(main);
        // String.valueOf turns a not-yet-received null path into "null", so the condition can be
        // polled without throwing.
        await(() -> String.valueOf(TinkerInstaller.getReceivedPatchPath()).endsWith("tinker_126.apk"));
        assertTrue(TinkerInstaller.getReceivedPatchPath().endsWith("tinker_126.apk"));
        assertTrue(BaseApplication.mPatchManager.getPatchPaths().isEmpty());
        assertEquals(126, PreferencesUtils.get(main, "AppPatchVersion", 0));
    }
}
