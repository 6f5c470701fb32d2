package com.sellelia.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

// Runs work that needs an activity now when one is attached, else when one attaches.
public class ActivityBuffer {

    public interface IRunnable {
        void run(Activity activity);
    }

    private Activity activity;
    private final List<IRunnable> pending = new ArrayList<>();

    public void safely(IRunnable runnable) {
        if (activity != null) {
            runnable.run(activity);
        } else {
            // Queued in order and run first-in, first-out on the next attach.
            pending.add(runnable);
        }
    }

    public void onAttach(Activity activity) {
        // Set before draining, so a queued task that calls safely runs at once instead of being
        // queued again.
        this.activity = activity;
        while (!pending.isEmpty()) {
            // Removed before it runs, so a task that throws is not run again.
            pending.remove(0).run(activity);
        }
    }

    public void onDetach() {
        // Later work queues until the next attach. Work already run is never repeated.
        activity = null;
    }
}
