// Stand-in for RongCloud IMKit (io.rong.imkit.model.ConversationProviderTag): put on a conversation template
// (IContainerItemProvider.ConversationProvider) to name the conversation type it draws ("private", "group" …).
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConversationProviderTag {
    /** A ConversationType name: "private", "group", "system" … */
    String conversationType();

    /** 1 = portrait on the left, 2 = on the right. */
    int portraitPosition() default 1;
}
