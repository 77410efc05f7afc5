package com.syterix.injector.ui;

import android.widget.ProgressBar;

import com.syterix.injector.download.DownloadNotificationHelper;
import com.syterix.injector.model.RemoteGameEntry;

/**
 * Runnable that stores twelve values when built and, when run, passes them unchanged and in field
 * order to a static MainActivity method.
 */
public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda116 implements Runnable {
    public final /* synthetic */ MainActivity f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ long f$3;
    public final /* synthetic */ DownloadNotificationHelper f$4;
    public final /* synthetic */ RemoteGameEntry f$5;
    public final /* synthetic */ int f$6;
    public final /* synthetic */ int f$7;
    public final /* synthetic */ boolean f$8;
    public final /* synthetic */ long f$9;
    public final /* synthetic */ long f$10;
    public final /* synthetic */ ProgressBar f$11;

    /**
     * Argument order must match the target's parameters. The three int slots and the three long
     * slots share types, so swapped arguments still compile.
     */
    public /* synthetic */ MainActivity$$ExternalSyntheticLambda116(MainActivity mainActivity, String str, int i, long j, DownloadNotificationHelper downloadNotificationHelper, RemoteGameEntry remoteGameEntry, int i2, int i3, boolean z, long j2, long j3, ProgressBar progressBar) {
        this.f$0 = mainActivity;
        this.f$1 = str;
        this.f$2 = i;
        this.f$3 = j;
        this.f$4 = downloadNotificationHelper;
        this.f$5 = remoteGameEntry;
        this.f$6 = i2;
        this.f$7 = i3;
        this.f$8 = z;
        this.f$9 = j2;
        this.f$10 = j3;
        this.f$11 = progressBar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Runs on whichever thread executes this Runnable. The values are fixed at construction.
        MainActivity.$r8$lambda$_o1_kCq202CVibGcNuPNAHv6ajY(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11);
    }
}
