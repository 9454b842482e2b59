// Stand-in for RongCloud IMKit (io.rong.imkit.model.ProviderTag): put on a message template
// (IContainerItemProvider.MessageProvider) to name the content class it draws and how the row looks.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.imlib.model.MessageContent;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    /** Show the sender's portrait beside the bubble. */
    boolean showPortrait() default true;

    /** Draw the row centred across the list (notices), without portrait. */
    boolean centerInHorizontal() default false;

    /** Show the sending progress/failed mark of own messages. */
    boolean showProgress() default true;

    /** Prefix the list summary with the sender's name (group conversations). */
    boolean showSummaryWithName() default true;

    /** Show nothing at all for this content. */
    boolean hide() default false;
}
