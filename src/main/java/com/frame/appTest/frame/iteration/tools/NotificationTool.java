/*
 * Posts one fixed notification that opens MainActivity when tapped, using the NotificationManager
 * obtained in init. init must run first; otherwise manager is null, and sendNotification only
 * prints the caught exception.
 */
package com.frame.appTest.frame.iteration.tools;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.app.NotificationChannel;
import android.os.Build;

import com.frame.appTest.MainActivity;
import com.frame.appTest.R;
import com.frame.appTest.frame.base.ToolsObjectBase;

public class NotificationTool extends ToolsObjectBase {

    private NotificationManager manager;

    public void init(){
//        获取系统服务
       manager  = (NotificationManager)EnvironmentTool.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void sendNotification(){

        try {

            // Tapping the notification starts MainActivity. The PendingIntent built below uses
            // request code 0 and is immutable, which apps targeting Android 12 or later must
            // declare.
            Intent intent = new Intent(EnvironmentTool.getInstance().getActivity(), MainActivity.class);
            /**
             * 1.上下文
             * 2.请求码
             * 3.意图
             * 4.标志，不可变的PendingIntent
             */
            PendingIntent pendingIntent = PendingIntent.getActivity(EnvironmentTool.getInstance().getActivity(), 0, intent , PendingIntent.FLAG_IMMUTABLE);
            Notification.Builder builder = new Notification.Builder(EnvironmentTool.getInstance().getActivity());
            // Android 8.0 and later require a channel, so channel "default" is created on each
            // call under the same id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel("default", "通知", NotificationManager.IMPORTANCE_DEFAULT));
                builder.setChannelId("default");
            }
            builder.setSmallIcon(R.mipmap.ic_51_logo);
            builder.setTicker("hello");
            builder.setWhen(System.currentTimeMillis());
            builder.setContentTitle("通知通知栏");
            builder.setContentText("我是阿强");
            builder.setContentIntent(pendingIntent);
            builder.setDefaults(Notification.DEFAULT_ALL);
            Notification  notification = builder.build();

            // Notification id 0 means each call replaces the previously posted notification
            // instead of adding another.
            manager.notify(0,notification);
        }catch(Exception e){
            e.printStackTrace();
        }

    }
}
