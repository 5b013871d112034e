/*
 * Keeps one static list of activities behind a lazily created singleton, so callers can register
 * an activity, drop it, or finish all of them at once. Every method that touches the list is
 * synchronized on that instance.
 */
package com.selradex.client.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {

    private static final String TAG = ActivityStack.class.getSimpleName();

    private static ActivityStack instance = null;

    private static List<Activity> activities = new LinkedList<>();

    private ActivityStack(){

    }

    public static ActivityStack getInstance(){

        if(instance==null){
            synchronized (ActivityStack.class){
                if(instance==null){
                    instance = new ActivityStack();
                }
            }
        }

        return instance;
    }

    public synchronized void addActivity(Activity activity){
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity){
        if(activities.contains(activity)){
            activities.remove(activity);
        }
    }

    /**
     * Works from the newest entry back to the oldest, removing each one before finishing it; the
     * nested removeActivity call re-enters the lock this method already holds.
     */
    public synchronized void finishAll( ){

        // the size is read again after each finish, so the loop runs until the list is empty
        for (int len = activities.size() - 1; len > -1; len = activities.size() - 1){
           Activity activity = activities.get(len);
           removeActivity(activity);
           activity.finish();
        }
    }

}
