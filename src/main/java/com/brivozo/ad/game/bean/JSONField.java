/*
 * Field annotation kept at runtime, so reflection can read the configured field name given in
 * value().
 */
package com.brivozo.ad.game.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JSONField {

    // 配置字段的名称
    String value();
}
