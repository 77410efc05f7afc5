/*
 * STAND-IN (stubs/): result type of the virtual-app engine top.niunaijun.blackbox, which is a host
 * program that can't be had here. Only the fields that the app reads.
 */
package top.niunaijun.blackbox.entity.pm;

public class InstallResult {
    public boolean success;
    public String msg;
}
