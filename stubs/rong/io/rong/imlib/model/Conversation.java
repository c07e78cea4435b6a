// Stand-in for the RongCloud IM lib: conversation types.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {
    public enum ConversationType {
        PRIVATE, GROUP;

        /** The lower-case name used in conversation Uris and by the server. */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
