/*
 * An annotation type with one element for each value kind the tests read: String, int, long, enum,
 * array, Class and nested annotation, all but name with defaults.
 */
package sample;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a sample declaration.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Tag
{
  String name();

  int count() default 1;

  long size() default 5;

  Color color() default Color.GREEN;

  String[] tags() default {};

  Class<?> type() default Object.class;

  Note note() default @Note("none");

  @Retention(RetentionPolicy.RUNTIME)
  @interface Note
  {
    String value();
  }
}
