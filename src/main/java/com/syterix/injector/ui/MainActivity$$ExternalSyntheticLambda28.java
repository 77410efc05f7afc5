package com.syterix.injector.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.syterix.injector.model.RemoteGameEntry;

/**
 * Runnable that stores eight values and forwards them unchanged, in field order, to a static
 * MainActivity method.
 */
public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda28 implements Runnable {
    public final /* synthetic */ MainActivity f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ boolean f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ RemoteGameEntry f$4;
    public final /* synthetic */ int f$5;
    public final /* synthetic */ ProgressBar f$6;
    public final /* synthetic */ TextView f$7;

    /**
     * f$3 and f$5 are both int, so keep the order matching the target's parameters.
     */
    public /* synthetic */ MainActivity$$ExternalSyntheticLambda28(MainActivity mainActivity, String str, boolean z, int i, RemoteGameEntry remoteGameEntry, int i2, ProgressBar progressBar, TextView textView) {
        this.f$0 = mainActivity;
        this.f$1 = str;
        this.f$2 = z;
        this.f$3 = i;
        this.f$4 = remoteGameEntry;
        this.f$5 = i2;
        this.f$6 = progressBar;
        this.f$7 = textView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity.$r8$lambda$bNAoSVuEPs__d_KCmipruXEASWw(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7);
    }
}
