/*
 * Background service that, once created, posts a refresh MessageEvent carrying a freshly loaded
 * life model to the default event bus every minute, starting at once, until the service is
 * destroyed.
 */
package com.zi.lv.style.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zi.lv.style.entity.MessageEvent;
import com.zi.lv.style.helper.LifeCalendar;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class MyLifeService extends Service {
    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(MessageEvent.refreshEvent(LifeCalendar.loadLifeModel(getApplicationContext())));
            }
        };
        timer = new Timer(true);
        // A delay of 0 runs the first post immediately, and the period is 60 * 1000 = 60000 ms.
        timer.schedule(task, 0L, 60 * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops any further posts after the service is destroyed.
        timer.cancel();
    }
}
