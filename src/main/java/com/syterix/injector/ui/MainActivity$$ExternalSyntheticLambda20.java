package com.syterix.injector.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.syterix.injector.download.DownloadNotificationHelper;

import java.util.List;

/**
 * Runnable that stores nine values and forwards them unchanged to a static MainActivity method.
 * These include a list, two progress bars, a text view and a follow-up Runnable.
 */
public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda20 implements Runnable {
    public final /* synthetic */ MainActivity f$0;
    public final /* synthetic */ List f$1;
    public final /* synthetic */ DownloadNotificationHelper f$2;
    public final /* synthetic */ boolean f$3;
    public final /* synthetic */ ProgressBar f$4;
    public final /* synthetic */ ProgressBar f$5;
    public final /* synthetic */ TextView f$6;
    public final /* synthetic */ boolean f$7;
    public final /* synthetic */ Runnable f$8;

    /**
     * f$3 and f$7 are both boolean, and f$4 and f$5 are both ProgressBar, so a swap here still
     * compiles.
     */
    public /* synthetic */ MainActivity$$ExternalSyntheticLambda20(MainActivity mainActivity, List list, DownloadNotificationHelper downloadNotificationHelper, boolean z, ProgressBar progressBar, ProgressBar progressBar2, TextView textView, boolean z2, Runnable runnable) {
        this.f$0 = mainActivity;
        this.f$1 = list;
        this.f$2 = downloadNotificationHelper;
        this.f$3 = z;
        this.f$4 = progressBar;
        this.f$5 = progressBar2;
        this.f$6 = textView;
        this.f$7 = z2;
        this.f$8 = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity.$r8$lambda$qreKEj13p4ODmbwpRsizbKTw2pk(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8);
    }
}
