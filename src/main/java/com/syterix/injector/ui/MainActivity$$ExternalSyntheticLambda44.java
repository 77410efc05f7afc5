package com.syterix.injector.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.download.DownloadNotificationHelper;
import com.syterix.injector.model.RemoteGameEntry;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Callable whose result is whatever the static MainActivity method returns for the fifteen stored
 * values. It is a raw type, so callers receive Object.
 */
public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda44 implements Callable {
    public final /* synthetic */ MainActivity f$0;
    public final /* synthetic */ String f$1;
    /**
     * f$2, f$3 and f$8 are mutable holders. Writes made by the target are seen by anyone holding
     * the same instances, unlike the other fields, which stay fixed.
     */
    public final /* synthetic */ AtomicInteger f$2;
    public final /* synthetic */ AtomicReference f$3;
    public final /* synthetic */ RemoteGameEntry f$4;
    public final /* synthetic */ String f$5;
    public final /* synthetic */ InjectorApplication f$6;
    public final /* synthetic */ boolean f$7;
    public final /* synthetic */ AtomicInteger f$8;
    public final /* synthetic */ DownloadNotificationHelper f$9;
    public final /* synthetic */ int f$10;
    public final /* synthetic */ boolean f$11;
    public final /* synthetic */ ProgressBar f$12;
    public final /* synthetic */ ProgressBar f$13;
    public final /* synthetic */ TextView f$14;

    /**
     * Several slots share a type: two Strings, two AtomicIntegers, two booleans and two
     * ProgressBars. The order must match the target's parameters.
     */
    public /* synthetic */ MainActivity$$ExternalSyntheticLambda44(MainActivity mainActivity, String str, AtomicInteger atomicInteger, AtomicReference atomicReference, RemoteGameEntry remoteGameEntry, String str2, InjectorApplication injectorApplication, boolean z, AtomicInteger atomicInteger2, DownloadNotificationHelper downloadNotificationHelper, int i, boolean z2, ProgressBar progressBar, ProgressBar progressBar2, TextView textView) {
        this.f$0 = mainActivity;
        this.f$1 = str;
        this.f$2 = atomicInteger;
        this.f$3 = atomicReference;
        this.f$4 = remoteGameEntry;
        this.f$5 = str2;
        this.f$6 = injectorApplication;
        this.f$7 = z;
        this.f$8 = atomicInteger2;
        this.f$9 = downloadNotificationHelper;
        this.f$10 = i;
        this.f$11 = z2;
        this.f$12 = progressBar;
        this.f$13 = progressBar2;
        this.f$14 = textView;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // This override declares no checked exceptions.
        return MainActivity.$r8$lambda$sznqK4eKx1VvQJfEnGzMbXjsm_c(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14);
    }
}
