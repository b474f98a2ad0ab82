/*
 * Keeps a queue of alarm entries in shared preferences, arms the head of the queue with
 * AlarmManager, and posts a notification when AlarmReceiver brings a fired entry back. Each entry
 * has four underscore-separated fields: the second is the trigger time in epoch milliseconds, the
 * third is the notification text, and a fourth of "NO" marks a one-off. Entries are joined by
 * semicolons under MY_ALARM_DATA_KEY. The armed entry is also kept under PREVIOUS_ALARM_DATA_KEY
 * so that a restart with a null intent can arm it again. onStartCommand picks the case, and
 * setNextAlarm advances the queue.
 */
package com.zalbezo.sdk;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 由 AlarmReceiver 启动, 发送本地通知并安排下一个闹钟
 */
public class LongRunningService extends Service {

    private String TAG = "____UNITY_TAG";
    /**
     * Cycles 1, 2, 1, 2 in sendNotification; cancelAlarm resets it to 0.
     */
    private int notificationId = 0;

    /**
     * Non-null only during the three seconds after a notification; both the check and the release
     * lock on the service instance.
     */
    PowerManager.WakeLock mWakelock;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "LongRunningService.onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The value returned by the super call lets the system restart the service after killing
        // it, which delivers the null intent handled first.
        Log.d(TAG, "onStartCommand:" + intent);

        String desc = null;
        boolean runAble = false;

        if (intent == null) {
            // 服务被系统重启时 intent 为 null, 从保存的上一个报警数据恢复
            desc = getSaveData("PREVIOUS_ALARM_DATA_KEY");
            // Example: a stored "1_5000_Hi_NO" yields four fields; an empty stored value yields
            // one empty field and takes the early return.
            String[] valueArr = desc.split("_");
                if(valueArr.length >= 2 && valueArr[1] != null && valueArr[1].length() != 0)
                {
                    long nextTime = Long.parseLong(valueArr[1]);
                    long curTime = System.currentTimeMillis();
                    // The rebuilt time is curTime + (nextTime - curTime), which equals nextTime,
                    // so a future entry is armed again unchanged; a past one becomes "null", which
                    // reloads the whole queue below.
                    long time = nextTime - curTime;
                    if(time<=0)
                        desc = "null";
                    else
                    {
                        valueArr[1] = Long.toString(curTime + time);
                        desc = valueArr[0] + "_" + valueArr[1] + "_" + valueArr[2] + "_" + valueArr[3];
                    }
                }
                else
                {
                    return super.onStartCommand(intent, PowerManager.PARTIAL_WAKE_LOCK, startId);
                }
        }
        else
        {
            desc = "null";
            if(intent.hasExtra("desc"))
    		    desc = intent.getStringExtra("desc");
    	    // A start without next_alarm carries a whole queue, "GameStart", or no desc at all.
    	    runAble = intent.hasExtra("next_alarm");
        }

        Log.d(TAG, "onStartCommand start desc:" + desc + "       runAble：" + runAble);

        if(runAble)
        {
            // The notification is built on its own thread while the queue is advanced here.
            final String descCopy = desc;
            new Thread(new Runnable() {
            @Override
            public void run() {
                    try {
                        sendNotification(descCopy);
                    } catch (Exception e) {
                        Log.e(TAG,"sendNotification err:" + e.getMessage());
                    }
                }
            }).start(); 

            
			// A fourth field of "NO" drops the fired entry; otherwise setNextAlarm queues it again
			// one day later, e.g. "1_1000_Hi_YES" comes back as "1_86401000_Hi_YES".
			String[] strArr = desc.split("_");
            String str = getSaveData("MY_ALARM_DATA_KEY");
            if("NO".equals(strArr[3])) setNextAlarm(str,null);
			else setNextAlarm(str,desc);
        }
        else
        {
            // Reached with "null" when no desc came in or a restored entry was already past; the
            // stored queue is armed again from its head.
            if(desc == "null" || desc == null)
            {
                String str = getSaveData("MY_ALARM_DATA_KEY");//重置报警数据重新启动
                setNextAlarm(str,null);
            }
            else if("GameStart".equals(desc))
            {
                AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
                // This cancels the armed broadcast but leaves both stored keys as they are.
                cancelAlarm(manager);//清除所有本地报警
            }
            else
            {
                // Any other desc is taken as a complete queue, which replaces the stored one.
                setNextAlarm(desc,null);
            }
        }

