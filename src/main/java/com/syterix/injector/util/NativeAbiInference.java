/*
 * Answers two questions about the device's native ABIs, using the Android platform's
 * Build.SUPPORTED_ABIS list: whether the preferred ABI is a 64-bit one, and whether it is an x86
 * variant. hostDevicePrefers64Bit reads the first list entry and hands that one string to
 * is64BitAbiString. is64BitAbiString steps through a switch-driven state machine whose branches
 * test the name against fixed ABI names and prefixes. primaryAbiIsX86 does its own direct
 * comparison against the two x86 names and does not go through is64BitAbiString. No mutable state
 * is shared between the methods; each call only reads the platform field and its argument.
 */
package com.syterix.injector.util;

import android.os.Build;

/**
 * Holds only static methods and no fields, so callers use it without an instance and calls can
 * come in any order.
 */
public final class NativeAbiInference {

    // Tells whether the given native ABI name denotes a 64-bit architecture.
    static boolean is64BitAbiString(String abi) {
        // Control flow here is driven by this string rather than by ordinary if/else. Each pass of
        // the outer loop computes its hashCode, XORs it with fixed constants and uses the result
        // to pick a case. String.hashCode is fixed by the Java specification, so for a given abi
        // the sequence of cases is the same on every run. Only the comparisons on abi in the inner
        // blocks change which branch is taken.
        String state = "\u06da\u06e0\u06e1\u06d8\u06e6\u06eb\u06d9\u06d6\u06e4\u06db\u06d9\u06ec\u06db\u06ec\u06eb\u06d9\u06df\u06e0\u06da\u06d8\u06e1\u06d8\u06e6\u06e4\u06df\u06e7\u06d9\u06e8\u06e4\u06eb\u06d6\u06d8\u06d9\u06e6\u06da\u06e7\u06d8\u06e2\u06e4\u06d9\u06d7\u06d6\u06dc\u06d8\u06d7\u06d7\u06e7\u06d8\u06eb\u06e2";
        // Runs until some case executes a return. Each case either returns, or sets state to a new
        // string and goes round again.
        outer: while (true) {
            // Jumping out of this labeled block with break nextState skips the state assignment at
            // the block's end and reaches the assignment after the block instead. This gives two
            // separate ways to move on from the switch.
            nextState: {
                // Assigned immediately before each return, so it never carries a value from one
                // pass to the next.
                boolean ret;
                // The XOR of the hash with the four constants is compared against the case labels.
                // A case can leave this switch with break or break dispatch, which both continue
                // at the state assignment after the switch. It can leave with break nextState,
                // which skips to the other assignment, or with continue outer, which re-dispatches
                // at once using a state the case set itself.
                dispatch: switch (state.hashCode() ^ 0x32c ^ 0x1dd ^ 0x86 ^ 0xd05be16b) {
                    // Branch that examines abi against the ARM 64-bit name. It runs its own small
                    // loop of step strings, and that loop ends only by setting state and
                    // continuing the outer loop, or by breaking out of the nextState block.
                    case -1817290854:
                        {
                            // Starting step for the inner loop. It is dispatched the same way as
                            // state, through its hashCode XORed with a constant.
                            String step = "\u06d9\u06df\u06da\u06e4\u06e0\u06e1\u06d8\u06d7\u06eb\u06d8\u06d8\u06d7\u06da\u06d6\u06d7\u06ec\u06d8\u06d8\u06e7\u06df\u06e6\u06d6\u06d9\u06d7\u06e6\u06df\u06da\u06d7\u06e1\u06d7\u06dc\u06ec\u06dc\u06e5\u06dc\u06e4\u06d9\u06e0\u06e5\u06e0\u06da\u06e5\u06e4\u06e5\u06e4";
                            armLoop: while (true) {
                                // Each value of step selects one inner action. The inner check
                                // block either rewrites step and continues armLoop, or a case here
                                // hands control back to the outer machine.
                                switch (step.hashCode() ^ 0x35dbcb89) {
                                    case -1080530910:
                                        // Sets a new outer state and restarts dispatch right away,
                                        // skipping both assignments that follow the switch.
                                        state = "\u06e2\u06da\u06d6\u06eb\u06e4\u06d8\u06d8\u06d8\u06e0\u06dc\u06da\u06e8\u06ec\u06e5\u06e8\u06e2\u06d6\u06eb\u06db\u06e5\u06ec\u06da\u06e4\u06d8\u06e1\u06da\u06d8\u06e8\u06e8\u06d9\u06da\u06da\u06da\u06e7\u06eb\u06eb\u06dc\u06eb\u06d8\u06d8\u06ec\u06dc\u06d6\u06d8\u06df\u06ec\u06da\u06e8\u06d7\u06d6";
                                        continue outer;
                                    case -261204585:
                                        // Leaves through the nextState block, so the assignment
                                        // after that block supplies the next state.
                                        break nextState;
                                    case 355102047:
                                        {
                                            // Starting value for the innermost loop, which turns
                                            // the comparison on abi into one of two successor
                                            // strings.
                                            String check = "\u06dc\u06d8\u06dc\u06d8\u06dc\u06df\u06d8\u06da\u06e4\u06e2\u06db\u06e2\u06da\u06df\u06eb\u06e1\u06d8\u06d9\u06e4\u06e1\u06df\u06d9\u06e2\u06e0\u06e2\u06e6\u06d7\u06eb\u06d6\u06e1\u06e8\u06dc\u06d8";
                                            while (true) {
                                                switch (check.hashCode() ^ 0x86a774ef) {
                                                    case -420501940:
                                                        step = "\u06d6\u06e8\u06d9\u06e7\u06d9\u06d8\u06d7\u06e4\u06e1\u06d8\u06d9\u06e4\u06e6\u06d8\u06da\u06d6\u06df\u06e0\u06e8\u06e8\u06df\u06e8\u06d8\u06dc\u06df\u06e1\u06e2\u06e0\u06d8\u06d8\u06e2\u06e6\u06eb";
                                                        continue armLoop;
                                                    case -40873503:
                                                        // Requires an exact, case-sensitive match with
                                                        // "arm64-v8a". Because equals is called on the
                                                        // literal, a null abi simply counts as a non-match
                                                        // and throws nothing. Whichever of the two strings
                                                        // is picked decides, on the next pass of this loop,
                                                        // which step the ARM branch moves to.
                                                        check = !"arm64-v8a".equals(abi)
                                                                ? "\u06da\u06e7\u06d6\u06eb\u06e8\u06e0\u06df\u06eb\u06da\u06e4\u06e2\u06e4\u06da\u06d7\u06d8\u06d8\u06e1\u06d9\u06d6\u06e8\u06e6\u06dc\u06e0\u06ec\u06e1\u06db\u06df\u06e8\u06eb\u06d8\u06e6\u06d6\u06ec\u06d9\u06e8\u06df\u06e6\u06d8\u06ec\u06eb\u06e2\u06df\u06d7\u06dc\u06dc\u06e5\u06d8\u06e7\u06dc\u06e5\u06eb\u06d9\u06e8\u06d8\u06e4\u06d8\u06df"
                                                                : "\u06e0\u06d6\u06df\u06ec\u06ec\u06d6\u06e0\u06eb\u06e5\u06da\u06d8\u06eb\u06e0\u06d6\u06e6\u06e5\u06e4\u06da\u06d6\u06e0\u06e2\u06da\u06e4\u06e4\u06e0\u06e6\u06dc\u06d6\u06e7";
                                                        continue;
                                                    case 246234581:
                                                        check = "\u06e1\u06db\u06d8\u06dc\u06e5\u06e1\u06ec\u06dc\u06e5\u06d6\u06e7\u06db\u06d9\u06e6\u06e0\u06dc\u06e4\u06d6\u06e4\u06d7\u06eb\u06df\u06ec\u06e1\u06d8\u06e6\u06d6\u06d7\u06ec\u06e6\u06d6\u06e8\u06e8\u06d9\u06e7\u06e6\u06e5\u06e1\u06d6\u06da\u06d7\u06d6\u06e5\u06d8\u06e5\u06d7\u06e6\u06e8\u06ec\u06d8";
                                                        continue;
                                                    case 291546357:
                                                        step = "\u06e8\u06e6\u06d9\u06e6\u06e7\u06d8\u06d8\u06e6\u06d6\u06d6\u06d8\u06e4\u06d8\u06db\u06d6\u06df\u06e5\u06d8\u06d8\u06db\u06e6\u06d8\u06d7\u06e8\u06da\u06db\u06e1\u06d9\u06e1\u06df\u06e4\u06e5\u06e5\u06eb\u06df\u06db\u06eb\u06eb\u06df\u06d8\u06e5\u06da\u06e8\u06d8\u06d8\u06e7\u06dc\u06d8";
                                                        continue armLoop;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    // Resets step and re-dispatches within armLoop without
                                    // touching the outer state.
                                    case 946113716:
                                        step = "\u06e0\u06da\u06e1\u06e1\u06df\u06d6\u06df\u06e7\u06e2\u06da\u06d9\u06e6\u06d8\u06d6\u06e1\u06d8\u06d8\u06d8\u06d9\u06e6\u06da\u06df\u06e6\u06d8\u06d8\u06eb\u06d9\u06e0\u06e6\u06d6\u06d7\u06dc\u06e7\u06e4\u06e5\u06d6\u06d9\u06da\u06e0";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    // A plain break leaves the dispatch switch, so the state assignment just after
                    // the switch runs next.
                    case -1669250434:
                        break;
                    case -1113886909:
                        // Accepts any name that begins with "arm64", not only the exact
                        // "arm64-v8a". startsWith needs a non-null receiver, so abi must be
                        // non-null whenever this case is reached, or a NullPointerException is
                        // thrown.
                        ret = abi.startsWith("arm64");
                        return ret;
                    // Branch that compares abi with the RISC-V 64-bit name. It uses the same
                    // three-level step/check arrangement as the ARM branch, and leaves only by
                    // setting state and continuing the outer loop.
                    case -669016000:
                        {
                            String step = "\u06d6\u06df\u06e2\u06db\u06d6\u06da\u06e0\u06dc\u06e4\u06dc\u06e1\u06e7\u06e1\u06d7\u06d6\u06d9\u06eb\u06dc\u06e5\u06e7\u06d7\u06e7\u06e7\u06d6\u06da\u06ec\u06db\u06e8\u06d8\u06d8\u06da\u06df\u06ec\u06d8\u06e6\u06d8\u06e5\u06da\u06d6\u06da\u06db\u06e2";
                            riscvLoop: while (true) {
                                switch (step.hashCode() ^ 0x8395fb17) {
                                    case -2043809549:
                                        step = "\u06e4\u06d8\u06db\u06eb\u06e5\u06d9\u06e8\u06dc\u06dc\u06d8\u06e7\u06e6\u06e1\u06e6\u06d8\u06da\u06da\u06db\u06e2\u06ec\u06e0\u06e4\u06e0\u06d8\u06e0\u06e6\u06e5\u06d9\u06e0\u06df\u06e6\u06d8\u06e5\u06e6\u06e7\u06ec\u06da\u06db\u06e4\u06e6\u06e6\u06e2\u06e5\u06d7\u06e7\u06d7\u06e0\u06db\u06e5\u06d8";
                                        continue;
                                    case -1751522934:
                                        // Moves the outer machine to a new state and re-dispatches
                                        // it immediately.
                                        state = "\u06e2\u06d9\u06d6\u06ec\u06e1\u06d9\u06d8\u06e8\u06e8\u06e1\u06db\u06db\u06ec\u06e1\u06e0\u06d9\u06e0\u06e2\u06e2\u06d6\u06e7\u06e8\u06e1\u06e6\u06dc\u06dc\u06e8\u06e7\u06da\u06e2\u06d9\u06e0\u06db\u06d7\u06df\u06e5\u06d8\u06e8\u06e5\u06db\u06e0\u06df\u06e5\u06d8\u06e6\u06df\u06e5\u06ec\u06d7\u06d6";
                                        continue outer;
                                    case 485143522:
                                        // An alternative outer successor. Which of the two is
                                        // reached depends on the step chosen by the check block
                                        // below.
                                        state = "\u06e5\u06ec\u06db\u06e6\u06e8\u06e1\u06e5\u06e6\u06dc\u06d8\u06e4\u06d8\u06d8\u06d8\u06ec\u06e0\u06df\u06e2\u06e8\u06dc\u06e7\u06e6\u06d8\u06db\u06df\u06e5\u06eb\u06e6\u06dc\u06d8\u06e2\u06e5\u06dc\u06e2\u06ec\u06e5\u06d8\u06e5\u06d7\u06d6\u06e2\u06d9\u06e6\u06eb\u06d6\u06e8\u06e7\u06e1\u06d8\u06e8\u06e5\u06e5\u06e5\u06e7\u06e4\u06e2\u06e2\u06d8";
                                        continue outer;
                                    case 943903130:
                                        {
                                            // Initial check value for the RISC-V comparison loop.
                                            String check = "\u06eb\u06e7\u06d6\u06e8\u06df\u06e2\u06ec\u06e1\u06e7\u06d8\u06dc\u06eb\u06d9\u06dc\u06d8\u06e6\u06e4\u06e8\u06e7\u06d8\u06e4\u06d8\u06e5\u06d6\u06e1\u06df\u06df\u06e0\u06e2\u06e1\u06e8\u06e8\u06e5\u06da\u06d8\u06e4\u06d7\u06dc\u06ec\u06e4\u06df\u06e0\u06e4\u06e1\u06e5\u06d6\u06d8\u06d8\u06e2\u06e1\u06d6";
                                            while (true) {
                                                switch (check.hashCode() ^ 0xe050c9c) {
                                                    case -1130430122:
                                                        check = "\u06d9\u06e0\u06e8\u06d8\u06eb\u06dc\u06ec\u06d6\u06e4\u06e2\u06db\u06e0\u06d8\u06d9\u06e2\u06d9\u06eb\u06e7\u06e8\u06df\u06e5\u06e0\u06e1\u06d9\u06e8\u06d7\u06df\u06ec\u06eb\u06e0\u06ec\u06e4\u06e4\u06e8\u06e5\u06d8\u06da";
                                                        continue;
                                                    case 657495111:
                                                        // Tests for the exact string "riscv64". As with the
                                                        // ARM test, equals on the literal makes a null abi
                                                        // an ordinary non-match. The chosen string selects
                                                        // one of the two step values set below, and through
                                                        // them one of the two outer states.
                                                        check = "riscv64".equals(abi)
                                                                ? "\u06d9\u06e5\u06da\u06d8\u06d9\u06e8\u06d8\u06da\u06d7\u06e6\u06d8\u06dc\u06db\u06d8\u06d8\u06e4\u06e5\u06eb\u06d9\u06d8\u06e1\u06e5\u06df\u06e5\u06e1\u06d8\u06d7\u06e5\u06ec\u06d7\u06e7\u06d9\u06dc\u06d8\u06e5\u06e4\u06d9\u06e2\u06e5\u06da\u06e6\u06e7\u06d8\u06e4\u06e1\u06db\u06e7\u06d7\u06dc\u06d8\u06e4\u06e8\u06e7\u06d8\u06db\u06da\u06e8\u06d9\u06d6\u06e7"
                                                                : "\u06eb\u06d9\u06d9\u06d6\u06e4\u06d8\u06d8\u06ec\u06d6\u06df\u06df\u06da\u06e1\u06df\u06df\u06d9\u06e5\u06e4\u06e7\u06e8\u06d7\u06e5\u06da\u06df\u06e8\u06d8\u06e2\u06db\u06e2\u06e2\u06d7\u06e4";
                                                        continue;
                                                    case 736612740:
                                                        step = "\u06d9\u06d8\u06ec\u06eb\u06e8\u06e8\u06e6\u06e0\u06e8\u06d8\u06e5\u06da\u06df\u06d9\u06e1\u06df\u06e2\u06e8\u06e2\u06da\u06eb\u06e5\u06d8\u06e7\u06e1\u06d8\u06db\u06eb\u06e7\u06d7\u06e7\u06da\u06d9\u06e5\u06eb\u06e6\u06e2\u06e1\u06d8\u06ec\u06dc\u06e6\u06e5\u06d8\u06e7\u06d7\u06e7\u06e4\u06e5\u06df\u06e6\u06e8\u06e8\u06df";
                                                        continue riscvLoop;
                                                    case 760430875:
                                                        step = "\u06d9\u06d9\u06e5\u06df\u06e8\u06d7\u06e1\u06d9\u06ec\u06d8\u06e5\u06e0\u06e8\u06d7\u06e8\u06e8\u06d7\u06e6\u06d8\u06d7\u06e0\u06e5\u06eb\u06d7\u06d6\u06eb\u06e1\u06e5\u06eb\u06e2\u06d8\u06d7\u06e5\u06dc\u06d8\u06d9\u06e1\u06e1\u06db\u06d7\u06d9\u06db\u06d8\u06e7\u06e1\u06e6\u06d6\u06d8\u06e2\u06ec\u06e5\u06e4\u06dc\u06e6";
                                                        continue riscvLoop;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    default:
                                        continue;
                                }
                            }
                        }
                    // Replaces state and continues the outer loop directly from inside the switch,
                    // without using either post-switch assignment.
                    case -434013948:
                        state = "\u06d9\u06e5\u06e5\u06e6\u06df\u06e6\u06d8\u06e7\u06d8\u06e6\u06d8\u06e5\u06da\u06eb\u06db\u06e2\u06d6\u06d8\u06e4\u06d8\u06df\u06da\u06e6\u06d8\u06e7\u06e2\u06e5\u06d8\u06eb\u06eb\u06e5\u06d8\u06e0\u06d9\u06d8\u06d8\u06ec\u06e2\u06e4\u06e4\u06d9\u06d7\u06e7\u06e2\u06d7\u06eb\u06e1\u06d9\u06e4\u06e5\u06e2\u06d6\u06d9\u06ec\u06e8\u06db\u06e5\u06dc\u06df\u06e1";
                        continue;
                    // Branch that tests abi for null. Its two outcomes lead to different step
                    // values, and through them to different outer states.
                    case -31421794:
                        {
                            String step = "\u06e2\u06dc\u06d6\u06d8\u06db\u06e0\u06e8\u06d8\u06eb\u06e4\u06e5\u06d8\u06d6\u06e0\u06e8\u06d8\u06df\u06e4\u06e8\u06d8\u06d6\u06df\u06e5\u06d8\u06e4\u06e4\u06d8\u06e1\u06d6\u06dc\u06d8\u06e0\u06e7\u06d7\u06e8\u06d6\u06d9\u06d9\u06d9\u06e6\u06d8\u06df\u06df\u06d6\u06d6\u06d8\u06e7\u06d7\u06d8\u06e0\u06e2\u06d6\u06eb\u06eb\u06e0\u06e1\u06db\u06e6\u06e1\u06e6\u06e7";
                            // Inner loop for the null test. It ends only through one of the two
                            // continue outer cases, each of which sets a different state.
                            nullLoop: while (true) {
                                switch (step.hashCode() ^ 0x7c2dc29f) {
                                    case -1340424152:
                                        state = "\u06e5\u06d8\u06d7\u06db\u06df\u06dc\u06ec\u06d6\u06db\u06d8\u06e5\u06d8\u06e8\u06dc\u06e8\u06d8\u06df\u06eb\u06d6\u06d8\u06df\u06e1\u06e7\u06e5\u06e1\u06e4\u06e6\u06eb\u06e7\u06e4\u06d8\u06e5\u06d8";
                                        continue outer;
                                    case -495853314:
                                        step = "\u06dc\u06e1\u06d6\u06d8\u06e7\u06e1\u06d8\u06d8\u06e0\u06db\u06e2\u06e2\u06d9\u06dc\u06da\u06e8\u06d8\u06da\u06d8\u06e6\u06d8\u06d9\u06e4\u06e4\u06e0\u06eb\u06d7\u06d7\u06e7\u06e0\u06e0\u06dc\u06d6\u06eb\u06d7\u06e1\u06d7\u06da\u06e8\u06e7\u06e4\u06e0\u06d9\u06e1\u06db\u06da\u06e6\u06e5\u06e8\u06d7\u06d8\u06eb\u06e6\u06d8\u06e1\u06da\u06d9";
                                        continue;
                                    case -235276737:
                                        {
                                            String check = "\u06d7\u06df\u06da\u06db\u06e1\u06df\u06e6\u06d9\u06e8\u06d8\u06d6\u06dc\u06e1\u06d8\u06d6\u06d8\u06d8\u06e0\u06e7\u06e8\u06d8\u06e2\u06e1\u06d6\u06d8\u06db\u06d7\u06e6\u06e5\u06eb\u06d6\u06d8\u06ec\u06df\u06ec\u06d6\u06d7\u06eb\u06d9\u06e1\u06e2\u06e4\u06e6\u06dc\u06d9\u06ec\u06e8\u06d8\u06dc\u06d9\u06e8\u06e0\u06e2\u06e1\u06d8";
                                            while (true) {
                                                switch (check.hashCode() ^ 0x48609ff3) {
                                                    case -671189816:
                                                        check = "\u06dc\u06da\u06e8\u06e8\u06e0\u06df\u06e0\u06e1\u06e5\u06d8\u06d8\u06e8\u06da\u06d6\u06eb\u06e6\u06e4\u06e8\u06e1\u06d6\u06e6\u06e6\u06eb\u06e7\u06e7\u06e2\u06d7\u06e5\u06dc\u06e1\u06da";
                                                        continue;
                                                    case 412838604:
                                                        step = "\u06e0\u06da\u06db\u06da\u06e4\u06d6\u06d8\u06e5\u06db\u06e2\u06e7\u06d8\u06e7\u06ec\u06d9\u06e2\u06e0\u06dc\u06ec\u06e7\u06d6\u06e7\u06e4\u06d7\u06e5\u06eb\u06d6\u06d8\u06d8\u06eb\u06e7\u06e1\u06ec\u06d6\u06dc\u06e7\u06da\u06da\u06da\u06e7\u06e5\u06da\u06d9\u06d8\u06d6\u06d6\u06d8\u06e4\u06df\u06e6\u06d8";
                                                        continue nullLoop;
                                                    case 1364150714:
                                                        step = "\u06e7\u06d9\u06d9\u06e1\u06e7\u06db\u06e4\u06d8\u06e7\u06e2\u06da\u06e6\u06d8\u06e0\u06ec\u06d8\u06d8\u06d6\u06d6\u06d8\u06da\u06d6\u06e6\u06d8\u06dc\u06da\u06e0\u06e6\u06d9\u06d8\u06d8\u06e2\u06e8\u06d8\u06d8\u06d8\u06e1\u06d7\u06e0\u06df\u06e7\u06df\u06e6\u06eb\u06eb\u06e8\u06e6\u06d8\u06d8\u06dc\u06d9\u06d7\u06e2\u06d8\u06d8";
                                                        continue nullLoop;
                                                    case 1828130870:
                                                        // The reference comparison is the only test in this
                                                        // method that is meaningful for a null argument. The
                                                        // other branches either tolerate null through
                                                        // literal.equals or need a non-null abi for
                                                        // startsWith.
                                                        check = abi == null
                                                                ? "\u06d9\u06db\u06e1\u06d7\u06d7\u06e2\u06d8\u06d9\u06e7\u06d9\u06e1\u06d6\u06d8\u06e2\u06e5\u06e5\u06d8\u06ec\u06d8\u06e1\u06d8\u06d6\u06d9\u06df\u06d6\u06e0\u06e2\u06e4\u06e7\u06df\u06db\u06da\u06e2\u06e8\u06d9\u06db\u06ec\u06db\u06dc\u06d6\u06e5\u06d8\u06db\u06e2\u06e7\u06d7\u06df\u06dc\u06d6\u06ec\u06e2"
                                                                : "\u06ec\u06e4\u06dc\u06d8\u06e4\u06d8\u06e2\u06e7\u06d8\u06d6\u06d8\u06e1\u06db\u06d8\u06d8\u06df\u06eb\u06d8\u06d8\u06e7\u06ec\u06d6\u06d8\u06e1\u06d6\u06e2\u06e1\u06da\u06d9\u06d9\u06e4\u06e6\u06d6\u06e5\u06e7\u06d8\u06df\u06e5\u06e4\u06e5\u06d6\u06df\u06eb\u06dc\u06e7\u06e6\u06e4\u06e1\u06d8\u06df\u06eb\u06e6\u06d8\u06ec\u06df\u06e1\u06e8\u06e6\u06e0\u06e0\u06d7\u06e5\u06d8";
                                                        continue;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case 564583380:
                                        state = "\u06e2\u06e1\u06d9\u06e1\u06e4\u06dc\u06d8\u06e1\u06e7\u06eb\u06e2\u06e8\u06d8\u06d8\u06da\u06db\u06d7\u06dc\u06ec\u06db\u06da\u06da\u06d7\u06eb\u06d7\u06e7\u06e4\u06d8\u06e8\u06ec\u06d8\u06db\u06e7\u06da\u06d6\u06d6\u06d8\u06d8\u06e6\u06e4\u06e5\u06d8\u06dc\u06df\u06e7";
                                        continue outer;
                                    default:
                                        continue;
                                }
                            }
                        }
                    // One of the terminal cases: reaching this state ends the call with true.
                    case 689376548:
                        ret = true;
                        return ret;
                    // Branch that checks abi for the x86_64 name, using the same step/check layout
                    // as the other architecture branches.
                    case 910295837:
                        {
                            String step = "\u06e1\u06e1\u06e0\u06e6\u06da\u06dc\u06d8\u06e7\u06d6\u06e6\u06d8\u06ec\u06e7\u06e1\u06e5\u06e0\u06dc\u06d9\u06e7\u06d9\u06db\u06df\u06d9\u06db\u06da\u06df\u06d6\u06da\u06e7\u06d7\u06e7\u06da\u06db\u06db\u06e6\u06e0\u06dc\u06d8\u06e2\u06d8\u06e4\u06d8\u06db\u06db";
                            x86Loop: while (true) {
                                switch (step.hashCode() ^ 0x71cbf380) {
                                    case -118786983:
                                        // Hands control back to the outer machine with a new
                                        // state. This is one of the two exits from x86Loop.
                                        state = "\u06d7\u06dc\u06e7\u06e8\u06da\u06d7\u06e0\u06d8\u06e8\u06d8\u06e0\u06db\u06d9\u06e6\u06e2\u06eb\u06ec\u06db\u06d6\u06d8\u06df\u06e8\u06d6\u06d8\u06dc\u06d9\u06e7\u06e5\u06df\u06e8\u06d8\u06e2\u06e0\u06e1\u06d8\u06df\u06da\u06e6\u06d8\u06d7\u06e2\u06e6\u06d8";
                                        continue outer;
                                    case -95918479:
                                        {
                                            // Initial check value for the x86_64 comparison loop.
                                            String check = "\u06e8\u06e0\u06d8\u06d8\u06e2\u06da\u06e0\u06e2\u06e8\u06db\u06e4\u06e4\u06e6\u06e4\u06e1\u06ec\u06e1\u06dc\u06d8\u06d9\u06e0\u06d9\u06e8\u06d7\u06da\u06ec\u06d9\u06e5\u06ec\u06db\u06ec\u06d8\u06e4\u06e1\u06ec\u06ec\u06eb\u06db\u06d7\u06dc\u06e7\u06e1\u06d8\u06e5\u06da\u06e4\u06df\u06db\u06e2\u06dc\u06df\u06e8\u06d8\u06e8\u06e6\u06d9";
                                            while (true) {
                                                switch (check.hashCode() ^ 0xd7fcba63) {
                                                    case -1001700944:
                                                        check = "\u06df\u06db\u06d8\u06d9\u06e6\u06d6\u06e6\u06dc\u06dc\u06e8\u06db\u06e5\u06e1\u06db\u06e5\u06ec\u06dc\u06e5\u06e8\u06e4\u06eb\u06e4\u06e6\u06dc\u06d8\u06da\u06dc\u06eb\u06eb\u06e2\u06dc\u06d8\u06d6\u06d9\u06eb\u06d7\u06ec\u06e1\u06d8";
                                                        continue;
                                                    case -660376447:
                                                        step = "\u06d6\u06e1\u06e2\u06e1\u06d6\u06d8\u06d8\u06df\u06e7\u06e6\u06d8\u06db\u06e6\u06e4\u06e8\u06eb\u06e7\u06d9\u06ec\u06e6\u06d8\u06e2\u06d7\u06e6\u06ec\u06db\u06e1\u06e4\u06e1\u06db\u06e7\u06e6\u06d8";
                                                        continue x86Loop;
                                                    case 1474823643:
                                                        step = "\u06da\u06d9\u06e8\u06d8\u06e8\u06dc\u06d8\u06d8\u06e2\u06e4\u06df\u06e7\u06df\u06e4\u06e4\u06e6\u06df\u06da\u06e7\u06eb\u06eb\u06d6\u06ec\u06d9\u06d9\u06e1\u06e0\u06d8\u06df\u06e0\u06d7\u06e5\u06d8\u06da\u06d7\u06da\u06dc\u06dc\u06df\u06eb\u06e1\u06e1\u06d8\u06da\u06dc\u06e4\u06eb\u06e4\u06e1\u06e1\u06e7";
                                                        continue x86Loop;
                                                    case 1809688755:
                                                        // Requires the exact, case-sensitive string
                                                        // "x86_64". A plain "x86" or a null abi takes the
                                                        // other string, and therefore the other step.
                                                        check = "x86_64".equals(abi)
                                                                ? "\u06e7\u06e6\u06e5\u06d8\u06da\u06e7\u06e1\u06d8\u06db\u06d8\u06ec\u06db\u06e1\u06e1\u06d8\u06df\u06d9\u06e5\u06e5\u06e2\u06e5\u06d8\u06df\u06e7\u06ec\u06e2\u06e2\u06d8\u06d8\u06e0\u06d6\u06e0\u06d6\u06e5\u06d9\u06e4\u06e6\u06d6\u06e8"
                                                                : "\u06df\u06e5\u06e8\u06d8\u06d8\u06e4\u06e8\u06dc\u06e1\u06d8\u06da\u06da\u06e6\u06d8\u06e4\u06e2\u06e5\u06df\u06e4\u06e8\u06d8\u06e1\u06e2\u06d6\u06d7\u06d8\u06e2\u06ec\u06d8\u06df\u06ec\u06e4\u06d6\u06e5\u06e1\u06d8\u06dc\u06e7\u06eb";
                                                        continue;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case 843650183:
                                        // The second possible outer successor from this branch.
                                        // The result of the x86_64 comparison decides which of the
                                        // two is reached.
                                        state = "\u06e7\u06db\u06d6\u06d6\u06e7\u06d6\u06d8\u06d7\u06e7\u06e5\u06d8\u06e5\u06ec\u06d8\u06eb\u06eb\u06d8\u06d8\u06da\u06da\u06ec\u06df\u06e8\u06dc\u06d6\u06ec\u06e1\u06e7\u06d8\u06db\u06d8\u06d9\u06e8";
                                        continue outer;
                                    case 1929946258:
                                        // Only changes the step and loops again within x86Loop,
                                        // with no effect on the outer state.
                                        step = "\u06db\u06d7\u06d7\u06d8\u06e4\u06eb\u06e8\u06d9\u06d7\u06df\u06e1\u06dc\u06d9\u06e0\u06d9\u06db\u06e6\u06db\u06e2\u06e4\u06e8\u06dc\u06d8\u06e0\u06d6\u06d9\u06d7\u06dc\u06ec\u06d7";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    // Branch that checks whether abi begins with "mips64". Unlike the other
                    // branches, one of its exits is break dispatch, which hands the choice of next
                    // state to the assignment after the switch.
                    case 1092502663:
                        {
                            String step = "\u06df\u06e6\u06d8\u06da\u06d7\u06d6\u06d8\u06eb\u06e0\u06e7\u06e2\u06df\u06d6\u06e1\u06e0\u06d8\u06d8\u06e8\u06e6\u06da\u06ec\u06e8\u06e6\u06d8\u06e2\u06d6\u06d7\u06d6\u06d9\u06eb\u06d6\u06e6\u06d8\u06d7\u06d9\u06e2\u06d7\u06ec\u06d8\u06e2\u06e2\u06e5\u06eb\u06e4\u06d7\u06e4\u06e5\u06dc\u06d8\u06ec\u06d7\u06d6\u06d8\u06e8\u06db\u06e2\u06e7\u06e1\u06db";
                            mipsLoop: while (true) {
                                switch (step.hashCode() ^ 0xffd3f698) {
                                    case -828195810:
                                        // Leaves the dispatch switch, not just this inner loop, so
                                        // the state assignment after the switch runs next.
                                        break dispatch;
                                    case -269434944:
                                        step = "\u06e7\u06d8\u06e4\u06dc\u06e8\u06dc\u06d8\u06e0\u06e7\u06da\u06da\u06dc\u06eb\u06e0\u06df\u06d7\u06d9\u06eb\u06e6\u06d8\u06e8\u06e8\u06e6\u06d8\u06dc\u06d6\u06e8\u06d8\u06d9\u06db\u06e7\u06e5\u06d8\u06e7\u06d8";
                                        continue;
                                    case 850216730:
                                        // Sets the outer state directly and re-dispatches, the
                                        // other way out of mipsLoop.
                                        state = "\u06d6\u06d7\u06e7\u06db\u06d8\u06e2\u06e6\u06d6\u06d8\u06d8\u06e6\u06d9\u06dc\u06d8\u06da\u06d7\u06ec\u06e8\u06e0\u06e5\u06d8\u06e6\u06da\u06da\u06da\u06dc\u06e7\u06d8\u06e1\u06d6\u06e0\u06da\u06e1\u06d9\u06e8\u06df\u06d9\u06d8\u06d6\u06d8";
                                        continue outer;
                                    case 1828006143:
                                        {
                                            // Initial check value for the MIPS prefix comparison.
                                            String check = "\u06d8\u06d8\u06e4\u06df\u06e2\u06df\u06e6\u06d7\u06d9\u06e8\u06e6\u06e4\u06e4\u06df\u06e0\u06d8\u06e6\u06e7\u06d8\u06d7\u06e5\u06df\u06d8\u06e2\u06e1\u06d8\u06e8\u06e0\u06da\u06d7\u06e8\u06e6\u06d8\u06da\u06e8\u06e6\u06d6\u06d6\u06d8\u06e1\u06d7\u06e0\u06d6\u06eb\u06eb";
                                            while (true) {
                                                switch (check.hashCode() ^ 0x83ebe95f) {
                                                    case -552524722:
                                                        step = "\u06e4\u06dc\u06e8\u06d8\u06e0\u06eb\u06e8\u06d8\u06dc\u06e4\u06db\u06df\u06da\u06e2\u06db\u06dc\u06e1\u06d8\u06e7\u06db\u06da\u06e0\u06d6\u06d8\u06e0\u06e8\u06e5\u06e0\u06e8\u06db\u06e2\u06e8\u06da\u06e2\u06dc\u06e6\u06e2\u06e7\u06e5\u06dc\u06dc\u06e5\u06e7\u06e7\u06e8\u06ec\u06e8";
                                                        continue mipsLoop;
                                                    case 1295869728:
                                                        step = "\u06d8\u06dc\u06d8\u06e1\u06d9\u06e4\u06d6\u06df\u06e1\u06d8\u06ec\u06e0\u06d9\u06ec\u06e5\u06d6\u06d9\u06db\u06e6\u06df\u06e7\u06e2\u06ec\u06d8\u06e6\u06d8\u06ec\u06e8\u06e6\u06d8\u06e7\u06e6\u06e7\u06e6\u06dc\u06e8\u06d6\u06d8\u06d6\u06d8\u06d9\u06e1\u06d7\u06e8\u06d7\u06dc\u06d8\u06e7\u06e0\u06d9\u06dc\u06e5\u06e7";
                                                        continue mipsLoop;
                                                    case 1529419314:
                                                        // Prefix match, so any name beginning with "mips64"
                                                        // counts, and the negation sends those names to the
                                                        // second string. startsWith calls a method on abi,
                                                        // so a null abi reaching this line would throw a
                                                        // NullPointerException.
                                                        check = !abi.startsWith("mips64")
                                                                ? "\u06e7\u06e7\u06d7\u06e1\u06e5\u06d8\u06d8\u06d6\u06d8\u06d8\u06e8\u06e4\u06e7\u06d8\u06e8\u06d8\u06db\u06dc\u06e1\u06e4\u06e2\u06e5\u06df\u06d6\u06df\u06d8\u06e2\u06e5\u06d7\u06e4\u06df"
                                                                : "\u06eb\u06e5\u06da\u06eb\u06db\u06db\u06e2\u06e2\u06d6\u06df\u06e1\u06df\u06dc\u06e5\u06e8\u06d8\u06e1\u06ec\u06e6\u06d8\u06da\u06e6\u06d7\u06e5\u06df\u06d8\u06d9\u06d8\u06e7\u06d8\u06ec\u06ec\u06ec\u06dc\u06db\u06e1\u06d8\u06ec\u06e4\u06d6\u06d8";
                                                        continue;
                                                    case 1996179359:
                                                        check = "\u06ec\u06df\u06da\u06dc\u06dc\u06d8\u06d6\u06e1\u06d8\u06d8\u06e6\u06d6\u06db\u06e7\u06df\u06da\u06d9\u06e8\u06e8\u06d9\u06eb\u06dc\u06d8\u06e4\u06df\u06e6\u06db\u06d9\u06e1\u06eb\u06e7\u06e4\u06df\u06d6\u06df\u06e7\u06da";
                                                        continue;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    default:
                                        continue;
                                }
                            }
                        }
                    // Terminal case that ends the call with false.
                    case 1480665030:
                        ret = false;
                        return ret;
                    // Another terminal case that returns true. The method has more than one route
                    // to a true result.
                    case 1542127560:
                        ret = true;
                        return ret;
                    // Ends this pass through the nextState block, so the assignment after that
                    // block sets the following state.
                    case 1943089908:
                        break nextState;
                    // A dispatch value with no matching label leaves state unchanged and repeats
                    // the loop with the same string.
                    default:
                        continue;
                }
                // Next state for every case that leaves the switch normally, either through a
                // plain break or through break dispatch.
                state = "\u06e8\u06df\u06d7\u06db\u06d9\u06e7\u06d9\u06e1\u06e1\u06e7\u06da\u06d9\u06db\u06da\u06ec\u06e7\u06ec\u06d9\u06e8\u06e8\u06da\u06d6\u06d6\u06d8\u06e6\u06d6\u06e7\u06e1\u06d9";
                continue;
            }
            // Next state for cases that leave with break nextState. That jump skips the assignment
            // just above, so only this one runs.
            state = "\u06d7\u06eb\u06e4\u06e2\u06e8\u06e0\u06df\u06ec\u06d9\u06eb\u06e4\u06d8\u06d8\u06e7\u06e4\u06e1\u06db\u06e8\u06e6\u06d6\u06e2\u06e1\u06e7\u06e0\u06e0\u06da\u06d9\u06e0\u06da\u06df\u06dc";
        }
    }

    // True when the device's preferred ABI (the first of SUPPORTED_ABIS) is a 64-bit one.
    public static boolean hostDevicePrefers64Bit() {
        // Build.SUPPORTED_ABIS is ordered by the device's preference, so index 0 is the ABI the
        // platform favours.
        String[] abis = Build.SUPPORTED_ABIS;
        // The short-circuit order matters: the null and length checks run before abis[0] is read,
        // so a missing or empty list returns false without an exception. For example, with
        // {"arm64-v8a", "armeabi-v7a"} only "arm64-v8a" is passed on, and any later entries are
        // ignored.
        return abis != null && abis.length > 0 && is64BitAbiString(abis[0]);
    }

    // True when the device's preferred ABI is x86 or x86_64; false when no ABI list is available.
    public static boolean primaryAbiIsX86() {
        // Reads the platform's preference-ordered ABI list. Only its first element is inspected
        // below.
        String[] abis = Build.SUPPORTED_ABIS;
        // No ABI list means no preferred ABI, so the answer is false rather than an exception.
        if (abis == null) {
            return false;
        }
        // Reads Build.SUPPORTED_ABIS again rather than the local copy. An empty array returns
        // false, which keeps the index-0 read below in bounds.
        if (Build.SUPPORTED_ABIS.length == 0) {
            return false;
        }
        // The most preferred ABI. Secondary entries such as a 32-bit fallback have no effect on
        // the result.
        String s = Build.SUPPORTED_ABIS[0];
        boolean x86abi = false;
        // Both comparisons are exact and case-sensitive, and both call equals on the literal, so a
        // null first element gives false. For example, "x86" and "x86_64" give true, while
        // "arm64-v8a" or "X86" leave x86abi false.
        if ("x86_64".equals(s) || "x86".equals(s)) {
            x86abi = true;
        }
        // Copies the flag into ret before returning. This does not change the result, which is
        // true only when the first ABI matched one of the two x86 names.
        boolean ret = x86abi;
        return ret;
    }
}
