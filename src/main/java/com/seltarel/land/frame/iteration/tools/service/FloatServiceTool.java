package com.seltarel.land.frame.iteration.tools.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;

/**
 * Holds a tiny overlay view and starts activities from a stored context. Every public call except
 * openService does nothing until setContext has a non-null context and setServiceOpen(true) has
 * been called.
 */
public class FloatServiceTool extends ToolsObjectBase {
    public static final String objKey="FloatServiceTool";
    private Context context;
    private ImageView imageView;
    private boolean isServiceOpen=false;

    /**
     * Uses the application context, so it works before setContext. It does not set isServiceOpen.
     */
    public void openService(){
        Context applicationContext= EnvironmentTool.getInstance().getApplicationContext();
        Intent intent=new Intent(applicationContext,FloatService.class);
        applicationContext.startService(intent);
    }

    /**
     * className must be a fully qualified name that Class.forName can resolve. mode is passed as
     * the "mode" extra.
     */
    public void openActivity(String className,String mode){
        if(context==null)return;
        if(!isServiceOpen)return;
         // The overlay is posted to the main thread first. The worker then waits one second before
         // posting the launch, so the overlay is normally in place before the activity starts.
         openPopupWindow();
         Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt ends the worker here, so neither the launch nor
                    // closePopupWindow runs and the overlay stays attached.
                    throw new RuntimeException(e);
                }

                Handler handler=new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            Intent the_intent=new Intent( context,  Class.forName(className));
                            // Needed because the stored context need not be an Activity.
                            the_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            the_intent.putExtra("mode",mode);
                            context.startActivity(the_intent);
                        }catch (Exception e){}
                        closePopupWindow();
                    }
                });
            }
         });
        thread.start();
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void openPopupWindow(){
        if(context==null) return;
        if(!isServiceOpen)return;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        // TYPE_APPLICATION_OVERLAY is required from Android O on; older versions
                        // use TYPE_PHONE.
                        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
                    params.format = PixelFormat.RGBA_8888;
                    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    params.alpha = 1.0f;
                    params.gravity = Gravity.LEFT | Gravity.TOP;
                    params.x = 0;
                    params.y = 0;
                    // A 1x1 pixel, non-focusable window at the top-left corner, so it takes no
                    // input focus.
                    params.width = 1;
                    params.height = 1;
                    // Drops any previous overlay, so repeated calls leave at most one view
                    // attached.
                    if(imageView!=null){
                        windowManager.removeView(imageView);
                        imageView=null;
                    }
                    imageView=new ImageView(context);
                    windowManager.addView(imageView, params);
            }
        });
    }

    public void closePopupWindow(){
        if(context==null) return;
        if(!isServiceOpen)return;
        // imageView is checked when the call is made, not when the posted task runs. A close
        // issued before a pending open has run therefore does nothing.
        if(imageView==null)return;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                windowManager.removeView(imageView);
                imageView=null;
            }
        });
    }

    public boolean isServiceOpen() {
        return isServiceOpen;
    }

    public void setServiceOpen(boolean serviceOpen) {
        isServiceOpen = serviceOpen;
    }
}
