/*
 * Stand-in for the parser model: only the members that this project calls.
 * JavacModel implements it over the JDK's own compiler.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.Collection;

public interface JavaPackage extends JavaElement, JavaHasName, JavaHasAnnotations
{
  String getQualifiedName();

  /** The top-level types of the package. */
  Collection<JavaClass> getDeclaredClasses();
}
