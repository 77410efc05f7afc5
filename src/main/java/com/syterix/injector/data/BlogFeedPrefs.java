/*
 * Keeps one string in an app-private SharedPreferences file under a fixed key, trimming whitespace
 * both when it is written and when it is read. openPreferences is the only place the file is
 * opened, and both public methods go through it, so they always share the same file. The getter
 * opens the file, reads the key with an empty-string default, trims the value and returns either
 * the trimmed text or an empty fallback. The setter tests its argument for null and for being
 * blank after trimming, and the outcome of those tests selects the next state on the way to the
 * edit that stores the trimmed text. Each method is a loop around a switch on a masked hash of a
 * state string, and a case runs only when the current state string hashes to its label.
 */
package com.syterix.injector.data;

import android.content.Context;
import android.content.SharedPreferences;

public final class BlogFeedPrefs {

    /**
     * Name of the preferences file. Opening it with MODE_PRIVATE in openPreferences is what ties
     * every read and write in this class to one app-private store.
     */
    private static final String PREFS = "fmt_blog_feed";
    /**
     * Key of the single stored value. The getter reads it with an empty-string default, and the
     * setter writes a trimmed string under it, so the two sides agree on both key and format.
     */
    private static final String KEY_LAST_SEEN_LAST_BUILD = "last_seen_last_build";

    /**
     * Private constructor: the class holds only static helpers, so no instance is ever needed or
     * created.
     */
    private BlogFeedPrefs() { }
    
    /**
     * Returns the app-private SharedPreferences named by PREFS. The loop replaces the state string
     * until its masked hash matches the returning case. The other listed case only swaps in a new
     * state, and any unmatched value loops again, so the return below is the method's only exit.
     */
    private static SharedPreferences openPreferences(Context context) {
        // Starting state. Only its hash matters to the switch, so the literal must not be edited
        // on its own.
        String state = "\u06ec\u06d8\u06d6\u06d8\u06d9\u06db\u06df\u06e4\u06ec\u06d9\u06e0\u06e4\u06df\u06df\u06eb\u06ec\u06d8\u06ec\u06e1\u06d8\u06d7\u06e2\u06da\u06db\u06e5\u06e4\u06e5\u06e5\u06d8\u06e5\u06e5\u06df";
        while(true){
            // The four XOR constants fold into one mask applied to hashCode. Changing any state
            // string or any constant changes which case runs, so they have to be kept in step with
            // the case labels.
            switch(state.hashCode()^0x227^0x365^0x30b^0xe050f8e8){
                case 1002400389:
                    state="\u06e4\u06e6\u06dc\u06df\u06dc\u06e0\u06e0\u06e2\u06e4\u06db\u06da\u06df\u06da\u06e8\u06d8\u06ec\u06e0\u06e7\u06e8\u06df\u06e5\u06d8\u06dc\u06eb\u06e2\u06e7\u06d9\u06da\u06db\u06e7\u06d6\u06e5\u06da\u06e5\u06e1\u06e5\u06e7\u06d8";
                    continue;
                case 395343627:
                    // MODE_PRIVATE limits the file to this app. Android hands back the same
                    // SharedPreferences instance for the same name within a process, so repeated
                    // calls share one cached map.
                    return context.getSharedPreferences(PREFS,Context.MODE_PRIVATE);
                default:
                    // An unmatched hash loops again without changing state. Every state string
                    // assigned in this method must therefore map to a listed case, or the loop
                    // never ends.
                    continue;
            }
        }
    }

