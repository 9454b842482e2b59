// Stand-in for RongCloud IMLib (io.rong.imlib.DestructionTag): whether a message content type can be sent
// as burn-after-reading (destructionFlag 1) or not (0).
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DestructionTag {
    int FLAG_COUNT_DOWN_WHEN_CLICK = 0;
    int FLAG_COUNT_DOWN_WHEN_VISIBLE = 1;

    int destructionFlag() default FLAG_COUNT_DOWN_WHEN_CLICK;
}
