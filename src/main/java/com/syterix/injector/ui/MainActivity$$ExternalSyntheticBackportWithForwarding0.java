/*
 * An empty final class with no fields or methods.
 */
package com.syterix.injector.ui;

public final /* synthetic */ class MainActivity$$ExternalSyntheticBackportWithForwarding0 {
}
