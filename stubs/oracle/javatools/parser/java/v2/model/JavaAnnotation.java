/*
 * Stand-in for the parser model: only the members that this project calls.
 * JavacModel implements it over the JDK's own compiler.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.Map;

public interface JavaAnnotation extends JavaElement
{
  /** The annotation type. */
  JavaClass getResolvedType();

  /**
   * The values written in the source, in source order, keyed by annotation type element. A value
   * is a boxed primitive or String, a JavaType for a class literal, a JavaField for an enum
   * constant, a JavaAnnotation for a nested annotation, or a List of values for an array.
   */
  Map<JavaMethod, Object> getArguments();
}
