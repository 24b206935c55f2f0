/*
 * Background service that, when created, checks the stored AppUpdate for a newer patch, downloads
 * it and applies it through AndFix or Tinker. checkPatch compares the patch number, with its dots
 * removed, to the saved AppPatchVersion and picks the patch kind from the path. dowmloadPatch
 * fills patchFile, which installPatch then applies before storing the new version. The paths
 * through these methods end in stopSelf.
 */
package com.norlano.scf.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.base.BaseApplication;
import com.norlano.scf.entity.AppUpdate;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.utils.LogUtils;
import com.norlano.scf.utils.PreferencesUtils;
import com.norlano.scf.utils.StringUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;
import java.io.IOException;

public class PatchService extends Service {
    /**
     * Target of the current download. It is set by dowmloadPatch and read by the download callback
     * and by installPatch.
     */
    private File patchFile;

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.e("onBind");
        // Returning null means the service cannot be bound, only started.
        return null;
    }

    @Override
    public void onCreate() {
        LogUtils.e("onCreate");
        // The check starts from onCreate, so it runs once per service instance, not on every start
        // request.
        checkPatch();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        LogUtils.e("onStart");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e("onStartCommand");
        // START_STICKY asks the system to recreate the service if its process is killed. A
        // recreated service runs onCreate again and so checks again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUtils.e("PatchService onDestroy()");
    }

    public void checkPatch(){
        AppUpdate appUpdate = Hawk.get("AppUpdate",new AppUpdate());
        if(StringUtils.isNotEmpty(appUpdate.getPatchNo()) || "0".equals(appUpdate.getPatchNo())){
            try {
                // Dots are removed before parsing, so 1.2.3 becomes 123. A number that still fails
                // to parse ends in the catch block, which stops the service.
                int newAppPatchVersion = Integer.parseInt(appUpdate.getPatchNo().replaceAll("\\.",""));
                // The saved version defaults to BaseApplication.appV. A patch is fetched only when
                // its number is greater than the last one installed or than that default.
                if(newAppPatchVersion > PreferencesUtils.get(getApplicationContext(),"AppPatchVersion",BaseApplication.appV)){
                    if(StringUtils.isNotEmpty(appUpdate.getPath())){
                        // The path decides the kind. If it contains apatch, type 0 is chosen; this
                        // test runs first. Otherwise, if it contains apk, type 1 is chosen.
                        if(appUpdate.getPath().contains("apatch")){//热修复补丁包
                            dowmloadPatch(appUpdate.getPath(),0,newAppPatchVersion);
                        }else if(appUpdate.getPath().contains("apk")){//Tinker补丁包
                            dowmloadPatch(appUpdate.getPath(),1,newAppPatchVersion);
                        }else{
                            stopSelf();//无补丁包
                        }
                    }else{
                        stopSelf();//无补丁包
                    }
                }else{
                    stopSelf();//无补丁包
                }
            } catch (Exception e) {
                e.printStackTrace();
                stopSelf();//异常停止服务
            }
        }else{
            stopSelf();//无补丁包
        }
    }


    public void dowmloadPatch(String patchName, final int type, final int pverion){
        String fileName;
        if(type == 0){//AndFix
            // The name carries the type and version; for example, type 1 and version 123 give
            // tinker_123.apk.
            fileName = "andfix_" + pverion + ".apatch";
        }else{
            fileName = "tinker_" + pverion + ".apk";
        }
        patchFile = new File(BaseApplication.PAT_PATH,fileName);//存入补丁包路径
        if(patchFile == null){
            patchFile = new File(Environment.getExternalStorageDirectory(),fileName);//存入补丁包路径
        }

        if(patchFile != null){
            // A file of the same name left from before is deleted so the download writes to a new
            // file.
            if(patchFile.exists()){
                patchFile.delete();
            }
            //开始下载
            HttpRequest.download(BaseUrl.url_img+ patchName, patchFile, new FileDownloadCallback() {
                @Override
                public void onFailure() {
                    super.onFailure();
                    stopSelf();
                }

                @Override
                public void onDone() {
                    super.onDone();
                    if(patchFile != null && patchFile.exists()){
                        installPatch(type, pverion);
                    }else{
                        stopSelf();
                    }
                }
            });
        }else{
            stopSelf();
        }
    }


    /**
     * Only stops the service when BaseApplication.mPatchManager is null. Both kinds first remove
     * every patch that manager already holds.
     */
    public void installPatch(final int type, int pversion){
        if(BaseApplication.mPatchManager != null) {
            switch(type){
                case 0:
                    try {//AndFix
                        BaseApplication.mPatchManager.removeAllPatch();
                        BaseApplication.mPatchManager.addPatch(patchFile.getAbsolutePath());
                        // The version is stored only after addPatch returns, so a failed add
                        // leaves the old version and a later check tries again.
                        PreferencesUtils.set(getApplicationContext() ,"AppPatchVersion" , pversion);//保存版本号
                        LogUtils.e("AndFix\u5b89\u88c5\u6210\u529f");
                        // deleteOnExit removes the file only when the JVM exits normally, not now.
                        patchFile.deleteOnExit();
                        stopSelf();
                    } catch (IOException e) {
                        e.printStackTrace();
                        stopSelf();
                    }
                    break;
                case 1://Tinker
                    BaseApplication.mPatchManager.removeAllPatch();
                    // The Tinker version is saved right after the file path is handed over,
                    // without waiting for the patch to be applied.
                    TinkerInstaller.onReceiveUpgradePatch(getApplicationContext(), patchFile.getAbsolutePath());
                    PreferencesUtils.set(getApplicationContext() ,"AppPatchVersion" , pversion);//保存版本号
                    LogUtils.e("Tinker\u5b89\u88c5\u6210\u529f");
                    patchFile.deleteOnExit();
                    stopSelf();
                    break;
                default:
                    stopSelf();
                    break;
            }
        }else{
            stopSelf();
        }
    }
}
