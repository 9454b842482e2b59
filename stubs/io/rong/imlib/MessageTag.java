// Stand-in for RongCloud IMLib (io.rong.imlib.MessageTag): names a message content type on the wire
// (value, e.g. "RC:TxtMsg") and how it is stored (flag: ISPERSISTED, ISCOUNTED, STATUS).
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Neither stored nor counted (a command or status message). */
    int NONE = 0;
    /** Stored in the conversation. */
    int ISPERSISTED = 1;
    /** Stored and counted as unread. */
    int ISCOUNTED = 2;
    /** Status message: only delivered while online, never stored. */
    int STATUS = 16;

    String value();

    int flag() default NONE;
}
