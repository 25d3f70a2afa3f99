/*
 * Declares a javax.inject scope kept at runtime. Dagger caches bindings that carry it once per
 * scoped component.
 */
package cn.com.norbelio.m.dagger2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerApp {
}
