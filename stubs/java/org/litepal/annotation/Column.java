// Stand-in for LitePal (org.litepal), not served by the registry: a small ORM over android.database.sqlite.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field's column; unique = true adds a UNIQUE constraint when the table is created. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean unique() default false;
}
