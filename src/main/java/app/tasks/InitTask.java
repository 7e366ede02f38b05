package app.tasks;

import android.content.Context;

import app.ads2.InstallReferrerClient;

/**
 * Background start of an SDK part; kind 18 connects the install-referrer client.
 */
public final class InitTask implements Runnable {
    public final Object target;
    public final Object argument;

    public InitTask(int kind, Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        ((InstallReferrerClient) target).startConnection((Context) argument);
    }
}