        return super.onStartCommand(intent, PowerManager.PARTIAL_WAKE_LOCK, startId);
    }

    /**
     * Arms the head of str and stores the rest plus the optional repeatEntry as the new queue.
     * Example: "1_1000_Hi_NO;2_2000_Yo_YES" arms 1000 and stores "2_2000_Yo_YES".
     */
    private void setNextAlarm(String str,String repeatEntry)
    {
        AlarmManager manager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
        // This is read before the head is saved below, so it still holds the entry that was armed
        // when the call began.
        String previous = getSaveData("PREVIOUS_ALARM_DATA_KEY");
        String[] strArr = str.split(";");

        Log.d(TAG,"setNextAlarm strArr.lenght:" + strArr.length);

        // split returns an empty array only for a str of semicolons alone; an empty str gives one
        // empty element, which fails the four-field check.
        if(strArr.length>0)
        {
            String[] valueArr = strArr[0].split("_");
            Log.d(TAG,"setNextAlarm valueArr.lenght:" + valueArr.length);
            if(valueArr.length == 4)
            {
                //保存现在要启动的本地通知信息 以免创建服务时找不到前一个了
                SetSaveData("PREVIOUS_ALARM_DATA_KEY",strArr[0]);

                Intent intent = new Intent(this, AlarmReceiver.class);
                intent.putExtra("desc",strArr[0]);
                // Request code 0 and one component make every alarm share this PendingIntent, so
                // cancel followed by set replaces whatever was armed. FLAG_UPDATE_CURRENT swaps in
                // the new desc.
                PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                manager.cancel(pi);

                Long nextTime = Long.valueOf(valueArr[1]);
                manager.set(AlarmManager.RTC_WAKEUP,nextTime,pi);
                Log.d(TAG,"setNextAlarm nextTime(long):" + nextTime);
            }
           String saveStr = "";//重新组织报警数据 并存入
                for (int i=1 ;i< strArr.length;i++)
                {
                    saveStr += strArr[i] +";";
                }
               //对于循环存入字符串
               if(repeatEntry!=null)
                {
                    String[]nextAlarmStr = repeatEntry.split("_");
                    if(nextAlarmStr.length == 4)
                    {
                        long newTime = Long.parseLong(nextAlarmStr[1]);
                        // INTERVAL_DAY is 86,400,000 ms.
                        newTime += AlarmManager.INTERVAL_DAY;
                        nextAlarmStr[1] = newTime +"";
                    }
                    // The repeat goes to the end of the queue. Entries are taken in queue order,
                    // not sorted by time.
                    saveStr += nextAlarmStr[0]+"_"+nextAlarmStr[1]+"_"+nextAlarmStr[2]+"_"+nextAlarmStr[3]+";";
                }
                int length = saveStr.length()-1;
                if(length>=0)
                {
                    saveStr = saveStr.substring(0,saveStr.length()-1);
                    SetSaveData("MY_ALARM_DATA_KEY",saveStr);
                    // An invalid head armed nothing, so the rebuilt queue is armed now; e.g.
                    // setNextAlarm("", "2_2000_Yo_YES") stores and arms "2_86402000_Yo_YES".
                    if(valueArr.length != 4)//队列已空 安排循环报警的下一天
                        setNextAlarm(saveStr,null);
                }
                else
                {
                    SetSaveData("PREVIOUS_ALARM_DATA_KEY","");
                    if(!str.equals(previous))//服务重启时保留队列, 否则清空已安排的报警
                        SetSaveData("MY_ALARM_DATA_KEY","");
                }
                Log.d(TAG,"resave MY_ALARM_DATA_KEY ,value："+saveStr);
        }
        else
        {
            cancelAlarm(manager);//没有报警了 就清空保存的本地数据
            SetSaveData("PREVIOUS_ALARM_DATA_KEY","");
        }
    }

    /**
     * PendingIntent matching ignores extras, so this removes whichever entry is armed.
     */
    private void cancelAlarm(AlarmManager manager)
    {
        notificationId = 0;
        Log.e(TAG,"cancelAlarm~~~~~~~~~~~~~~~~~~");
        Intent intent = new Intent(this, AlarmReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.cancel(pi);
    }

    private String getSaveData(String tag)
    {
        SharedPreferences prefs = getSharedPreferences("MY_ALARM_DATA", Context.MODE_ENABLE_WRITE_AHEAD_LOGGING);
        // A missing key reads as "", which callers treat as no entry.
        return prefs.getString(tag,"");
    }

    private void SetSaveData(String tag, String value)
    {
        SharedPreferences.Editor prefs = getSharedPreferences("MY_ALARM_DATA", Context.MODE_ENABLE_WRITE_AHEAD_LOGGING).edit();
        // An empty value removes the key, so empty and absent read back alike.
        if(!value.equals(null) && value.length()!=0)
        prefs.putString(tag, value);
        else
        prefs.remove(tag);
        // commit writes synchronously, so the read at the start of a recursive setNextAlarm sees
        // the new value.
        prefs.commit();
    }

    public void sendNotification(String desc ) {
        // The third field is the notification text.
        String[] valueArr = desc.split("_");
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        int icon = getResource("app_icon");

        // getIdentifier returns 0 when no raw resource of that name exists, which selects the
        // default notification tone.
        int id = getResources().getIdentifier("notfictionsonud", "raw", getPackageName());
        Log.d(TAG, "notificationSound id:" + id);
        Uri notificationSound;
        if (id > 0)
            notificationSound = Uri.parse("android.resource://" + getPackageName() + "/" + id);
        else
            notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Wait 100 ms, vibrate 400 ms, pause 100 ms, vibrate 400 ms.
        long[] pattern = new long[]{
                100, 400, 100, 400
        };

        // 创建通知
        NotificationCompat.Builder notificationBuilder;
        // The two builds differ only in the large icon, which Lollipop and later take from the
        // drawable named icon.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(icon)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(valueArr[2]))
                    .setContentTitle(getApplicationName())
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentText(valueArr[2])
                    .setAutoCancel(true)
                    .setSound(notificationSound)
                    .setVibrate(pattern)
                    .setContentIntent(pendingIntent)
                    .setTicker(valueArr[2]);
        } else {
            Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), getResource("icon"));
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle(getApplicationName())
                    .setSmallIcon(icon)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(valueArr[2]))
                    .setContentText(valueArr[2])
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setLargeIcon(iconBitmap)
                    .setSound(notificationSound)
                    .setVibrate(pattern)
                    .setContentIntent(pendingIntent)
                    .setTicker(valueArr[2]);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // Gives ids 1, 2, 1, 2, so the third notification replaces the first.
        if (notificationId == 2)
            notificationId = 0;
        notificationId++;
        notificationManager.notify(notificationId, notificationBuilder.build());

        synchronized (this) {
        if(mWakelock==null)
        {
        	//点亮屏幕, 3秒后释放唤醒锁
			PowerManager pm = (PowerManager) this
				.getSystemService(Context.POWER_SERVICE);
			// ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock is acquired.
			mWakelock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "SimpleTimer");
				 
			mWakelock.acquire();
			
			final Timer timer = new Timer();
			// 每次新建任务, 同一个 TimerTask 不能被重复调度
			timer.schedule(new TimerTask() {
				public void run() {
					// run is called directly rather than scheduled, so reusing onDelayTask each
					// time is allowed; cancel then ends this Timer's thread.
					onDelayTask.run();
					timer.cancel();
				}
			}, 1000*3);
        }
        }
    }

	TimerTask onDelayTask = new TimerTask() {
		public void run() {
		 synchronized (LongRunningService.this) {
		 Log.d(TAG, "mWakelock release!!");
		 mWakelock.release();
		 // Clearing the field lets the next notification wake the screen again.
		 mWakelock = null;
		 }
		}
	};
	
    public String getApplicationName() {
        // PackageManager包管理器
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        // The package label becomes the notification title.
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    // 寻找名为imageName的图片
    public int getResource(String imageName) {
        // Returns 0 when no drawable of that name exists.
        return getResources().getIdentifier(imageName, "drawable", getBaseContext().getPackageName());
    }

    /**
     * Draws bmSrc through a zero-saturation color matrix into a same-size RGB_565 bitmap, giving a
     * grayscale copy without alpha.
     */
    public Bitmap bitmap2Gray(Bitmap bmSrc) {
        // 得到图片的长和宽
        int width = bmSrc.getWidth();
        int height = bmSrc.getHeight();
        // 创建目标灰度图像
        Bitmap bmpGray = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        // 创建画布
        Canvas c = new Canvas(bmpGray);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmSrc, 0, 0, paint);
        return bmpGray;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent(this, LongRunningService.class);
        // Restarting with an intent that has no extras makes onStartCommand arm again from the
        // stored queue.
        startService(intent);
        Log.d(TAG, "LongRunningService onDestroy");
    }
}
