/*
 * Stand-in for the parser model: only the members that this project calls.
 * JavacModel implements it over the JDK's own compiler.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.Collection;

public interface JavaHasAnnotations
{
  /** The annotation of the given type, or null if the element has none. */
  JavaAnnotation getAnnotation(JavaClass type);

  Collection<JavaAnnotation> getAnnotations();
}