    /**
     * Returns the stored value trimmed, or the empty string. Data dependencies fix which cases
     * must run first: sp has to be assigned before the getString call, and lastBuild has to be
     * read before it is trimmed. The result is then taken either from trimmed or from fallback.
     */
    public static String getLastSeenLastBuild(Context context) {
        // Control flow is driven by the hash codes of the state strings.
        String state = "\u06e7\u06e0\u06e5\u06d9\u06dc\u06d7\u06da\u06d9\u06e8\u06d8\u06e4\u06da\u06d6\u06d8\u06df\u06d9\u06dc\u06e5\u06df\u06d8\u06db\u06e7\u06dc\u06d8\u06e2\u06d8\u06d8\u06eb\u06e0\u06dc\u06e8\u06df\u06d9\u06e8\u06eb\u06db\u06d9\u06ec\u06e8\u06d8\u06e4\u06e6\u06e7\u06d6\u06e0\u06e8\u06d8\u06eb\u06d6\u06e4\u06dc\u06e7\u06da\u06d8\u06d7\u06e6\u06d8\u06e6\u06dc\u06d8\u06d8";
        // These locals start as null, and each case fills one of them. A case that reads a local
        // depends on an earlier pass having set it.
        String trimmed = null;
        String result = null;
        String lastBuild = null;
        // Holds the empty string once its own case has run. It is the value returned whenever the
        // trimmed text is not chosen, so callers get an empty string rather than null on that
        // path.
        String fallback = null;
        SharedPreferences sp = null;
        // The label lets the nested loops choose the next outer state and jump straight back to
        // this dispatcher with continue outer.
        outer: while(true){
            switch(state.hashCode()^0x245^0x3ee^0x12f^0xc91201dc){
                case -1851510227:
                    // Opens the shared file. sp must be set here before the case that calls
                    // getString runs, because that case dereferences it.
                    sp=openPreferences(context);
                    state="\u06e8\u06ec\u06d9\u06e8\u06e4\u06d7\u06e4\u06e7\u06e4\u06db\u06e4\u06d8\u06e2\u06e8\u06da\u06ec\u06da\u06db\u06db\u06d9\u06ec\u06e2\u06da\u06e6\u06e0\u06e4\u06d6\u06d8\u06eb\u06e8\u06db\u06da\u06e5\u06dc\u06d8\u06e1\u06e1\u06da\u06eb\u06df\u06d8\u06e6\u06e2\u06d8\u06d8\u06d9\u06e4\u06e8\u06d8\u06dc\u06e2\u06e1";
                    continue;
                case -1383814605:
                    state="\u06e5\u06ec\u06df\u06da\u06e1\u06e8\u06d6\u06d8\u06d8\u06e0\u06d8\u06e6\u06d6\u06d7\u06e6\u06d8\u06e8\u06d9\u06e0\u06ec\u06da\u06d9\u06df\u06e2\u06e6\u06d8\u06e6\u06d7\u06d6\u06d8\u06e7\u06e5\u06e7\u06d8\u06e8\u06e0\u06df\u06e5\u06e6\u06db\u06e0\u06e1\u06e2\u06e0\u06d6\u06e6\u06e8\u06d9\u06d8\u06d8\u06d9\u06db\u06da\u06e8\u06e1\u06e5\u06d8\u06e8\u06d7\u06dc\u06d8";
                    continue;
                case -1009419512:
                    // Sole exit of the getter. result is assigned only from trimmed or from
                    // fallback.
                    return result;
                case -989839976:
                    {
                        // Inner dispatcher for the null test on lastBuild. Each of its exits picks
                        // an outer state and leaves with continue outer, so this block never falls
                        // through into the next case.
                        String state1="\u06e2\u06e6\u06e1\u06d9\u06dc\u06e7\u06d8\u06df\u06e1\u06d7\u06e7\u06db\u06e1\u06d8\u06eb\u06e4\u06e0\u06e7\u06e6\u06dc\u06dc\u06eb\u06e1\u06e6\u06d8\u06e5\u06e0\u06e8\u06e1\u06eb\u06db\u06e4\u06db\u06e4\u06d6\u06db\u06da\u06e8\u06d6\u06e5\u06dc\u06d7";
                        middle: while(true){
                            switch(state1.hashCode()^0x964d61d8){
                                case -677713615:
                                    state="\u06e4\u06e0\u06e2\u06d7\u06dc\u06e2\u06ec\u06e1\u06e0\u06d8\u06e7\u06d8\u06e2\u06e8\u06dc\u06d8\u06df\u06e5\u06eb\u06e0\u06d6\u06e6\u06e6\u06e2\u06e0\u06e0\u06dc\u06d8\u06d8\u06dc\u06e7\u06d9";
                                    continue outer;
                                case -198717300:
                                    state1="\u06d6\u06eb\u06e2\u06ec\u06db\u06d6\u06eb\u06e7\u06d8\u06d8\u06d8\u06db\u06da\u06db\u06df\u06e1\u06e6\u06df\u06e7\u06d9\u06df\u06d9\u06df\u06e8\u06e5\u06db\u06e6\u06e7\u06d8\u06e4\u06e2\u06e1";
                                    continue;
                                case 1346506420:
                                    state="\u06d7\u06e7\u06db\u06d7\u06d7\u06e5\u06d6\u06ec\u06d8\u06e0\u06d7\u06e6\u06e5\u06d9\u06d6\u06e5\u06db\u06db\u06e7\u06e7\u06e7\u06e0\u06e7\u06d6\u06d8\u06dc\u06e7\u06d9\u06e5\u06e4\u06dc\u06e8\u06e5\u06e1\u06e6\u06e8\u06d8\u06df\u06e8\u06d8\u06e6\u06e2\u06d7\u06e6\u06e5\u06da\u06e7\u06e1\u06e8\u06da\u06db\u06d8\u06e6\u06ec\u06e1\u06d8";
                                    continue outer;
                                case 1674644479:
                                    {
                                        // The innermost loop evaluates lastBuild != null and
                                        // stores one of two states in state2. The matching case
                                        // then sets state1 and jumps back to the middle loop with
                                        // continue middle.
                                        String state2="\u06d8\u06e5\u06e7\u06d8\u06da\u06d9\u06d7\u06db\u06d7\u06e1\u06d8\u06e5\u06e8\u06e8\u06d8\u06e8\u06dc\u06e8\u06d8\u06e8\u06e7\u06e8\u06d8\u06e2\u06dc\u06eb\u06d8\u06dc\u06d6\u06d8\u06e0\u06e4\u06d9\u06e7\u06e1\u06e2\u06d9\u06df\u06e1\u06d8\u06e0\u06e5\u06dc\u06da\u06e5\u06d6\u06d8\u06e6\u06e2\u06e1\u06e2\u06e5\u06d9\u06e5\u06e0\u06e8\u06d6\u06e8\u06dc\u06e5";
                                        while(true){
                                            switch(state2.hashCode()^0xeb867230){
                                                case -1531437160:
                                                    state2="\u06d7\u06df\u06e4\u06db\u06db\u06e2\u06e7\u06ec\u06db\u06eb\u06e8\u06e5\u06da\u06eb\u06db\u06dc\u06d8\u06e0\u06e1\u06eb\u06d6\u06ec\u06d6\u06e5\u06e7\u06eb\u06df\u06d6";
                                                    continue;
                                                case -117343873:
                                                    state1="\u06db\u06d8\u06e4\u06e6\u06e4\u06e7\u06e4\u06e0\u06ec\u06d9\u06e1\u06e1\u06e2\u06d8\u06df\u06e5\u06d8\u06d8\u06d8\u06db\u06e1\u06d8\u06d8\u06e2\u06e7\u06e5\u06d8\u06e6\u06d8\u06d8\u06d8\u06dc\u06eb\u06dc\u06d8\u06e5\u06e0\u06d8\u06e5\u06e1\u06e5\u06e6\u06db\u06d7\u06e0\u06da\u06dc\u06da\u06d7\u06e8\u06dc\u06e2\u06ec\u06e1\u06e6\u06e1\u06d8\u06d8\u06e6\u06e6";
                                                    continue middle;
                                                case 894080727:
                                                    // getString was given an empty default, so an absent
                                                    // key produces an empty string here, not null. For
                                                    // example, when nothing has been stored yet,
                                                    // lastBuild is an empty string and trims to an empty
                                                    // string.
                                                    state2= lastBuild != null
                                                            ?"\u06e7\u06e8\u06d9\u06e6\u06df\u06e1\u06d7\u06e8\u06e6\u06d7\u06ec\u06e8\u06d8\u06e6\u06e7\u06da\u06d9\u06e8\u06e1\u06e6\u06ec\u06d8\u06e8\u06d8\u06db\u06e1\u06e7\u06df\u06ec\u06df\u06d6\u06e5\u06d7\u06d8\u06e7\u06eb\u06eb\u06ec\u06d6\u06da\u06d7\u06e2\u06e5\u06d8\u06d6\u06d9\u06e0\u06e6\u06e0\u06dc\u06db\u06e8\u06e8\u06e6\u06e8\u06e1\u06d8"
                                                            :"\u06e4\u06d9\u06dc\u06d8\u06e5\u06eb\u06d8\u06e1\u06da\u06d7\u06d7\u06db\u06d7\u06db\u06dc\u06da\u06db\u06d9\u06e1\u06dc\u06ec\u06e4\u06e7\u06d9\u06e5\u06d8\u06d8\u06e2\u06e2\u06db\u06db\u06e8\u06d8";
                                                    continue;
                                                case 1381095788:
                                                    state1="\u06dc\u06d7\u06e8\u06d8\u06e5\u06d8\u06e2\u06dc\u06e7\u06e5\u06e6\u06ec\u06e5\u06d8\u06d7\u06da\u06e7\u06da\u06e1\u06e1\u06d8\u06e4\u06dc\u06df\u06e8\u06e1\u06dc\u06e6\u06e0\u06e1\u06d8\u06ec\u06df\u06e7\u06e2\u06e5\u06ec\u06d8\u06e0\u06e1\u06d8";
                                                    continue middle;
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
                // Only a matching hash selects this case. The block above leaves solely through
                // continue, so control never falls into it from the case before.
                case -614879824:
                    // An empty string, not null, so callers can use the returned value without a
                    // null test whichever branch is taken.
                    fallback="";
                    state="\u06e5\u06d7\u06d8\u06d8\u06d6\u06e8\u06e5\u06e7\u06e1\u06e7\u06eb\u06e5\u06eb\u06d7\u06e2\u06e5\u06e8\u06e2\u06d8\u06d8\u06e7\u06e7\u06db\u06d7\u06d9\u06e7\u06dc\u06dc\u06e2\u06d8\u06e8\u06dc\u06d8\u06d7\u06e4\u06db\u06e5\u06e0\u06d9\u06d7\u06e5\u06d6\u06d8\u06d7\u06db\u06e4\u06e1\u06e8\u06e8\u06dc\u06dc";
                    continue;
                case -162246930:
                    // Reads the stored text with an empty default, so a missing key yields an
                    // empty string rather than null.
                    lastBuild=sp.getString(KEY_LAST_SEEN_LAST_BUILD,"");
                    state="\u06d6\u06d8\u06eb\u06e2\u06e2\u06e8\u06d8\u06d7\u06e2\u06e1\u06e8\u06d9\u06d6\u06d9\u06d7\u06e8\u06df\u06d7\u06d8\u06d8\u06e7\u06e5\u06e8\u06dc\u06d7\u06d9\u06eb\u06e6\u06ec\u06eb\u06e8\u06e2\u06db\u06e2\u06e2\u06df\u06ec\u06e0\u06e5\u06e4\u06e1\u06e6\u06df\u06e4";
                    continue;
                case 109903286:
                    // Trimming here means leading and trailing whitespace in the stored text never
                    // reaches callers. For example, a stored value of two spaces followed by abc
                    // comes back as abc.
                    trimmed=lastBuild.trim();
                    state="\u06ec\u06e0\u06d8\u06d8\u06d8\u06ec\u06d6\u06eb\u06dc\u06e2\u06dc\u06e8\u06e7\u06d8\u06e8\u06d6\u06d6\u06e2\u06dc\u06db\u06e5\u06dc\u06d8\u06e5\u06e2\u06e8\u06d8\u06e1\u06d7\u06e6\u06d8\u06d8\u06d9\u06df\u06d6\u06e1\u06eb\u06eb\u06d9\u06ec\u06db\u06eb\u06db\u06d7\u06eb\u06e0\u06e5\u06db\u06e2\u06e7";
                    continue;
                case 140363267:
                    // Uses the same next state as one exit of the middle loop, so that path and
                    // this one rejoin before the return.
                    state="\u06e4\u06e0\u06e2\u06d7\u06dc\u06e2\u06ec\u06e1\u06e0\u06d8\u06e7\u06d8\u06e2\u06e8\u06dc\u06d8\u06df\u06e5\u06eb\u06e0\u06d6\u06e6\u06e6\u06e2\u06e0\u06e0\u06dc\u06d8\u06d8\u06dc\u06e7\u06d9";
                    // The trimmed text becomes the value the return case hands back.
                    result=trimmed;
                    continue;
                case 470397691:
                    // Routes on after choosing the empty fallback as the result.
                    state="\u06e1\u06ec\u06df\u06d7\u06d6\u06e0\u06da\u06d9\u06e6\u06d8\u06d8\u06d9\u06e1\u06e2\u06eb\u06ec\u06d7\u06e0\u06e5\u06d8\u06eb\u06db\u06d6\u06e8\u06df\u06e8\u06e8\u06d9\u06e7\u06d6\u06e0\u06e7\u06d8\u06e8\u06d9\u06e5\u06e4\u06d9";
                    result=fallback;
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Stores the trimmed argument under the key. Nested loops test lastBuild for null and for
     * being blank after trimming, and their outcome selects the next state. Only the case that
     * calls edit() writes anything. apply() updates the in-memory map at once and persists it in
     * the background without reporting success.
     */
    public static void setLastSeenLastBuild(Context context, String lastBuild) {
        // Control flow is driven by the hash codes of the state strings.
        String state = "\u06db\u06db\u06d8\u06d8\u06df\u06d9\u06e5\u06d8\u06e2\u06d8\u06e2\u06e7\u06dc\u06df\u06e5\u06e8\u06e5\u06d8\u06e2\u06e5\u06db\u06eb\u06e8\u06db\u06e4\u06e0\u06dc\u06d8\u06e2\u06e1\u06dc\u06e8\u06da\u06e5\u06e6\u06e7\u06e6\u06d8\u06e1\u06d6\u06d8\u06e5\u06e4\u06eb\u06e5\u06e0\u06d7\u06eb\u06d8\u06d8\u06ec\u06d8\u06e1";
        // outer re-runs dispatch after each state change. The dispatch label lets the null-test
        // loop break out of the switch and reach the state assignment that follows it.
        outer: while(true){
            dispatch: switch(state.hashCode()^0x352^0x3f6^0x3da^0x8c819a98){
                case -1895895073:
                    {
                        // Blank-test loop. Both of its exits set the outer state and continue
                        // outer, so it never falls through into the next case.
                        String state1="\u06dc\u06ec\u06df\u06df\u06ec\u06eb\u06eb\u06e2\u06e8\u06d8\u06e2\u06e1\u06e7\u06d8\u06e5\u06e8\u06e7\u06d8\u06d7\u06db\u06e8\u06d8\u06e8\u06dc\u06e0\u06e1\u06d7\u06d9\u06e6\u06e6\u06db\u06d6\u06e5\u06dc\u06d8\u06d7\u06d9\u06d8\u06db\u06d7\u06d7\u06db\u06e1\u06e5\u06d7\u06e7\u06e4\u06d9\u06df\u06d6\u06e4\u06dc\u06db";
                        emptyCheck: while(true) {
                            switch (state1.hashCode()^0x89e7e9e5) {
                                case -1840340171:
                                    state="\u06e5\u06e8\u06d6\u06d8\u06d8\u06e6\u06d8\u06d8\u06da\u06df\u06e7\u06df\u06e8\u06d9\u06df\u06e1\u06d8\u06db\u06da\u06ec\u06e7\u06e8\u06ec\u06d7\u06e1\u06e7\u06d8\u06e4\u06db\u06e4\u06e8\u06ec\u06e1";
                                    continue outer;
                                case 467508341:
                                    state1="\u06e7\u06e2\u06d6\u06e8\u06d8\u06e7\u06d8\u06e8\u06d6\u06dc\u06d6\u06d9\u06e4\u06df\u06d9\u06d6\u06d8\u06d6\u06dc\u06d6\u06e2\u06eb\u06eb\u06eb\u06d8\u06e7\u06d8\u06df\u06d9\u06e8\u06d8\u06e1\u06da\u06db\u06d9\u06d6\u06e2\u06ec\u06eb\u06eb\u06d6\u06da\u06e1\u06d8\u06e1\u06e2\u06e7\u06dc\u06df\u06e8\u06ec\u06e2\u06dc\u06d8\u06eb\u06e2\u06e8\u06d8\u06e7\u06e0\u06e8\u06d8";
                                    continue;
                                case 576269445:
                                    state="\u06e1\u06e2\u06e5\u06e8\u06eb\u06e7\u06dc\u06e8\u06d8\u06e1\u06e4\u06db\u06d9\u06e6\u06d6\u06d8\u06d6\u06e4\u06e2\u06d7\u06d9\u06d8\u06da\u06dc\u06d6\u06e7\u06db\u06e2\u06dc\u06e4";
                                    continue outer;
                                case 1502550923:
                                    {
                                        String state2="\u06ec\u06eb\u06d8\u06e5\u06dc\u06d9\u06e7\u06eb\u06e1\u06e4\u06e2\u06e1\u06d8\u06e1\u06d7\u06dc\u06d9\u06d7\u06d7\u06e2\u06db\u06e8\u06d8\u06e7\u06e5\u06ec\u06e6\u06e8\u06ec\u06eb\u06d9\u06d6\u06db\u06e8\u06df\u06e2\u06e4\u06df\u06e8\u06e6\u06e6\u06d8\u06ec\u06d9\u06e1\u06d8\u06d7\u06e8\u06e5\u06d8\u06eb\u06ec\u06eb\u06e7\u06e6\u06d8\u06e7\u06e7\u06db";
                                        while(true) {
                                            switch (state2.hashCode()^0xdca6e701) {
                                                case -1760501150:
                                                    state1="\u06df\u06d6\u06d9\u06e0\u06d7\u06e1\u06d6\u06e2\u06da\u06e4\u06db\u06e4\u06d6\u06dc\u06d8\u06dc\u06e6\u06d8\u06e8\u06d9\u06d8\u06d8\u06e8\u06db\u06e5\u06d8\u06d8\u06e5\u06e6\u06da\u06db\u06d9\u06df\u06e8\u06e7\u06d8\u06e8\u06db\u06e2\u06d6\u06d6\u06db\u06d7\u06e0\u06d8";
                                                    continue emptyCheck;
                                                case -972639415:
                                                    state2="\u06eb\u06e0\u06e6\u06d7\u06eb\u06d9\u06e0\u06e6\u06e7\u06da\u06e1\u06e4\u06d9\u06d7\u06eb\u06e2\u06e4\u06d7\u06e4\u06d9\u06e6\u06d8\u06df\u06d9\u06e8\u06d8\u06d9\u06e8\u06dc\u06e4\u06e2\u06eb\u06db\u06e8\u06e7\u06eb\u06d7\u06e0";
                                                    continue;
                                                case 451162286:
                                                    state1="\u06e8\u06ec\u06e1\u06da\u06d6\u06e4\u06d8\u06e0\u06d7\u06e7\u06e2\u06da\u06da\u06e2\u06da\u06e6\u06df\u06db\u06eb\u06e8\u06db\u06e6\u06e0\u06e1\u06e6\u06d6\u06e4\u06e1\u06df\u06e1\u06e7\u06d8\u06d8\u06ec\u06d8";
                                                    continue emptyCheck;
                                                case 845608547:
                                                    // trim() followed by isEmpty() counts
                                                    // whitespace-only text as blank: three spaces trims
                                                    // to an empty string and takes the first state,
                                                    // while abc takes the second. trim() is called on
                                                    // lastBuild here, so it must be non-null when this
                                                    // runs.
                                                    state2= lastBuild.trim().isEmpty()
                                                            ?"\u06e0\u06d8\u06dc\u06d8\u06e7\u06db\u06e6\u06df\u06eb\u06e6\u06e0\u06e0\u06db\u06e7\u06d8\u06d8\u06e0\u06dc\u06e8\u06d9\u06da\u06d8\u06d8\u06eb\u06df\u06e7\u06eb\u06e6\u06db\u06e4\u06dc\u06d8\u06e4\u06da\u06e0\u06e7\u06e5\u06e7\u06d8\u06df\u06dc\u06e8\u06d7\u06e4\u06db\u06e1\u06e4\u06e6\u06d8\u06d9\u06e8\u06ec\u06ec\u06e1\u06d7\u06e5\u06d7\u06e2"
                                                            :"\u06e8\u06e7\u06dc\u06d8\u06e1\u06e5\u06d6\u06d8\u06d6\u06df\u06dc\u06eb\u06db\u06d6\u06d8\u06e2\u06e5\u06e0\u06e8\u06d8\u06e4\u06da\u06d6\u06e1\u06d8\u06da\u06da\u06e5\u06e6\u06e4\u06e6\u06d8\u06e8\u06da\u06df\u06e1\u06da\u06e4\u06e2\u06e8\u06e0\u06e7\u06d8\u06e6\u06df\u06e1\u06d6\u06d8\u06da\u06e4\u06e4\u06e4\u06eb\u06ec";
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
                // break leaves the switch for the assignment after it, which picks the state for
                // the next pass.
                case -1839537191:
                    break;
                case -1274799983:
                    state="\u06d8\u06ec\u06ec\u06ec\u06db\u06e5\u06d8\u06e2\u06df\u06d7\u06d6\u06db\u06dc\u06eb\u06e8\u06d6\u06d8\u06e5\u06e8\u06e6\u06d8\u06db\u06e8\u06e7\u06d8\u06e1\u06eb\u06e7\u06ec\u06e8\u06d8\u06e5\u06e6\u06db\u06e6\u06eb\u06e1\u06e2\u06db\u06e8\u06d6\u06e6\u06d8\u06dc\u06ec\u06dc\u06e7\u06e4\u06e6\u06e4\u06e5\u06d8\u06eb\u06dc\u06d8\u06dc\u06e2\u06df";
                    continue;
                case -1170673777:
                    {
                        // Null-test loop. One exit uses break dispatch to reach the assignment
                        // after the switch, and the other sets state and continues outer.
                        String state1="\u06dc\u06e1\u06e5\u06e8\u06df\u06d9\u06e6\u06dc\u06eb\u06e1\u06e1\u06d8\u06e5\u06e7\u06d9\u06e7\u06e8\u06dc\u06d8\u06d9\u06d9\u06e8\u06d9\u06e7\u06e0\u06db\u06d9\u06e6\u06e1\u06df\u06df\u06e5\u06d8\u06d7\u06d6\u06e8\u06e5\u06d8";
                        nullCheck: while(true) {
                            switch (state1.hashCode()^0xc4c4ddf4) {
                                case -1202316559:
                                    // Leaves the outer switch without returning, so control moves
                                    // on to the state assignment that follows the switch.
                                    break dispatch;
                                case -4909021:
                                    {
                                        String state2="\u06e5\u06df\u06d8\u06e0\u06e5\u06e6\u06d8\u06dc\u06e7\u06d7\u06da\u06dc\u06e6\u06d8\u06db\u06ec\u06d7\u06e2\u06ec\u06e5\u06e8\u06dc\u06d8\u06e7\u06e7\u06d7\u06df\u06e2\u06e7\u06e0\u06eb\u06e7";
                                        while(true) {
                                            switch (state2.hashCode()^0xfe035061) {
                                                case -2119654003:
                                                    state2="\u06db\u06e8\u06db\u06eb\u06e5\u06d8\u06d9\u06e0\u06e7\u06d8\u06e2\u06ec\u06df\u06dc\u06d7\u06e2\u06e1\u06d8\u06dc\u06e0\u06ec\u06db\u06e6\u06db\u06eb\u06d6\u06e4\u06e2\u06e6\u06e5";
                                                    continue;
                                                case -162940116:
                                                    state1="\u06eb\u06e0\u06e7\u06e0\u06d8\u06e8\u06d8\u06e8\u06e1\u06e8\u06db\u06e4\u06e6\u06d8\u06db\u06eb\u06e8\u06d8\u06db\u06e6\u06ec\u06da\u06d7\u06e0\u06e2\u06e5\u06d8\u06d8\u06e6\u06e8\u06e6\u06d9\u06e6\u06e7\u06d8\u06d8\u06db\u06dc\u06d8\u06e5\u06e5\u06d8\u06d8\u06e5\u06db\u06d8\u06e5\u06db\u06df\u06d9\u06dc\u06dc\u06d8\u06ec\u06e1\u06ec";
                                                    continue nullCheck;
                                                case 1450992608:
                                                    state1="\u06e7\u06df\u06e0\u06d7\u06eb\u06d7\u06e0\u06e8\u06e2\u06d8\u06df\u06dc\u06e2\u06d6\u06e6\u06d9\u06e7\u06ec\u06d9\u06e2\u06e6\u06dc\u06e4\u06e5\u06e4\u06e4\u06d7\u06e7\u06d8\u06e8\u06d8\u06e8\u06e8\u06e2\u06e5\u06e6\u06dc\u06d8";
                                                    continue nullCheck;
                                                case 2076463722:
                                                    // Only null versus non-null is tested here. Blank
                                                    // strings are handled separately by the trim test in
                                                    // the other nested loop.
                                                    state2= lastBuild != null
                                                            ?"\u06dc\u06e2\u06e7\u06e5\u06d6\u06e1\u06d8\u06dc\u06dc\u06d7\u06e6\u06d7\u06df\u06e4\u06d9\u06e5\u06e5\u06db\u06dc\u06d8\u06d7\u06d6\u06db\u06d7\u06e0\u06d7\u06e2\u06e0\u06d6\u06e7\u06e4\u06dc\u06d9\u06dc\u06d8\u06e5\u06e4\u06e5"
                                                            :"\u06d6\u06e5\u06e7\u06e1\u06e6\u06e7\u06d8\u06d9\u06eb\u06d8\u06e2\u06e7\u06d6\u06e4\u06d6\u06e7\u06e7\u06eb\u06e4\u06e8\u06e7\u06e6\u06e7\u06d8\u06e6\u06e4\u06d6\u06e7\u06db\u06d8\u06d8\u06e2\u06e5\u06e0\u06df\u06e1\u06e6\u06d9\u06d7\u06e8\u06e6\u06e1\u06eb\u06e0\u06e5\u06e1\u06e0\u06eb\u06e5\u06d8\u06e6\u06d8\u06eb\u06dc\u06e5";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case 474898941:
                                    state1="\u06e8\u06e2\u06d8\u06d8\u06e0\u06d6\u06d8\u06d9\u06db\u06e8\u06e1\u06da\u06e2\u06ec\u06df\u06ec\u06e2\u06e5\u06d8\u06e4\u06e5\u06e1\u06d8\u06dc\u06e2\u06ec\u06e1\u06da\u06eb\u06d8\u06d7\u06e8\u06d8\u06e4\u06d6\u06e8\u06ec\u06e1\u06d6\u06ec\u06e8\u06db\u06dc\u06d9\u06df\u06dc\u06da\u06d6\u06d8\u06e8\u06e8\u06eb";
                                    continue;
                                case 539508343:
                                    state="\u06d7\u06eb\u06e2\u06da\u06e1\u06d7\u06d9\u06eb\u06dc\u06d8\u06d8\u06df\u06e8\u06d8\u06e4\u06e5\u06d8\u06d8\u06e8\u06e8\u06e4\u06e8\u06e7\u06da\u06eb\u06e1\u06e5\u06d8\u06d7\u06df\u06e4\u06d8\u06d6\u06e7\u06d8\u06d6\u06ec\u06e1\u06e0\u06d7\u06d7\u06e0\u06eb\u06e6\u06e8\u06e8\u06dc";
                                    continue outer;
                                default:
                                    continue;
                            }
                        }
                    }
                case -639653768:
                    // Stores lastBuild.trim(), so a value written here never carries surrounding
                    // whitespace, and the getter's trim leaves it unchanged. Because apply() is
                    // used, a later getLastSeenLastBuild in the same process reads the new value
                    // straight from the cached instance.
                    openPreferences(context)
                            .edit()
                            .putString(KEY_LAST_SEEN_LAST_BUILD,lastBuild.trim())
                            .apply();
                    state="\u06df\u06d8\u06e7\u06e8\u06e1\u06df\u06e1\u06e2\u06e5\u06d8\u06d9\u06db\u06d9\u06e8\u06d6\u06da\u06e5\u06d8\u06d8\u06e0\u06e1\u06e1\u06d8\u06db\u06d6\u06e0\u06e2\u06ec\u06e8\u06e8\u06d8\u06df\u06e8\u06e4\u06d6\u06d8\u06d9\u06d8\u06e8\u06d8";
                    continue;
                // Two different hashes share this return, so more than one path through the state
                // loop can end the method.
                case -459391987:
                case 1697485537:
                    return;
                case -430701709:
                    state="\u06d8\u06e8\u06da\u06da\u06ec\u06e0\u06d9\u06e6\u06e7\u06e0\u06e0\u06e5\u06e1\u06e4\u06e5\u06ec\u06e4\u06e8\u06d8\u06da\u06dc\u06df\u06e6\u06e0\u06ec\u06da\u06e4\u06e2\u06e5\u06df\u06d8\u06d8\u06e6\u06df\u06d9\u06e1\u06df\u06d7\u06d9\u06df\u06d8\u06da\u06dc\u06d8\u06ec\u06e5\u06d6\u06da\u06e8\u06d6\u06eb\u06d9\u06e6\u06e8\u06e2\u06df";
                    continue;
                default:
                    continue;
            }
            // Reached only by breaking out of the switch, either from its own break case or
            // through break dispatch, since every other case continues or returns. It sets the
            // state for the next pass of outer.
            state="\u06e4\u06e5\u06e8\u06e7\u06d7\u06d9\u06e7\u06e0\u06e6\u06d8\u06da\u06ec\u06e0\u06e6\u06e2\u06d6\u06e2\u06e7\u06e2\u06dc\u06e4\u06e7\u06e8\u06e7\u06d7\u06e2\u06e7\u06e0\u06e2\u06da\u06e6\u06ec\u06d9\u06dc\u06d8\u06db\u06df\u06d8\u06d9\u06e7\u06e1\u06d8\u06ec\u06df\u06d7\u06e5\u06e1\u06d6\u06dc\u06e1\u06e8\u06d8";
        }
    }
}
