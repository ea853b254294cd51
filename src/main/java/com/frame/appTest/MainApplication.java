/*
 * Sets up the process on launch, then turns activity lifecycle events into keyed messages for the
 * LoadJar business object. onCreate first registers the application context with EnvironmentTool
 * and runs ResouceCopy. It then builds a shared Picasso instance with a disk cache under the
 * official directory, pre-initialises Umeng with the key from SdkConfig and the channel from
 * AppModifyFile, and registers lifecycle callbacks. The isBackGround flag links onTrimMemory and
 * onActivityResumed, so returning from the background produces one APP_BEGAN message. The private
 * helpers compare resource versions and copy files from assets/init into the official directory.
 */
package com.frame.appTest;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.tools.ActivityTool;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.FileManagerTool;
import com.frame.appTest.frame.iteration.tools.SdkConfig;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.frame.iteration.tools.SystemVersionTool;
import com.frame.appTest.mode.softInfo.AppModifyFile;
import com.frame.appTest.resoucemanage.ResouceCopy;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainApplication extends Application {

	/**
	 * Set by onTrimMemory when the UI is hidden and cleared on the next resume, so APP_BEGAN goes
	 * out once per trip to the background; it starts false, so the first resume after launch sends
	 * none.
	 */
	private boolean isBackGround = false;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Done before the other steps, which all read directories from this same EnvironmentTool
		// instance.
		EnvironmentTool.getInstance().setApplicationContext(this);
		ResouceCopy r = new ResouceCopy();
		r.startRun();
		initOtherSdk();
		initActivityLifecycleCallbacks();
	}
	
	protected void initOtherSdk(){
		File dirCache = new File(EnvironmentTool.getInstance().getOfficialDir() + "/pCache");
		// The result of mkdirs is not checked, so a failed create still hands the path to the
		// downloader.
		if(!dirCache.exists()){
			dirCache.mkdirs();
		}
		Picasso picasso = new Picasso.Builder(this)
            .downloader(new OkHttp3Downloader(dirCache))
            .defaultBitmapConfig(Bitmap.Config.RGB_565)
            .loggingEnabled(true)
            .build();        
		// Picasso rejects a second singleton, so this must run before anything obtains the default
		// Picasso instance.
		Picasso.setSingletonInstance(picasso);
		AppModifyFile modyfiFile = (AppModifyFile)Factoray.getInstance().getModel("AppModifyFile.txt");
		// The channel gets an "A" prefix, so a channel of "12" is reported as "A12".
		UMConfigure.preInit(this, ((SdkConfig)Factoray.getInstance().getTool("SDK_CONFIG")).getUmengAppKey(), "A" + modyfiFile.getChannel());
	}
	
    private void isFirst(){   
        // Reads the "isfer" flag, which defaults to true; the first call flips it to false and
        // later calls change nothing.
        SharedPreferences sp = getSharedPreferences("is",MODE_PRIVATE);   
        boolean isFirstRun = sp.getBoolean("isfer", true);   
        SharedPreferences.Editor editor = sp.edit();   
        if (isFirstRun){   
            editor.putBoolean("isfer", false);   
            // commit writes synchronously, so the flag is on disk before this returns.
            editor.commit();   
        }   
    } 
    
    /*
     * 删除老的jar包
     */
    private void deleteOldJar(String new_version){
    	// File.delete just returns false when the file is missing, so the dex files need no
    	// existence check.
    	File dexFile = new File(EnvironmentTool.getInstance().getOfficialDir() + "/b.dex");
    	dexFile.delete();
 	
    	File jarFile = new File(EnvironmentTool.getInstance().getOfficialDir() + "/b.jar");
    	
    	if (jarFile.exists()) {
            if (jarFile.isFile()) {
                if (jarFile.delete()) {
                	SystemTool.LogWarn("");
                }
            }
        }
    	
    	// Versioned names follow "b_" + version, so version "1.2" targets b_1.2.dex and b_1.2.jar.
    	File dexFileVersion = new File(EnvironmentTool.getInstance().getOfficialDir() + "/b_" + new_version + ".dex");
    	dexFileVersion.delete();
    	
    	File jarFileVersion = new File(EnvironmentTool.getInstance().getOfficialDir() + "/b_" + new_version + ".jar");
    	
    	if (jarFileVersion.exists()) {
            if (jarFileVersion.isFile()) {
                if (jarFileVersion.delete()) {
                	SystemTool.LogWarn("ssssss");
                }
            }
        }
    	// The temp directory is deleted as a whole and then recreated, leaving an empty directory
    	// for later writes.
    	File temp = new File(EnvironmentTool.getInstance().getTempDir());
    	FileManagerTool fm = new FileManagerTool();
    	fm.setFilePath(EnvironmentTool.getInstance().getTempDir());
    	fm.delete();
    	temp.mkdirs();
    }
    
    private void copyAssetsVersion(){
    	SystemVersionTool svt = new SystemVersionTool();
    	// Compares the version from the APK with the version recorded for the copied resources.
    	String xmlVersion = SystemTool.getXMLApkVersion();
    	String assetsVersion =  svt.getResVersion();
    	if(!xmlVersion.equals(assetsVersion)){
    		// Passes the previously recorded version, so the files named after the old version are
    		// the ones removed.
    		deleteOldJar(assetsVersion);
    		copyAssets();
    		// The new version is recorded only after copying, so a process killed mid-copy leaves
    		// the versions unequal and the full copy repeats on the next run.
    		svt.updateResVersion(xmlVersion);
    	}else{
    		copyNewAssets();
    	}
    }
      
    // 只拷贝 assets/init 中目标目录里还不存在的文件
    private void copyNewAssets() {
    	AssetManager assetManager = getAssets();
		String[] files = null;
		try {
			// If listing fails, files stays null and nothing is copied; each per-file failure is
			// logged and the loop moves on to the next file.
			files = assetManager.list("init");
		} catch (IOException e) {
			SystemTool.LogException(e);
		}
		if(files != null){
			for (String filename : files) {
				InputStream in = null;
				OutputStream out = null;
				try {
					in = assetManager.open("init/" + filename);
					String path = EnvironmentTool.getInstance().getOfficialDir();
					File outFile = new File(path, filename);
					// The asset is already open here, but continue still runs the finally block,
					// which closes it.
					if (outFile.exists())
						continue;
					out = new FileOutputStream(outFile);
					copyFile(in, out);
				} catch(IOException e) {
					SystemTool.LogException(e);
	        	}finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							SystemTool.LogException(e);
						}
					}
					if (out != null) {
						try {
							out.close();
						} catch (IOException e) {
							SystemTool.LogException(e);
						}
					}
				}  
			}
		}
    }
    
    // 覆盖拷贝 assets/init 中的文件，已存在的 AppModifyFile.txt 保留
    private void copyAssets() {  
    	AssetManager assetManager = getAssets();
		String[] files = null;
		try {
			files = assetManager.list("init");
		} catch (IOException e) {
			SystemTool.LogException(e);
		}
		if(files != null){
			for (String filename : files) {
				InputStream in = null;
				OutputStream out = null;
				try {
					in = assetManager.open("init/" + filename);
					String path = EnvironmentTool.getInstance().getOfficialDir() + "/" + filename;
					File outFile = new File(path);
					// This only logs a warning; softInfo.txt is then copied like any other file.
					if (filename.equals("softInfo.txt")) {
						SystemTool.LogWarn("撒旦发射点");
					}
					// Missing files are written; an existing AppModifyFile.txt is skipped; any
					// other existing file is truncated by FileOutputStream and rewritten.
					if (!outFile.exists()) {
						out = new FileOutputStream(outFile);
						copyFile(in, out);
					}else if(filename.equals("AppModifyFile.txt")){
						continue;
					}else{
						out = new FileOutputStream(outFile);
						copyFile(in, out);
					}
				} catch(IOException e) {
					SystemTool.LogException(e);
	        	}finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							SystemTool.LogException(e);
						}
					}
					if (out != null) {
						try {
							out.close();
						} catch (IOException e) {
							SystemTool.LogException(e);
						}
					}
				}  
			}
		}
    }  
      
    /**
     * Copies in 1024-byte chunks until read returns -1, so a 2500-byte asset takes reads of 1024,
     * 1024 and 452; the caller closes both streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {  
        byte[] buffer = new byte[1024];  
        int read;  
        while((read = in.read(buffer)) != -1){  
          out.write(buffer, 0, read);  
        }  
    }
	
	private void initActivityLifecycleCallbacks(){
		// ActivityTool is looked up once and captured by the callbacks, while LoadJar is looked up
		// again on every event.
		final ActivityTool activityTool = (ActivityTool)Factoray.getInstance().getTool("ActivityTool");
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {  
			
			@Override
		       public void onActivityCreated(Activity activity, Bundle bundle) {
					// The activity is registered with ActivityTool before ACTIVITY_CREATE is sent,
					// so message handlers can find it there.
					activityTool.addActivity(activity);
					Resources res = activity.getResources();  
					int windowContent = res.getIdentifier("guiRoot", "id", activity.getPackageName());  
					boolean isMainActivity = (activity instanceof MainActivity);
					LoadJar loadJar = (LoadJar)Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
					loadJar.sendMsg(MsgKeyDefine.ACTIVITY_CREATE, "", null, activity);
			   }
			    
			   @Override
			   public void onActivityDestroyed(Activity activity) {
				   	// The activity is removed from ActivityTool before ACTIVITY_DESTROY is sent.
				   	activityTool.removeActivity(activity);
				    LoadJar loadJar = (LoadJar)Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
					loadJar.sendMsg(MsgKeyDefine.ACTIVITY_DESTROY, "", null, activity);
			   }
			   
			   @Override
			   public void onActivityPaused(Activity activity) {
				 
			   }
			  
				   @Override
				   public void onActivityResumed(Activity activity) {
					   // After the UI has been hidden, the next resumed activity sends APP_BEGAN
					   // first and then ACTIVITY_RESUME; without a trip to the background only
					   // ACTIVITY_RESUME is sent.
					   if(isBackGround){
						   String activityName = activity.getLocalClassName();
						   String packageName = activity.getPackageName();
						   LoadJar loadJar = (LoadJar)Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
						   loadJar.sendMsg(MsgKeyDefine.APP_BEGAN, "", null, activity);
						   isBackGround = false;
					   }
					   LoadJar loadJar = (LoadJar)Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
					   loadJar.sendMsg(MsgKeyDefine.ACTIVITY_RESUME, "", null, activity);
				   }
			  
			   @Override
			   public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
			    
			   }
			  
			   @Override
			   public void onActivityStarted(Activity activity) {
		
				   Resources res = activity.getResources();  
					int windowContent = res.getIdentifier("guiRoot", "id", activity.getPackageName());  
					boolean isMainActivity = (activity instanceof MainActivity);
					LoadJar loadJar = (LoadJar)Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
					loadJar.sendMsg(MsgKeyDefine.ACTIVITY_STARTED, "", null, activity);
			   }
			  
			   @Override
			   public void onActivityStopped(Activity activity) {
		
			   }
			  });

		
	}
	
	@Override
	public void onTrimMemory(int level) {
	super.onTrimMemory(level);
		
	// Only TRIM_MEMORY_UI_HIDDEN, which is sent when all of the app's UI is hidden, marks the app
	// as backgrounded; other trim levels change nothing.
	if (level == TRIM_MEMORY_UI_HIDDEN) {
	     isBackGround = true;
	     LoadJar loadJar = (LoadJar)Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
	     // Passes an empty string where the lifecycle callbacks pass the activity, because no
	     // single activity applies here.
	     loadJar.sendMsg(MsgKeyDefine.APP_BACK, "", null, "");
	    } 
	  }
}
