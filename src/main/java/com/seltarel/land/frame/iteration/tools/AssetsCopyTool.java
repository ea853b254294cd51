/*
 * Copies every file listed under the APK's initView asset folder into the official directory set
 * up by EnvironmentTool, and reports whether that copy still needs to run. copyAssets() depends on
 * EnvironmentTool.setApplicationContext having run first, because both the AssetManager and the
 * target directory come from it. isCanUpdateAssets() checks the same directory for two marker
 * files.
 */
package com.seltarel.land.frame.iteration.tools;

import android.content.res.AssetManager;
import android.util.Log;

import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsCopyTool extends ToolsObjectBase {
    public static final String objKey = "AssetsCopyTool";

    public void copyAssets() {
        AssetManager assetManager = EnvironmentTool.getInstance().getApplicationContext().getAssets();
        String[] fileList = null;
        try {
            // If listing fails, the error is logged and fileList stays null, which the check below
            // turns into a no-op.
            fileList = assetManager.list("initView");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }

        if (fileList != null) {
            for (String filename : fileList) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open("initView/" + filename);
                    // Files are written flat into the official dir under their asset names, so
                    // each one overwrites any existing file with the same name.
                    String outFileName = EnvironmentTool.getInstance().getOfficialDir() + "/" + filename;
                    File outFile = new File(outFileName);
                    out = new FileOutputStream(outFile);
                    copyFile(in, out);
                } catch(IOException e) {
                    Log.e("tag", "Failed to copy asset file: " + filename, e);
                }
                finally {
                    // Each stream is closed in its own try inside finally, so a failed close on
                    // the input does not stop the output from being closed.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            // NOOP
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            // NOOP
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads in 1 KB chunks until read returns -1 and writes only the count actually read. A final
     * partial chunk of 300 bytes therefore writes 300 bytes, not 1024.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Returns true when either the file named by SoftInfo.getuName() or the sv7 file is missing
     * from the official dir, and false only when both exist.
     */
    public boolean isCanUpdateAssets(){
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");
        String initPath = EnvironmentTool.getInstance().getOfficialDir() + "/" + softInfo.getuName();
        String svPath = EnvironmentTool.getInstance().getOfficialDir() + "/sv7";
        File initFile = new File(initPath);
        File svFile= new File(svPath);
        if (!initFile.exists()||!svFile.exists()){
            return true;
        }
        return false;
    }

}
