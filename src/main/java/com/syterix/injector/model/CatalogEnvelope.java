/*
 * Gson fills this class from a catalog payload whose game list may arrive under any of three JSON
 * keys, and getGames hands that list back. getGames is a three-level state machine. An outer
 * switch steps through copying games into a local, building an empty list, and picking one of
 * those as the result. An inner branch loop routes control back to the outer switch. An innermost
 * loop tests games against null to choose which branch state comes next. The outer loop ends only
 * at the return of result.
 */
package com.syterix.injector.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class CatalogEnvelope {

    /**
     * Gson reads this array from a "games", "items" or "catalog" key and writes it back only under
     * "games". The field stays null when none of these keys is present or the value is JSON null.
     */
    @SerializedName(value = "games", alternate = {"items", "catalog"})
    private List<RemoteGameEntry> games;

    /**
     * The return value is always null, the games field itself, or an immutable empty list. result
     * is only ever set from gamesPtr, which holds games, or from bufferList, which holds
     * Collections.emptyList(). Nothing is copied, so changes made through the returned list reach
     * the stored field.
     */
    public List<RemoteGameEntry> getGames() {
        String state = "\u06df\u06d7\u06e8\u06d8\u06e6\u06e0\u06e5\u06e1\u06e5\u06d8\u06d8\u06e0\u06db\u06d7\u06df\u06e7\u06dc\u06e5\u06e5\u06e7\u06df\u06e0\u06e7\u06d7\u06e0\u06d8\u06ec\u06e7\u06ec\u06e0\u06d7\u06dc\u06d8\u06d6\u06dc\u06e5\u06d8\u06e8\u06d7\u06e7\u06e8\u06d6\u06eb\u06d8\u06eb\u06d6\u06d8\u06e2\u06e0\u06dc\u06e8\u06e8\u06d7\u06da\u06e4\u06e0\u06da";
        // These locals start as null and are filled by separate cases. The order in which the
        // state strings visit those cases decides what result holds when the return case reads it.
        List<RemoteGameEntry> bufferList = null;
        List<RemoteGameEntry> result = null;
        List<RemoteGameEntry> gamesPtr = null;

        //noinspection InfiniteLoopStatement
        outer:
        while (true) {
            // The outer key is state.hashCode() XORed with four constants. Each case does one of
            // three things: it does a single step and loads the next state string, it enters the
            // branch loop, or it returns. Keys that match no case hit default and go round again
            // with the same state.
            switch (state.hashCode() ^ 0x287 ^ 0x3f1 ^ 0x399 ^ 0xc271fdcd) {
                case -1336835044: {
                    // The branch loop runs on its own state string. It leaves only by setting
                    // state and continuing outer, in cases -2024529140 and 932241282, so it hands
                    // control to one of two outer steps.
                    String branchState = "\u06e7\u06d6\u06e1\u06d8\u06df\u06ec\u06d6\u06ec\u06e0\u06e8\u06e0\u06e1\u06eb\u06ec\u06e8\u06dc\u06e5\u06e7\u06dc\u06d8\u06e2\u06e1\u06dc\u06e6\u06da\u06eb\u06db\u06e1\u06e2\u06e1\u06e4\u06e5";
                    branch:
                    while (true) {
                        // This key is branchState.hashCode() XORed with a single constant. Case
                        // -1718333738 only moves to another branch state.
                        switch (branchState.hashCode() ^ 0x342afe04) {
                            case -2024529140:
                                state = "\u06e2\u06e4\u06d7\u06e0\u06d8\u06d6\u06d9\u06e1\u06d6\u06eb\u06e8\u06e5\u06d9\u06db\u06e1\u06eb\u06db\u06e7\u06d9\u06e1\u06d8\u06d7\u06e0\u06df\u06e5\u06e6\u06e1\u06e7\u06d6\u06e6";
                                continue outer;
                            case -1718333738:
                                branchState = "\u06eb\u06e1\u06df\u06e7\u06d6\u06d6\u06e4\u06e4\u06e8\u06e5\u06e4\u06eb\u06d7\u06dc\u06d8\u06e2\u06ec\u06dc\u06e5\u06d9\u06d9\u06dc\u06e1\u06e5\u06eb\u06e0\u06ec\u06e6\u06e6\u06ec\u06e1\u06d9\u06df\u06e0\u06e2\u06e8\u06e6\u06df\u06df\u06e0\u06e4\u06d9\u06e6\u06e2\u06e0\u06d9\u06da";
                                continue;
                            case 473075169: {
                                // Picks the next branch depending on whether games is null
                                String checkState = "\u06d8\u06e0\u06e5\u06d8\u06e1\u06dc\u06e1\u06d8\u06d6\u06d9\u06e8\u06e6\u06e8\u06d9\u06e8\u06d6\u06da\u06ec\u06e1\u06da\u06d8\u06e0\u06dc\u06d6\u06d8\u06e2\u06eb\u06d8\u06e6\u06e6\u06e5\u06ec";
                                // This innermost loop reads the games field directly, not
                                // gamesPtr, so the test sees the field's value at that moment.
                                // Cases -934619735 and 689977165 each set a different branchState
                                // and jump back to the branch loop.
                                while (true) {
                                    switch (checkState.hashCode() ^ 0x18af69cf) {
                                        case -934619735:
                                            branchState = "\u06e5\u06e6\u06db\u06ec\u06d6\u06e6\u06d8\u06db\u06d7\u06dc\u06e5\u06e6\u06d8\u06e8\u06d6\u06d8\u06e0\u06eb\u06e5\u06d8\u06e0\u06e2\u06e7\u06dc\u06e4\u06eb\u06d8\u06e6\u06e2\u06e4\u06d9\u06e1\u06d8\u06e5\u06dc\u06eb\u06eb\u06e6\u06df\u06e5\u06e8\u06e5\u06da\u06d8\u06e1\u06d8\u06e2\u06e0\u06e8\u06d8\u06e1\u06d8\u06d9\u06da\u06d9\u06e2\u06e6\u06ec\u06e7";
                                            continue branch;
                                        case 163058327:
                                            // This null test on games is the only choice in
                                            // getGames that depends on data. Its outcome selects
                                            // which check state the loop moves to next.
                                            checkState = games != null
                                                    ? "\u06df\u06e8\u06e5\u06df\u06e7\u06e1\u06e5\u06e7\u06eb\u06e0\u06ec\u06d6\u06d8\u06e2\u06e8\u06e0\u06db\u06e7\u06e1\u06d8\u06ec\u06db\u06df\u06e8\u06e8\u06d8\u06d8\u06dc\u06e7\u06e6\u06e7\u06e1\u06e6\u06d8\u06d8\u06dc\u06d7\u06d8\u06e4\u06d8\u06d8\u06d8\u06e7\u06da\u06ec\u06d6\u06d6\u06db\u06da\u06dc\u06d8\u06db\u06d9\u06e6\u06d8"
                                                    : "\u06ec\u06d8\u06e6\u06d8\u06d7\u06d8\u06eb\u06ec\u06db\u06db\u06d8\u06e8\u06d7\u06eb\u06d9\u06d9\u06e4\u06e1\u06d8\u06eb\u06d6\u06e2\u06e1\u06e1\u06d8\u06e4\u06db\u06e5\u06d8\u06e2\u06d6\u06e8\u06e6\u06e8\u06e7\u06df\u06d8\u06e2\u06e6\u06e0\u06e0\u06e8\u06e0\u06d8\u06d8\u06df\u06d7\u06dc\u06e4\u06e8\u06d8\u06d8\u06df\u06d9\u06dc\u06e8\u06eb\u06e7";
                                            continue;
                                        case 366867582:
                                            checkState = "\u06d6\u06e8\u06e7\u06da\u06e6\u06d8\u06d8\u06e7\u06d8\u06e8\u06da\u06d8\u06d8\u06d9\u06dc\u06df\u06db\u06dc\u06e1\u06d6\u06d7\u06e6\u06d6\u06eb\u06df\u06e7\u06da\u06e5\u06e4\u06db\u06e1\u06d8\u06e8\u06e6\u06eb\u06e1\u06d8\u06db\u06e5\u06e4\u06d9\u06d9\u06d8\u06e0\u06e0\u06e1\u06d8\u06dc\u06d8\u06e8";
                                            continue;
                                        case 689977165:
                                            branchState = "\u06e7\u06e2\u06ec\u06e7\u06e2\u06db\u06d9\u06e7\u06d8\u06e2\u06db\u06d6\u06e4\u06dc\u06d6\u06e2\u06e2\u06e8\u06e7\u06d9\u06e2\u06e6\u06e4\u06d8\u06df\u06e8\u06e1\u06d8\u06dc\u06d9\u06d6\u06d8\u06d8\u06da\u06e1\u06e5\u06e2\u06e7\u06df\u06e7";
                                            continue branch;
                                        default:
                                            continue;
                                    }
                                }
                            }
                            case 932241282:
                                state = "\u06eb\u06e6\u06df\u06e0\u06e0\u06d9\u06e4\u06e6\u06e8\u06e4\u06e0\u06d8\u06d8\u06da\u06e6\u06d8\u06d8\u06d7\u06e8\u06d8\u06e2\u06e5\u06d8\u06d8\u06e7\u06da\u06ec\u06d9\u06df\u06e4\u06e5\u06e1\u06e8\u06e8\u06e1\u06db\u06e8\u06e0\u06df";
                                continue outer;
                            default:
                                continue;
                        }
                    }
                }
                case -1100756879: {
                    // This is the only exit of getGames. result holds whatever the last assigning
                    // case left in it, or null if neither of those cases ran.
                    return result;
                }
                case -986780351: {
                    state = "\u06e7\u06e2\u06e1\u06df\u06da\u06da\u06df\u06e4\u06e5\u06dc\u06e4\u06e7\u06e6\u06df\u06e7\u06d8\u06da\u06e6\u06e2\u06da\u06e8\u06d8\u06dc\u06d7\u06db\u06d9\u06d6\u06e4\u06d8\u06e2\u06d6\u06dc\u06ec\u06eb\u06dc\u06dc\u06d8\u06e1\u06da\u06ec\u06e8\u06e8\u06e5";
                    continue;
                }
                case 73727088: {
                    state = "\u06e8\u06e1\u06e1\u06d8\u06e7\u06e7\u06e6\u06e7\u06eb\u06e1\u06d8\u06e7\u06d6\u06e6\u06e1\u06e1\u06e8\u06d8\u06e4\u06e7\u06e7\u06d9\u06df\u06d6\u06e7\u06e8\u06d7\u06e6\u06e7\u06df\u06db\u06db\u06da\u06e5\u06d9\u06e4\u06d8\u06db\u06df\u06d6\u06e7\u06d8\u06e0\u06dc\u06e8\u06e2\u06e1\u06e1\u06d8\u06e8\u06e8\u06ec\u06db\u06e7\u06d9\u06da\u06e7\u06dc";
                    // result takes the list that case 451727705 copied from games. The state
                    // loaded just before it sends control on to the next step.
                    result = gamesPtr;
                    continue;
                }
                case 451727705: {
                    // The field reference is copied into a local here, before a later case can
                    // choose it as the result.
                    gamesPtr = games;
                    state = "\u06e4\u06e0\u06e8\u06d8\u06ec\u06da\u06d8\u06d8\u06dc\u06e2\u06df\u06dc\u06db\u06e4\u06e8\u06e5\u06d6\u06e4\u06e8\u06e1\u06e2\u06e0\u06e8\u06ec\u06e8\u06da\u06e7\u06dc\u06e7\u06d8\u06e7\u06e6\u06e1\u06e7\u06d9\u06e0\u06e6\u06eb\u06da\u06e7\u06e8\u06e2\u06eb\u06da\u06ec\u06e2\u06eb\u06eb\u06e1\u06e4\u06e5\u06d6\u06e6\u06e1\u06d8\u06eb\u06e5\u06e8\u06d8";
                    continue;
                }
                case 526474805: {
                    // Cases 526474805 and 1591487154 load the same next state, so both routes join
                    // at one following step.
                    state = "\u06d7\u06dc\u06d9\u06e5\u06d8\u06d8\u06e7\u06dc\u06d8\u06e0\u06db\u06df\u06e5\u06d6\u06e8\u06d8\u06eb\u06e1\u06d8\u06d8\u06ec\u06d7\u06e0\u06d6\u06e2\u06d9\u06df\u06db\u06d9\u06d9\u06d8\u06e1\u06e8\u06e6\u06d7\u06e7\u06e5\u06e4";
                    continue;
                }
                case 823231226: {
                    // Collections.emptyList() is immutable, so a caller who receives it cannot add
                    // games to it.
                    bufferList = Collections.emptyList();
                    state = "\u06e1\u06e8\u06d9\u06e4\u06d6\u06dc\u06d8\u06e8\u06e8\u06e8\u06d8\u06da\u06dc\u06df\u06db\u06dc\u06df\u06e0\u06da\u06e6\u06da\u06e6\u06e2\u06e4\u06da\u06e6\u06d8\u06e1\u06e0\u06ec\u06e7\u06e2\u06ec\u06eb\u06ec\u06e1\u06d8\u06dc\u06e5\u06d8";
                    continue;
                }
                case 1591487154: {
                    state = "\u06d7\u06dc\u06d9\u06e5\u06d8\u06d8\u06e7\u06dc\u06d8\u06e0\u06db\u06df\u06e5\u06d6\u06e8\u06d8\u06eb\u06e1\u06d8\u06d8\u06ec\u06d7\u06e0\u06d6\u06e2\u06d9\u06df\u06db\u06d9\u06d9\u06d8\u06e1\u06e8\u06e6\u06d7\u06e7\u06e5\u06e4";
                    // result takes bufferList, which is the empty list if case 823231226 ran
                    // earlier and null otherwise.
                    result = bufferList;
                    continue;
                }
                default: {
                    // An unmatched key leaves state unchanged and simply loops again.
                    continue;
                }
            }
        }
    }
}
